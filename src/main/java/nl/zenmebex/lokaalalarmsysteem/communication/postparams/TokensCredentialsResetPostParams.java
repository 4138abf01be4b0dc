package nl.zenmebex.lokaalalarmsysteem.communication.postparams;

/**
 * Request body for a password reset: the account's e-mail address.
 */
public class TokensCredentialsResetPostParams extends BasePostParams {

    private String email;

    /**
     * The address is stored unchecked and can't be changed afterwards.
     */
    public TokensCredentialsResetPostParams(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }
}
