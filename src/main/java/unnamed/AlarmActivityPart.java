/*
 * Turns one activity JSON object into plain fields: type, content, id, discriminator, creator and
 * creation time. Missing or JSON-null strings become Java null through JsonUtils, and the creator
 * is only built when one is present.
 */
package unnamed;

import nl.zenmebex.lokaalalarmsysteem.communication.responses.parts.UserPart;

import org.json.JSONObject;

public class AlarmActivityPart {

    private String type;
    private String content;
    private long activityId;

    private String discriminator;

    private UserPart creator;
    private String createdAt;

    public AlarmActivityPart() {

    }

    public AlarmActivityPart(JSONObject obj) {

        type = JsonUtils.optStringOrNull(obj, "type");

        content = JsonUtils.optStringOrNull(obj, "content");

        // activityId has no getter and is 0 when the key is missing.
        activityId = obj.optLong("activityId");

        discriminator = JsonUtils.optStringOrNull(obj, "discriminator");

        // The creator stays null when the key is missing or holds JSON null, so callers of
        // getCreator must check for null.
        JSONObject creatorObj = JsonUtils.optJSONObjectOrNull(obj, "creator");

        if (creatorObj != null) {
            creator = new UserPart(creatorObj);
        }

        // createdAt is kept as the raw string from the JSON.
        createdAt = JsonUtils.optStringOrNull(obj, "createdAt");

    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getDiscriminator() {
        return discriminator;
    }

    public UserPart getCreator() {
        return creator;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
