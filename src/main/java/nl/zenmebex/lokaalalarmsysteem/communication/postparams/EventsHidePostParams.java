package nl.zenmebex.lokaalalarmsysteem.communication.postparams;

/**
 * Request body for hiding an event; it carries only the token.
 */
public class EventsHidePostParams extends BasePostParams {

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
