/*
 * Parses a JSON reply carrying a token: after BaseResponse receives the object, a "data" object
 * becomes a TokensPartDataPart with a token string, a UserPart from "user" and a badge string. The
 * no-argument constructors and setters let Jackson bind the same fields.
 */
package nl.zenmebex.lokaalalarmsysteem.communication.responses;

import nl.zenmebex.lokaalalarmsysteem.communication.responses.parts.UserPart;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.json.JSONObject;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TokensPostResponse extends BaseResponse {

    private TokensPartDataPart data;

    public TokensPostResponse() {
    }

    public TokensPostResponse(JSONObject response) {
        super(response);

        // A missing or non-object "data" leaves data null.
        JSONObject dataJson = response.optJSONObject("data");
        if (dataJson != null) {
            data = new TokensPartDataPart(dataJson);
        }
    }

    public TokensPartDataPart getData() {
        return data;
    }

    public void setData(TokensPartDataPart data) {
        this.data = data;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class TokensPartDataPart {

        private String token;
        private UserPart user;
        private String badge;

        public TokensPartDataPart() {
        }

        public TokensPartDataPart(JSONObject response) {
            // optString returns an empty string rather than null when "token" is missing, so after
            // JSON parsing callers test for emptiness, not null; a non-string value is converted
            // to its text.
            token = response.optString("token");
            user = new UserPart(response.optJSONObject("user"));
            // The badge follows the same optString rule as the token.
            badge = response.optString("badge");
        }

        public String getBadge() {
            return badge;
        }

        public String getToken() {
            return token;
        }

        public UserPart getUser() {
            return user;
        }

        public void setBadge(String badge) {
            this.badge = badge;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setUser(UserPart user) {
            this.user = user;
        }
    }
}
