/*
 * Holds a group's name, numeric id and admin user. The JSON constructor reads a missing name as ""
 * and a missing id as 0, and builds the admin through UserPart.
 */
package nl.zenmebex.lokaalalarmsysteem.communication.responses.parts;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.json.JSONObject;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GroupPart {
    private String name;
    private long id;
    private UserPart admin;

    public GroupPart() {

    }

    /**
     * Neither the argument nor its "admin" object may be null, because both are read without a
     * check.
     */
    public GroupPart(JSONObject jsonObject) {
        this.name = jsonObject.optString("name");
        this.id = jsonObject.optLong("id");
        this.admin = new UserPart(jsonObject.optJSONObject("admin"));
    }

    public UserPart getAdmin() {
        return admin;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setAdmin(UserPart admin) {
        this.admin = admin;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
