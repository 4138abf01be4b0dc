package nl.zenmebex.lokaalalarmsysteem.communication.responses;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.json.JSONObject;

/**
 * Response for fetching an alarm with its activities; unknown JSON properties are ignored on
 * binding.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AlarmsActivitiesGetResponse extends BaseResponse {

    private AlarmsActivitiesGetResponse$AlarmsActivitiesGetDataPart data;

    /**
     * No-argument constructor for the JSON binder; it leaves data null.
     */
    public AlarmsActivitiesGetResponse() {

    }

    public AlarmsActivitiesGetResponse(JSONObject json) {
        super(json);

        // A missing or non-object "data" leaves data null.
        JSONObject dataJson = json.optJSONObject("data");
        if (dataJson != null) {
            data = new AlarmsActivitiesGetResponse$AlarmsActivitiesGetDataPart(dataJson);
        }
    }

    public AlarmsActivitiesGetResponse$AlarmsActivitiesGetDataPart getData() {
        return data;
    }

    public void setData(AlarmsActivitiesGetResponse$AlarmsActivitiesGetDataPart data) {
        this.data = data;
    }
}
