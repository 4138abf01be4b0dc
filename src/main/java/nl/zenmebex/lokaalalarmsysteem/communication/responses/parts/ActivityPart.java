/*
 * Holds one activity entry from a server response as plain fields, which can be filled one by one
 * through the setters or in one pass from an org.json object. The JSON constructor reads the
 * strings with optString, so a missing key gives "" rather than null. It hands the nested
 * "creator" and "alarm" objects to UserPart and AlarmPart.
 */
package nl.zenmebex.lokaalalarmsysteem.communication.responses.parts;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.json.JSONObject;

/**
 * Jackson skips JSON properties that have no matching field rather than failing, and its bean
 * binding uses the empty constructor and the setters.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ActivityPart {
    private String createdAt;
    private String type;
    private String content;
    private UserPart creator;
    private String discriminator;
    private AlarmPart alarm;

    public ActivityPart() {

    }

    /**
     * The argument must not be null, and it must contain a "creator" object, because optJSONObject
     * gives null for a missing key and UserPart reads from its argument directly.
     */
    public ActivityPart(JSONObject jsonObject) {
        this.createdAt = jsonObject.optString("createdAt");
        this.type = jsonObject.optString("type");
        this.content = jsonObject.optString("content");
        this.creator = new UserPart(jsonObject.optJSONObject("creator"));
        this.discriminator = jsonObject.optString("discriminator");
        this.alarm = new AlarmPart(jsonObject.optJSONObject("alarm"));
    }

    public AlarmPart getAlarm() {
        return alarm;
    }

    public String getContent() {
        return content;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public UserPart getCreator() {
        return creator;
    }

    public String getDiscriminator() {
        return discriminator;
    }

    public String getType() {
        return type;
    }

    public void setAlarm(AlarmPart alarm) {
        this.alarm = alarm;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreator(UserPart creator) {
        this.creator = creator;
    }

    public void setDiscriminator(String discriminator) {
        this.discriminator = discriminator;
    }

    public void setType(String type) {
        this.type = type;
    }
}
