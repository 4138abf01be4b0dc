/*
 * Reads a response whose "data" object carries both a "user" and a "group", turning them into a
 * UserPart and a GroupPart. The outer constructor forwards the whole object to BaseResponse and
 * builds the nested part only when "data" is an object. Jackson can instead fill both classes
 * through the no-arg constructors and setters.
 */
package nl.zenmebex.lokaalalarmsysteem.communication.responses;

import nl.zenmebex.lokaalalarmsysteem.communication.responses.parts.GroupPart;
import nl.zenmebex.lokaalalarmsysteem.communication.responses.parts.UserPart;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.json.JSONObject;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UsersGroupsLeavePostResponse extends BaseResponse {

    /**
     * Null after the no-arg constructor or when "data" is missing or not an object.
     */
    private UsersGroupsPostDataPart data;

    public UsersGroupsLeavePostResponse() {}
    public UsersGroupsLeavePostResponse(JSONObject jsonObject) {
        super(jsonObject);
        JSONObject dataJson = jsonObject.optJSONObject("data");
        if (dataJson != null) {
            this.data = new UsersGroupsPostDataPart(dataJson);
        }
    }

    public UsersGroupsPostDataPart getData() {
        return data;
    }

    public void setData(UsersGroupsPostDataPart data) {
        this.data = data;
    }

    /**
     * Being nested here, this is a separate type from the like-named class inside
     * UsersGroupsPostResponse, which holds only a group.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class UsersGroupsPostDataPart {

        private UserPart user;
        private GroupPart group;

        public UsersGroupsPostDataPart() {}
        /**
         * Both parts are always created, each receiving null when its key is missing, so neither
         * getter returns null after this constructor.
         */
        public UsersGroupsPostDataPart(JSONObject jsonObject) {
            this.user = new UserPart(jsonObject.optJSONObject("user"));
            this.group = new GroupPart(jsonObject.optJSONObject("group"));
        }

        public GroupPart getGroup() {
            return group;
        }

        public UserPart getUser() {
            return user;
        }

        public void setGroup(GroupPart group) {
            this.group = group;
        }

        public void setUser(UserPart user) {
            this.user = user;
        }
    }
}
