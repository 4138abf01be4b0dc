package nl.zenmebex.lokaalalarmsysteem.communication.responses.parts;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parsed either by Jackson or from an org.json object. Unknown keys are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MessagePart {
    private long id;
    private String title;
    private String content;
    private UserPart creator;
    private ArrayList<UserPart> users;

    public MessagePart() {

    }

    /**
     * A null argument, as given for an event without a message, leaves every field empty.
     * Otherwise the "creator" object must be present, because UserPart reads from it directly.
     */
    public MessagePart(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        this.id = jsonObject.optLong("id");
        this.title = jsonObject.optString("title");
        this.content = jsonObject.optString("content");
        this.creator = new UserPart(jsonObject.optJSONObject("creator"));

        // The list is created for every message object, so getUsers then never returns null. It
        // may still be empty.
        this.users = new ArrayList<>();

        // "users" may be either an array of users or a single user object
        JSONArray jsonArray = jsonObject.optJSONArray("users");
        // Array elements that are not objects are skipped, not added as empty users. For example,
        // [{…}, 5, {…}] yields two users.
        if (jsonArray != null) {
            int l = jsonArray.length();
            JSONObject userObject;
            for (int i = 0; i < l; i++) {
                userObject = jsonArray.optJSONObject(i);
                if (userObject != null) {
                    users.add(new UserPart(userObject));
                }
            }
        } else {
            // This is reached when "users" is absent or is not an array. A non-object value leaves
            // the list empty.
            JSONObject userObject = jsonObject.optJSONObject("users");
            if (userObject != null) {
                users.add(new UserPart(userObject));
            }
        }


    }

    public String getContent() {
        return content;
    }

    public UserPart getCreator() {
        return creator;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<UserPart> getUsers() {
        return users;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreator(UserPart creator) {
        this.creator = creator;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUsers(ArrayList<UserPart> users) {
        this.users = users;
    }
}
