/*
 * Parses the reply to posting an info activity. BaseResponse reads status and errorCode first,
 * then a "data" object, when present, becomes an AlarmsActivitiesInfoPostDataPart that holds one
 * ActivityPart. Both classes keep no-argument constructors and setters for filling them without a
 * JSONObject, and with ignoreUnknown Jackson binding skips keys they have no property for.
 */
package nl.zenmebex.lokaalalarmsysteem.communication.responses;

import nl.zenmebex.lokaalalarmsysteem.communication.responses.parts.ActivityPart;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.json.JSONObject;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AlarmsActivitiesInfoPostResponse extends BaseResponse {

    private AlarmsActivitiesInfoPostDataPart data;

    public AlarmsActivitiesInfoPostResponse() {

    }

    public AlarmsActivitiesInfoPostResponse(JSONObject json) {
        super(json);

        // A missing or non-object "data" leaves data null.
        JSONObject dataJson = json.optJSONObject("data");
        if (dataJson != null) {
            data = new AlarmsActivitiesInfoPostDataPart(dataJson);
        }
    }

    public AlarmsActivitiesInfoPostDataPart getData() {
        return data;
    }

    public void setData(AlarmsActivitiesInfoPostDataPart data) {
        this.data = data;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class AlarmsActivitiesInfoPostDataPart {

        private ActivityPart infoActivity;

        public AlarmsActivitiesInfoPostDataPart() {
        }

        /**
         * infoActivity is always built; if "infoActivity" is missing or is not an object,
         * ActivityPart receives null.
         */
        public AlarmsActivitiesInfoPostDataPart(JSONObject json) {
            JSONObject activityJson = json.optJSONObject("infoActivity");
            this.infoActivity = new ActivityPart(activityJson);
        }

        public ActivityPart getInfoActivity() {
            return infoActivity;
        }

        public void setInfoActivity(ActivityPart infoActivity) {
            this.infoActivity = infoActivity;
        }
    }
}
