/*
 * Request object for sending an invitation: a token plus a nested InvitationPostData that holds a
 * group number, the recipient's email and a role key. The nested object is created with the outer
 * one, so callers can fill it through getInvitation() and only need setInvitation to swap it.
 */
package nl.zenmebex.lokaalalarmsysteem.communication.postparams;

public class InvitationsSentPostParams {

    private InvitationPostData invitation = new InvitationPostData();
    private String token;

    public InvitationPostData getInvitation() {
        return invitation;
    }

    public String getToken() {
        return token;
    }

    public void setInvitation(InvitationPostData invitation) {
        this.invitation = invitation;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public static class InvitationPostData {

        /**
         * The two role keys this class offers for typeKey; setTypeKey accepts any string,
         * including one that matches neither.
         */
        public static final String TYPE_KEY_MEMBER = "MEMBER";
        public static final String TYPE_KEY_ADMIN = "ADMIN";

        /**
         * group is a primitive long and reads 0 until setGroup is called, while recipientEmail and
         * typeKey read null.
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

        public void setTypeKey(String typeKey) {
            this.typeKey = typeKey;
        }

    }
}
