/*
 * Parses a JSON reply whose "data" object carries one "invitation": the JSON constructor gives the
 * object to BaseResponse, then, when "data" is a JSON object, builds an
 * InvitationsSentPostDataPart that reads a single InvitationPart from that key. No-argument
 * constructors and setters let Jackson populate the same fields.
 */
package nl.zenmebex.lokaalalarmsysteem.communication.responses;

import nl.zenmebex.lokaalalarmsysteem.communication.responses.parts.InvitationPart;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.json.JSONObject;

@JsonIgnoreProperties(ignoreUnknown = true)
public class InvitationsSentPostResponse extends BaseResponse {

    private InvitationsSentPostDataPart data;

    public InvitationsSentPostResponse() {
    }

    public InvitationsSentPostResponse(JSONObject response) {
        super(response);

        // A missing or non-object "data" leaves data null.
        JSONObject dataJson = response.optJSONObject("data");
        if (dataJson != null) {
            data = new InvitationsSentPostDataPart(dataJson);
        }
    }

    public InvitationsSentPostDataPart getData() {
        return data;
    }

    public void setData(InvitationsSentPostDataPart data) {
        this.data = data;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class InvitationsSentPostDataPart {

        private InvitationPart invitation;

        public InvitationsSentPostDataPart() {
        }

        public InvitationsSentPostDataPart(JSONObject response) {
            // optJSONObject gives null for a missing or non-object "invitation", and that null
            // goes to the InvitationPart constructor; invitation itself is always assigned a new
            // object by this constructor.
            invitation = new InvitationPart(response.optJSONObject("invitation"));
        }

        public InvitationPart getInvitation() {
            return invitation;
        }

        public void setInvitation(InvitationPart invitation) {
            this.invitation = invitation;
        }
    }
}
