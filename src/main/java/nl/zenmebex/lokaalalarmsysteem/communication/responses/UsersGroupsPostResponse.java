/*
 * Reads a response whose "data" object holds one "group" into a GroupPart, by hand from org.json
 * or through Jackson via the no-arg constructors and setters.
 */
package nl.zenmebex.lokaalalarmsysteem.communication.responses;

import nl.zenmebex.lokaalalarmsysteem.communication.responses.parts.GroupPart;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.json.JSONObject;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UsersGroupsPostResponse extends BaseResponse {

    /**
     * Null when "data" is missing or not an object, and after the no-arg constructor.
     */
    private UsersGroupsPostDataPart data;

    public UsersGroupsPostResponse() {}
    public UsersGroupsPostResponse(JSONObject jsonObject) {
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

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class UsersGroupsPostDataPart {

        private GroupPart group;

        public UsersGroupsPostDataPart() {}
        public UsersGroupsPostDataPart(JSONObject jsonObject) {
            // GroupPart is built even if "group" is absent, so getGroup does not return null after
            // this constructor.
            this.group = new GroupPart(jsonObject.optJSONObject("group"));
        }

        public GroupPart getGroup() {
            return group;
        }

        public void setGroup(GroupPart group) {
            this.group = group;
        }
    }
}
