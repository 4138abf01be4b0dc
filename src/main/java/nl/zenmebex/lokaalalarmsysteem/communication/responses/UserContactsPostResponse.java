/*
 * Parses a JSON reply whose "data" object carries a "contact": the JSON constructor hands the
 * object to BaseResponse, then, if "data" is an object, builds a UserContactsPostDataPart whose
 * contact is a UserPart read from that key. The empty constructors and setters exist for Jackson
 * binding, where @JsonIgnoreProperties skips fields with no matching property.
 */
package nl.zenmebex.lokaalalarmsysteem.communication.responses;

import nl.zenmebex.lokaalalarmsysteem.communication.responses.parts.UserPart;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.json.JSONObject;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserContactsPostResponse extends BaseResponse {
    private UserContactsPostDataPart data;

    public UserContactsPostResponse() {

        // Required empty public constructor
    }

    public UserContactsPostResponse(JSONObject response) {
        super(response);

        // A missing or non-object "data" leaves data null.
        JSONObject dataJson = response.optJSONObject("data");
        if (dataJson != null) {
            data = new UserContactsPostDataPart(dataJson);
        }
    }

    public UserContactsPostDataPart getData() {
        return data;
    }

    public void setData(UserContactsPostDataPart data) {
        this.data = data;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class UserContactsPostDataPart {
        private UserPart contact;

        public UserContactsPostDataPart() {

            // Required empty public constructor
        }

        public UserContactsPostDataPart(JSONObject response) {
            // Even a missing "contact" yields a UserPart, built from the null that optJSONObject
            // returns.
            contact = new UserPart(response.optJSONObject("contact"));
        }

        public UserPart getContact() {
            return contact;
        }

        public void setContact(UserPart contact) {
            this.contact = contact;
        }
    }
}
