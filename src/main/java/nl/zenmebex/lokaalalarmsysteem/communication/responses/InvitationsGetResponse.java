/*
 * Parses a JSON reply into an InvitationsGetDataPart holding a list of InvitationPart objects. The
 * JSON constructor passes the object to BaseResponse, then parses "data" when it is an object; the
 * data part accepts "invitations" either as an array, keeping each object element, or as a single
 * object, which becomes a one-element list. Jackson can bind the same shape through the
 * no-argument constructors and setters.
 */
package nl.zenmebex.lokaalalarmsysteem.communication.responses;

import java.util.ArrayList;

import nl.zenmebex.lokaalalarmsysteem.communication.responses.parts.InvitationPart;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.json.JSONArray;
import org.json.JSONObject;

@JsonIgnoreProperties(ignoreUnknown = true)
public class InvitationsGetResponse extends BaseResponse {

    private InvitationsGetDataPart data;

    public InvitationsGetResponse() {
    }

    public InvitationsGetResponse(JSONObject response) {
        super(response);

        // A missing or non-object "data" leaves data null.
        JSONObject dataJson = response.optJSONObject("data");
        if (dataJson != null) {
            data = new InvitationsGetDataPart(dataJson);
        }
    }

    public InvitationsGetDataPart getData() {
        return data;
    }

    public void setData(InvitationsGetDataPart data) {
        this.data = data;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class InvitationsGetDataPart {

        private ArrayList<InvitationPart> invitations;

        public InvitationsGetDataPart() {
        }

        public InvitationsGetDataPart(JSONObject response) {
            // Created before parsing, so after this constructor the list is non-null and empty
            // when "invitations" is absent, null or of another type such as a string.
            invitations = new ArrayList<>();

            JSONArray invitationsArray = response.optJSONArray("invitations");

            if (invitationsArray != null) {
                int size = invitationsArray.length();

                // Elements that are not objects are dropped without error and order is kept: an
                // array of {...}, "x", {...} yields two invitations.
                for (int i = 0; i < size; i++) {
                    JSONObject invitationObject = invitationsArray.optJSONObject(i);

                    if (invitationObject != null) {
                        invitations.add(new InvitationPart(invitationObject));
                    }
                }
            } else {
                // A single invitation may come as an object instead of an array
                JSONObject invitationObject = response.optJSONObject("invitations");
                if (invitationObject != null) {
                    invitations.add(new InvitationPart(invitationObject));
                }
            }
        }

        public ArrayList<InvitationPart> getInvitations() {
            return invitations;
        }

        public void setInvitations(ArrayList<InvitationPart> invitations) {
            this.invitations = invitations;
        }
    }
}
