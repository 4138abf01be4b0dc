/*
 * Parses a JSON reply whose "data" object carries one "invitation": the JSON constructor passes
 * the object to BaseResponse, then wraps "data", when it is an object, in an
 * InvitationsDeleteDataPart whose single InvitationPart comes from that key. Jackson can fill the
 * same structure through the no-argument constructors and setters.
 */
package nl.zenmebex.lokaalalarmsysteem.communication.responses;

import nl.zenmebex.lokaalalarmsysteem.communication.responses.parts.InvitationPart;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.json.JSONObject;

@JsonIgnoreProperties(ignoreUnknown = true)
public class InvitationOneDeleteResponse extends BaseResponse {

    private InvitationsDeleteDataPart data;

    public InvitationOneDeleteResponse() {
    }

    public InvitationOneDeleteResponse(JSONObject response) {
        super(response);

        // optJSONObject returns null for a missing or non-object "data", leaving data null.
        JSONObject dataJson = response.optJSONObject("data");
        if (dataJson != null) {
            data = new InvitationsDeleteDataPart(dataJson);
        }
    }

    public InvitationsDeleteDataPart getData() {
        return data;
    }

    public void setData(InvitationsDeleteDataPart data) {
        this.data = data;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class InvitationsDeleteDataPart {

        private InvitationPart invitation;

        public InvitationsDeleteDataPart() {
        }

        public InvitationsDeleteDataPart(JSONObject response) {
            // A missing "invitation" still constructs an InvitationPart, from null.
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
