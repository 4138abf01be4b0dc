/*
 * Both credentials are fixed by the constructor and have no setters, so each login attempt needs a
 * new instance.
 */
package nl.zenmebex.lokaalalarmsysteem.communication.postparams;

/**
 * Request body for logging in: the user's credentials.
 */
public class TokenOnePostParams extends BasePostParams {

    private String username;
    private String password;

    public TokenOnePostParams(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public String getPassword() {
        return password;
    }

    public String getUsername() {
        return username;
    }
}
