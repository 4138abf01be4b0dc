package nl.zenmebex.lokaalalarmsysteem.communication.postparams;

/**
 * Request body for a password change; unlike the other params, user is not created up front and is
 * null until setUser.
 */
public class UserOnePasswordPostParams {

    private UserOnePasswordPostParams$UserOnePasswordDataPart user;

    private String token;

    public String getToken() {
        return token;
    }

    public UserOnePasswordPostParams$UserOnePasswordDataPart getUser() {
        return user;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUser(UserOnePasswordPostParams$UserOnePasswordDataPart user) {
        this.user = user;
    }
}
