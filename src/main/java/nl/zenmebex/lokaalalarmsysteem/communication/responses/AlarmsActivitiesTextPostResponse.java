package nl.zenmebex.lokaalalarmsysteem.communication.responses;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.json.JSONObject;

/**
 * Response to posting a text activity, with status and error code from BaseResponse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AlarmsActivitiesTextPostResponse extends BaseResponse {

    private AlarmsActivitiesTextPostResponse$AlarmsActivitiesTextPostDataPart data;

    public AlarmsActivitiesTextPostResponse() {

    }

    public AlarmsActivitiesTextPostResponse(JSONObject json) {
        super(json);

        // A missing or non-object "data" gives null, which makes the data part constructor throw.
        JSONObject dataJson = json.optJSONObject("data");
        data = new AlarmsActivitiesTextPostResponse$AlarmsActivitiesTextPostDataPart(dataJson);
    }

    public AlarmsActivitiesTextPostResponse$AlarmsActivitiesTextPostDataPart getData() {
        return data;
    }

    public void setData(AlarmsActivitiesTextPostResponse$AlarmsActivitiesTextPostDataPart data) {
        this.data = data;
    }
}
