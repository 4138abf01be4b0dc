package nl.zenmebex.lokaalalarmsysteem.communication.postparams;

/**
 * Request body for sending an invitation; the invitation part is created up front.
 */
public class InvitationsSentPostParams {

    private InvitationsSentPostParams$InvitationPostData invitation = new InvitationsSentPostParams$InvitationPostData();
    private String token;

    public InvitationsSentPostParams$InvitationPostData getInvitation() {
        return invitation;
    }

    public String getToken() {
        return token;
    }

    public void setInvitation(InvitationsSentPostParams$InvitationPostData invitation) {
        this.invitation = invitation;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
