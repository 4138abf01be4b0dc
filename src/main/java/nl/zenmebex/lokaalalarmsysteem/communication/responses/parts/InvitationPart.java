/*
 * Holds one invitation: its status and type strings, its id, the recipient e-mail, the group it
 * concerns and the user who created it. EventPart builds it from the event's "invitation" object.
 * A null object yields an instance whose strings, group and creator are null and whose id is 0, so
 * callers must check the fields rather than the reference.
 */
package nl.zenmebex.lokaalalarmsysteem.communication.responses.parts;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.json.JSONObject;

@JsonIgnoreProperties(ignoreUnknown = true)
public class InvitationPart {
    private String status;
    private long id;
    private GroupPart group;
    private String type;
    private UserPart creator;
    private String recipientEmail;

    public InvitationPart() {

    }

    /**
     * Missing strings become "" and a missing "id" becomes 0. A null argument, as given for an
     * event without an invitation, leaves every field empty.
     */
    public InvitationPart(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        this.status = jsonObject.optString("status");
        this.id = jsonObject.optLong("id");
        // When an invitation is present, its "group" object, with an "admin" inside it, and its
        // "creator" object must be present too, because GroupPart and UserPart read from their
        // argument without a null check.
        this.group = new GroupPart(jsonObject.optJSONObject("group"));
        this.type = jsonObject.optString("type");
        this.creator = new UserPart(jsonObject.optJSONObject("creator"));
        this.recipientEmail = jsonObject.optString("recipientEmail");
    }

    public UserPart getCreator() {
        return creator;
    }

    public GroupPart getGroup() {
        return group;
    }

    public long getId() {
        return id;
    }

    public String getRecipientEmail() {
        return recipientEmail;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public void setCreator(UserPart creator) {
        this.creator = creator;
    }

    public void setGroup(GroupPart group) {
        this.group = group;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setRecipientEmail(String recipientEmail) {
        this.recipientEmail = recipientEmail;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }
}
