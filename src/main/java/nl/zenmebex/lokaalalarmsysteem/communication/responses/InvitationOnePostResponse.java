/*
 * Parses a JSON reply holding one invitation. The JSON constructor gives the object to
 * BaseResponse, then, only when "data" is a JSON object, builds an InvitationOnePostDataPart that
 * reads one InvitationPart from its "invitation" key; the no-argument constructors and setters
 * serve Jackson binding of the same shape.
 */
package nl.zenmebex.lokaalalarmsysteem.communication.responses;

import nl.zenmebex.lokaalalarmsysteem.communication.responses.parts.InvitationPart;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.json.JSONObject;

@JsonIgnoreProperties(ignoreUnknown = true)
public class InvitationOnePostResponse extends BaseResponse {

    private InvitationOnePostDataPart data;

    public InvitationOnePostResponse() {
    }

    public InvitationOnePostResponse(JSONObject response) {
        super(response);

        // Absent or non-object "data" yields null here, so data stays null.
        JSONObject dataJson = response.optJSONObject("data");
        if (dataJson != null) {
            data = new InvitationOnePostDataPart(dataJson);
        }
    }

    public InvitationOnePostDataPart getData() {
        return data;
    }

    public void setData(InvitationOnePostDataPart data) {
        this.data = data;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class InvitationOnePostDataPart {

        private InvitationPart invitation;

        public InvitationOnePostDataPart() {
        }

        public InvitationOnePostDataPart(JSONObject response) {
            // The InvitationPart is built even if "invitation" is missing, receiving null.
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
