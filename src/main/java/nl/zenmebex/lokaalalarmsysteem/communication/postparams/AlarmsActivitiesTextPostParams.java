package nl.zenmebex.lokaalalarmsysteem.communication.postparams;

/**
 * Request body for posting a text activity on an alarm; the content part is created up front.
 */
public class AlarmsActivitiesTextPostParams extends BasePostParams {

    /**
     * Never null and has no setter, so callers fill in the text through
     * getTextActivity().setContent.
     */
    private TextContentPart textActivity = new TextContentPart();
    private String token;

    public TextContentPart getTextActivity() {
        return textActivity;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public static class TextContentPart {

        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
