/*
 * Parses a JSON reply holding one group: the JSON constructor passes the object to BaseResponse
 * and, when "data" is an object, builds a UserGroupOneGetDataPart holding one GroupPart read from
 * its "group" key. The no-argument constructors and setters support Jackson binding of the same
 * structure.
 */
package nl.zenmebex.lokaalalarmsysteem.communication.responses;

import nl.zenmebex.lokaalalarmsysteem.communication.responses.parts.GroupPart;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.json.JSONObject;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserGroupOneGetResponse extends BaseResponse {
    private UserGroupOneGetDataPart data;

    public UserGroupOneGetResponse() {
    }

    public UserGroupOneGetResponse(JSONObject response) {
        super(response);

        // A missing or non-object "data" leaves data null.
        JSONObject dataJson = response.optJSONObject("data");
        if (dataJson != null) {
            data = new UserGroupOneGetDataPart(dataJson);
        }
    }

    public UserGroupOneGetDataPart getData() {
        return data;
    }

    public void setData(UserGroupOneGetDataPart data) {
        this.data = data;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class UserGroupOneGetDataPart {
        private GroupPart group;

        public UserGroupOneGetDataPart() {
        }

        public UserGroupOneGetDataPart(JSONObject response) {
            // A missing or non-object "group" passes null to GroupPart, so group is set either
            // way.
            group = new GroupPart(response.optJSONObject("group"));
        }

        public GroupPart getGroup() {
            return group;
        }

        public void setGroup(GroupPart group) {
            this.group = group;
        }
    }
}
