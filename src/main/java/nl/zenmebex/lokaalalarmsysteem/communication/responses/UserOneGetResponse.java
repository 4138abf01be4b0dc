/*
 * Reads a response whose "data" object holds one "user" into a UserPart, building it from an
 * org.json JSONObject or letting Jackson fill it through the no-arg constructors and setters. It
 * also overrides the status accessors, which read and write the status field inherited from
 * BaseResponse.
 */
package nl.zenmebex.lokaalalarmsysteem.communication.responses;

import nl.zenmebex.lokaalalarmsysteem.communication.responses.parts.UserPart;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.json.JSONObject;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserOneGetResponse extends BaseResponse {

    private UsersGetDataPart data;

    public UserOneGetResponse() {
        super();
    }

    public UserOneGetResponse(JSONObject jsonobject) {
        super(jsonobject);
        // A "data" value that is missing or not an object leaves data null.
        JSONObject dataJson = jsonobject.optJSONObject("data");
        if (dataJson != null) {
            this.data = new UsersGetDataPart(dataJson);
        }
    }

    public UsersGetDataPart getData() {
        return data;
    }

    @Override
    public String getStatus() {
        return status;
    }

    public void setData(UsersGetDataPart data) {
        this.data = data;
    }

    @Override
    public void setStatus(String status) {
        this.status = status;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class UsersGetDataPart {

        private UserPart user;

        public UsersGetDataPart() {}
        public UsersGetDataPart(JSONObject jsonobject) {
            // Always creates a UserPart, passing null when "user" is absent, so getUser is
            // non-null after this constructor.
            this.user = new UserPart(jsonobject.optJSONObject("user"));
        }

        public UserPart getUser() {
            return user;
        }

        public void setUser(UserPart user) {
            this.user = user;
        }
    }
}
