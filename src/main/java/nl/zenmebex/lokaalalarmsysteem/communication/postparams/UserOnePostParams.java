package nl.zenmebex.lokaalalarmsysteem.communication.postparams;

/**
 * Request body for a user profile update; user is null until setUser is called.
 */
public class UserOnePostParams {

    private String token;
    private UserOnePostParams$UserOnePostDataPart user;

    public String getToken() {
        return token;
    }

    public UserOnePostParams$UserOnePostDataPart getUser() {
        return user;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUser(UserOnePostParams$UserOnePostDataPart user) {
        this.user = user;
    }
}
