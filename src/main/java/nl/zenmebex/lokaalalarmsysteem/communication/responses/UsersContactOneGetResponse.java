/*
 * Reads a response whose "data" object holds a single "contact" into a UserPart, parsed by hand
 * from org.json or bound by Jackson through the no-arg constructors and setters, with unknown
 * properties skipped.
 */
package nl.zenmebex.lokaalalarmsysteem.communication.responses;

import nl.zenmebex.lokaalalarmsysteem.communication.responses.parts.UserPart;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.json.JSONObject;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UsersContactOneGetResponse extends BaseResponse {

    /**
     * Null after the no-arg constructor or when "data" is not a JSON object.
     */
    private UsersContactOneGetDataPart data;

    public UsersContactOneGetResponse() {}
    public UsersContactOneGetResponse(JSONObject jsonObject) {
        super(jsonObject);
        JSONObject dataJson = jsonObject.optJSONObject("data");
        if (dataJson != null) {
            this.data = new UsersContactOneGetDataPart(dataJson);
        }
    }

    public UsersContactOneGetDataPart getData() {
        return data;
    }

    public void setData(UsersContactOneGetDataPart data) {
        this.data = data;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class UsersContactOneGetDataPart {

        private UserPart contact;

        public UsersContactOneGetDataPart() {}
        public UsersContactOneGetDataPart(JSONObject jsonObject) {
            // A UserPart is made even when "contact" is missing, with null as its argument, so
            // getContact is non-null on this path.
            this.contact = new UserPart(jsonObject.optJSONObject("contact"));
        }

        public UserPart getContact() {
            return contact;
        }

        public void setContact(UserPart contact) {
            this.contact = contact;
        }
    }
}
