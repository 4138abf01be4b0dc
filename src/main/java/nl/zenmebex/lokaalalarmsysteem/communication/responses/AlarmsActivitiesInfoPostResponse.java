package nl.zenmebex.lokaalalarmsysteem.communication.responses;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.json.JSONObject;

/**
 * Response to posting an info activity, with status and error code from BaseResponse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AlarmsActivitiesInfoPostResponse extends BaseResponse {

    private AlarmsActivitiesInfoPostResponse$AlarmsActivitiesInfoPostDataPart data;

    public AlarmsActivitiesInfoPostResponse() {

    }

    public AlarmsActivitiesInfoPostResponse(JSONObject json) {
        super(json);

        // A missing or non-object "data" leaves data null.
        JSONObject dataJson = json.optJSONObject("data");
        if (dataJson != null) {
            data = new AlarmsActivitiesInfoPostResponse$AlarmsActivitiesInfoPostDataPart(dataJson);
        }
    }

    public AlarmsActivitiesInfoPostResponse$AlarmsActivitiesInfoPostDataPart getData() {
        return data;
    }

    public void setData(AlarmsActivitiesInfoPostResponse$AlarmsActivitiesInfoPostDataPart data) {
        this.data = data;
    }
}
