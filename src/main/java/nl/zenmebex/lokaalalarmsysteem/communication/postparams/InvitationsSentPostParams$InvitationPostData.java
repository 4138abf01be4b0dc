package nl.zenmebex.lokaalalarmsysteem.communication.postparams;

/**
 * Invitation data; typeKey is a plain string and is meant to hold one of the two constants below.
 */
public class InvitationsSentPostParams$InvitationPostData {

    public static final String TYPE_KEY_MEMBER = "MEMBER";
    public static final String TYPE_KEY_ADMIN = "ADMIN";

    /**
     * A primitive long, so it is 0 until setGroup is called.
     */
    private long group;
    private String recipientEmail;
    private String typeKey;

    public long getGroup() {
        return group;
    }

    public String getRecipientEmail() {
        return recipientEmail;
    }

    public String getTypeKey() {
        return typeKey;
    }

    public void setGroup(long group) {
        this.group = group;
    }

    public void setRecipientEmail(String recipientEmail) {
        this.recipientEmail = recipientEmail;
    }

    /**
     * Any string is accepted; nothing here limits it to TYPE_KEY_MEMBER or TYPE_KEY_ADMIN.
     */
    public void setTypeKey(String typeKey) {
        this.typeKey = typeKey;
    }

}
