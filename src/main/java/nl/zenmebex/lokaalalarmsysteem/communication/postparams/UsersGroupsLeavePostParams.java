package nl.zenmebex.lokaalalarmsysteem.communication.postparams;

/**
 * Request body for leaving a group; it carries only the token.
 */
public class UsersGroupsLeavePostParams extends BasePostParams {

    /**
     * Stays null until setToken is called.
     */
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
