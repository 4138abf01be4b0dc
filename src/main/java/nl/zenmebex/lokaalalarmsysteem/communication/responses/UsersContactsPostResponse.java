package nl.zenmebex.lokaalalarmsysteem.communication.responses;

import nl.zenmebex.lokaalalarmsysteem.communication.responses.parts.UserPart;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.json.JSONObject;

/**
 * Response to adding a contact, read from data.contact.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UsersContactsPostResponse extends BaseResponse {

    private UsersContactsPostDataPart data;

    public UsersContactsPostResponse() {
    }
    /**
     * Unlike most responses here, super(jsonObject) is not called, so only the data part is read
     * from the JSON.
     */
    public UsersContactsPostResponse(JSONObject jsonObject) {
        this.data = new UsersContactsPostDataPart(jsonObject.optJSONObject("data"));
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
        /**
         * A missing "contact" still creates a UserPart, passing it null.
         */
        public UsersContactsPostDataPart(JSONObject jsonObject) {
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
