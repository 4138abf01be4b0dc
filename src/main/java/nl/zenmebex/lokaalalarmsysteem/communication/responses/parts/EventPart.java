/*
 * Holds one event from a server response: an id, a timestamp string and a discriminator string,
 * plus a nested message, invitation, alarm, group and creator. The JSON constructor reads the
 * scalars with optLong and optString, so missing keys give 0 and "". It passes each nested object
 * to its own part class. MessagePart and InvitationPart accept a missing nested object and stay
 * empty, so getMessage and getInvitation return an object even when the event has none.
 */
package nl.zenmebex.lokaalalarmsysteem.communication.responses.parts;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.json.JSONObject;

@JsonIgnoreProperties(ignoreUnknown = true)
public class EventPart {
    private long id;
    private MessagePart message;
    private String updatedAt;
    private String discriminator;
    private InvitationPart invitation;
    private AlarmPart alarm;
    private GroupPart group;
    private UserPart creator;

    public EventPart() {

    }

    /**
     * The "group" and "creator" objects must be present, and the group must contain an "admin",
     * because GroupPart and UserPart read from their argument without a null check.
     */
    public EventPart(JSONObject jsonObject) {
        this.id = jsonObject.optLong("id");
        this.message = new MessagePart(jsonObject.optJSONObject("message"));
        this.updatedAt = jsonObject.optString("updatedAt");
        this.discriminator = jsonObject.optString("discriminator");
        this.invitation = new InvitationPart(jsonObject.optJSONObject("invitation"));
        this.alarm = new AlarmPart(jsonObject.optJSONObject("alarm"));
        this.group = new GroupPart(jsonObject.optJSONObject("group"));
        this.creator = new UserPart(jsonObject.optJSONObject("creator"));

    }

    public AlarmPart getAlarm() {
        return alarm;
    }

    public UserPart getCreator() {
        return creator;
    }

    public String getDiscriminator() {
        return discriminator;
    }

    public GroupPart getGroup() {
        return group;
    }

    public long getId() {
        return id;
    }

    public InvitationPart getInvitation() {
        return invitation;
    }

    public MessagePart getMessage() {
        return message;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setAlarm(AlarmPart alarm) {
        this.alarm = alarm;
    }

    public void setCreator(UserPart creator) {
        this.creator = creator;
    }

    public void setDiscriminator(String discriminator) {
        this.discriminator = discriminator;
    }

    public void setGroup(GroupPart group) {
        this.group = group;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInvitation(InvitationPart invitation) {
        this.invitation = invitation;
    }

    public void setMessage(MessagePart message) {
        this.message = message;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
