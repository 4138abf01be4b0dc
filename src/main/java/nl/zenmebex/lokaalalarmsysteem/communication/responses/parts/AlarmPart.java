/*
 * Holds one alarm as read from the server, either bound by Jackson through the setters or built by
 * hand from an org.json object. The JSON constructor reads the scalar fields, builds creator and
 * victim as UserPart only when present, and turns each groups entry into a GroupPart. Fields the
 * object lacks keep their defaults: id 0, strings and users null, groups an empty list.
 */
package nl.zenmebex.lokaalalarmsysteem.communication.responses.parts;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.JsonUtils;

/**
 * Jackson skips unknown keys, so server fields not mapped here do not fail parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AlarmPart {
    private long id;
    private String type;
    private String status;
    private String location;
    private UserPart creator;
    private UserPart victim;
    /**
     * Starts empty and is appended to by the JSON constructor; the setter replaces the list
     * itself.
     */
    private ArrayList<GroupPart> groups = new ArrayList<>();

    public AlarmPart() {

    }

    /**
     * A null argument, as given for an event or activity without an alarm, leaves every field
     * empty.
     */
    public AlarmPart(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // optLong gives 0 for a missing or unparsable id.
        this.id = jsonObject.optLong("id");
        this.type = JsonUtils.optStringOrNull(jsonObject, "type");
        this.status = JsonUtils.optStringOrNull(jsonObject, "status");
        this.location = JsonUtils.optStringOrNull(jsonObject, "location");
        JSONObject creatorJson = JsonUtils.optJSONObjectOrNull(jsonObject, "creator");
        if (creatorJson != null) {
            this.creator = new UserPart(creatorJson);
        }
        JSONObject victimJson = JsonUtils.optJSONObjectOrNull(jsonObject, "victim");
        if (victimJson != null) {
            this.victim = new UserPart(victimJson);
        }
        JSONArray groupsArray = jsonObject.optJSONArray("groups");
        // The null check sits in the loop condition, so a missing or non-array groups key adds
        // nothing; an entry that is not an object reaches GroupPart as null.
        for (int i = 0; groupsArray != null && i < groupsArray.length(); i++) {
            groups.add(new GroupPart(groupsArray.optJSONObject(i)));
        }
    }

    public UserPart getCreator() {
        return creator;
    }

    public ArrayList<GroupPart> getGroups() {
        return groups;
    }

    public long getId() {
        return id;
    }

    public String getLocation() {
        return location;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public UserPart getVictim() {
        return victim;
    }

    public void setCreator(UserPart creator) {
        this.creator = creator;
    }

    public void setGroups(ArrayList<GroupPart> groups) {
        this.groups = groups;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVictim(UserPart victim) {
        this.victim = victim;
    }
}
