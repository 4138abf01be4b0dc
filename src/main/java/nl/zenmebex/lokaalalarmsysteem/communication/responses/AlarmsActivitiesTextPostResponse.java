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

        // A missing or non-object "data" leaves data null.
        JSONObject dataJson = json.optJSONObject("data");
        if (dataJson != null) {
            data = new AlarmsActivitiesTextPostResponse$AlarmsActivitiesTextPostDataPart(dataJson);
        }
    }

    public AlarmsActivitiesTextPostResponse$AlarmsActivitiesTextPostDataPart getData() {
        return data;
    }

    public void setData(AlarmsActivitiesTextPostResponse$AlarmsActivitiesTextPostDataPart data) {
        this.data = data;
    }
}
