/*
 * Carries the token and an invitation part for a status change; the part exists from construction
 * and has no setter, so callers fill it through getInvitation().setStatusKey.
 */
package nl.zenmebex.lokaalalarmsysteem.communication.postparams;

/**
 * Request body for changing an invitation's status; the invitation part is created up front.
 */
public class InvitationOnePostParams extends BasePostParams {

    /**
     * Always this instance, as nothing replaces it.
     */
    private InvitationStatusPart invitation = new InvitationStatusPart();
    private String token;

    public InvitationStatusPart getInvitation() {
        return invitation;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public static class InvitationStatusPart {

        private String statusKey;

        public String getStatusKey() {
            return statusKey;
        }

        public void setStatusKey(String statusKey) {
            this.statusKey = statusKey;
        }
    }
}
