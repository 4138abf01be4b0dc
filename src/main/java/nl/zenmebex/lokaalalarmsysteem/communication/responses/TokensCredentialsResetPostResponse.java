/*
 * Parses a JSON reply whose "data" object carries a "user". The JSON constructor passes the object
 * to BaseResponse and, when "data" is an object, builds a TokensCredentialsResetPostDataPart
 * holding a UserPart read from that key; Jackson can instead bind through the no-argument
 * constructors and setters, which leave fields null until set.
 */
package nl.zenmebex.lokaalalarmsysteem.communication.responses;

import nl.zenmebex.lokaalalarmsysteem.communication.responses.parts.UserPart;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.json.JSONObject;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TokensCredentialsResetPostResponse extends BaseResponse {

    private TokensCredentialsResetPostDataPart data;

    public TokensCredentialsResetPostResponse() {
    }

    public TokensCredentialsResetPostResponse(JSONObject response) {
        super(response);

        // A missing or non-object "data" leaves data null.
        JSONObject dataJson = response.optJSONObject("data");
        if (dataJson != null) {
            data = new TokensCredentialsResetPostDataPart(dataJson);
        }
    }

    public TokensCredentialsResetPostDataPart getData() {
        return data;
    }

    public void setData(TokensCredentialsResetPostDataPart data) {
        this.data = data;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class TokensCredentialsResetPostDataPart {

        private UserPart user;

        public TokensCredentialsResetPostDataPart() {
        }

        public TokensCredentialsResetPostDataPart(JSONObject response) {
            // A missing or non-object "user" hands null to UserPart rather than leaving user null.
            user = new UserPart(response.optJSONObject("user"));
        }

        public UserPart getUser() {
            return user;
        }

        public void setUser(UserPart user) {
            this.user = user;
        }
    }
}
