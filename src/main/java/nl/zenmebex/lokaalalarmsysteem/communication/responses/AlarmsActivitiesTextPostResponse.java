/*
 * Parses the reply to posting a text activity. After BaseResponse reads status and errorCode, a
 * "data" object, when present, becomes an AlarmsActivitiesTextPostDataPart that wraps one
 * ActivityPart. The no-argument constructors and setters offer a second way to fill both classes,
 * and with ignoreUnknown Jackson binding ignores keys they lack.
 */
package nl.zenmebex.lokaalalarmsysteem.communication.responses;

import nl.zenmebex.lokaalalarmsysteem.communication.responses.parts.ActivityPart;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.json.JSONObject;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AlarmsActivitiesTextPostResponse extends BaseResponse {

    private AlarmsActivitiesTextPostDataPart data;

    public AlarmsActivitiesTextPostResponse() {

    }

    public AlarmsActivitiesTextPostResponse(JSONObject json) {
        super(json);

        // A missing or non-object "data" leaves data null.
        JSONObject dataJson = json.optJSONObject("data");
        if (dataJson != null) {
            data = new AlarmsActivitiesTextPostDataPart(dataJson);
        }
    }

    public AlarmsActivitiesTextPostDataPart getData() {
        return data;
    }

    public void setData(AlarmsActivitiesTextPostDataPart data) {
        this.data = data;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class AlarmsActivitiesTextPostDataPart {

        private ActivityPart textActivity;

        public AlarmsActivitiesTextPostDataPart() {
        }

        /**
         * textActivity is always built, even when "textActivity" is absent or not an object;
         * ActivityPart then receives null.
         */
        public AlarmsActivitiesTextPostDataPart(JSONObject json) {
            JSONObject activityJson = json.optJSONObject("textActivity");
            this.textActivity = new ActivityPart(activityJson);
        }

        public ActivityPart getTextActivity() {
            return textActivity;
        }

        public void setTextActivity(ActivityPart textActivity) {
            this.textActivity = textActivity;
        }
    }
}
