/*
 * Turns a response whose "data" holds a group and its users into typed objects, either by hand
 * from an org.json JSONObject or by Jackson through the no-arg constructors and setters. The JSON
 * constructor passes the whole object to BaseResponse, then hands the "data" object to the nested
 * part, which builds one GroupPart and a list of UserPart. Jackson skips unknown properties on
 * both classes because of the annotations.
 */
package nl.zenmebex.lokaalalarmsysteem.communication.responses;

import java.util.ArrayList;

import nl.zenmebex.lokaalalarmsysteem.communication.responses.parts.GroupPart;
import nl.zenmebex.lokaalalarmsysteem.communication.responses.parts.UserPart;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.json.JSONArray;
import org.json.JSONObject;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserGroupParticipantsGetResponse extends BaseResponse {

    /**
     * Stays null after the no-arg constructor or when "data" is absent, so callers must check it
     * before reading the group or users.
     */
    private UserGroupParticipantsGetDataPart data;

    public UserGroupParticipantsGetResponse() {}
    public UserGroupParticipantsGetResponse(JSONObject jsonobject) {
        super(jsonobject);
        // A missing or non-object "data" leaves data null.
        JSONObject dataJson = jsonobject.optJSONObject("data");
        if (dataJson != null) {
            this.data = new UserGroupParticipantsGetDataPart(dataJson);
        }
    }

    public UserGroupParticipantsGetDataPart getData() {
        return data;
    }

    public void setData(UserGroupParticipantsGetDataPart data) {
        this.data = data;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class UserGroupParticipantsGetDataPart {

        private GroupPart group;
        private ArrayList<UserPart> users;

        public UserGroupParticipantsGetDataPart() {}
        /**
         * group is always a new GroupPart here, even when "group" is missing and null is passed to
         * it; users is never null after this constructor.
         */
        public UserGroupParticipantsGetDataPart(JSONObject jsonObject) {
            this.group = new GroupPart(jsonObject.optJSONObject("group"));
            this.users = new ArrayList<>();
            JSONArray jsonArray = jsonObject.optJSONArray("users");
            if(jsonArray != null) {
                int jsonArrayLength = jsonArray.length();
                // Elements that are not objects are skipped, so [{...}, 5, {...}] yields two
                // users.
                for(int i = 0; i<jsonArrayLength; i++) {
                    JSONObject user = jsonArray.optJSONObject(i);
                    if(user != null)
                        this.users.add(new UserPart(user));
                }
            }else{
                // a single user may be sent as an object instead of an array
                JSONObject user = jsonObject.optJSONObject("users");
                // If "users" is missing or is neither an array nor an object, the list stays empty
                // rather than null.
                if(user != null)
                    this.users.add(new UserPart(user));
            }
        }

        public GroupPart getGroup() {
            return group;
        }

        public ArrayList<UserPart> getUsers() {
            return users;
        }

        public void setGroup(GroupPart group) {
            this.group = group;
        }

        public void setUsers(ArrayList<UserPart> users) {
            this.users = users;
        }
    }
}
