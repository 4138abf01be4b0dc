/*
 * Parses a response whose "data" object carries one "contact" into a UserPart; the JSONObject
 * constructor forwards the whole object to BaseResponse first, while Jackson can fill the same
 * fields through the no-arg constructors and setters.
 */
package nl.zenmebex.lokaalalarmsysteem.communication.responses;

import nl.zenmebex.lokaalalarmsysteem.communication.responses.parts.UserPart;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.json.JSONObject;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UsersContactsPostResponse extends BaseResponse {

    /**
     * Left null when "data" is absent or not an object, and after the no-arg constructor.
     */
    private UsersContactsPostDataPart data;

    public UsersContactsPostResponse() {
    }
    public UsersContactsPostResponse(JSONObject jsonObject) {
        super(jsonObject);
        JSONObject dataJson = jsonObject.optJSONObject("data");
        if (dataJson != null) {
            this.data = new UsersContactsPostDataPart(dataJson);
        }
    }

    public UsersContactsPostDataPart getData() {
        return data;
    }

    public void setData(UsersContactsPostDataPart data) {
        this.data = data;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class UsersContactsPostDataPart {

        private UserPart contact;

        public UsersContactsPostDataPart() {}
        public UsersContactsPostDataPart(JSONObject jsonObject) {
            // The contact is always constructed, even from a null argument when the key is
            // missing, so getContact never returns null after this constructor.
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
