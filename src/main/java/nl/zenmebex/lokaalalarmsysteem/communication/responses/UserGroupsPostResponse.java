/*
 * Reads a response whose "data" object holds a single "group" into a GroupPart, either from
 * org.json in the constructor or through Jackson with the no-arg constructors and setters.
 */
package nl.zenmebex.lokaalalarmsysteem.communication.responses;

import nl.zenmebex.lokaalalarmsysteem.communication.responses.parts.GroupPart;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.json.JSONObject;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserGroupsPostResponse extends BaseResponse {

    /**
     * Null when "data" is absent or not an object, and after the no-arg constructor.
     */
    private UserGroupsPostDataPart data;

    public UserGroupsPostResponse() {}
    public UserGroupsPostResponse(JSONObject jsonobject) {
        super(jsonobject);
        JSONObject dataJson = jsonobject.optJSONObject("data");
        if (dataJson != null) {
            this.data = new UserGroupsPostDataPart(dataJson);
        }
    }

    public UserGroupsPostDataPart getData() {
        return data;
    }

    public void setData(UserGroupsPostDataPart data) {
        this.data = data;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class UserGroupsPostDataPart {

        private GroupPart group;

        public UserGroupsPostDataPart() {}
        public UserGroupsPostDataPart(JSONObject jsonobject) {
            // A GroupPart is always created, receiving null when "group" is missing, so getGroup
            // is non-null on this path but null after the no-arg constructor until setGroup is
            // called.
            this.group = new GroupPart(jsonobject.optJSONObject("group"));
        }

        public GroupPart getGroup() {
            return group;
        }

        public void setGroup(GroupPart group) {
            this.group = group;
        }
    }
}
