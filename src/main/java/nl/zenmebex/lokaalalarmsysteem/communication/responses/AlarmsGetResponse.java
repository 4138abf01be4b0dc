package nl.zenmebex.lokaalalarmsysteem.communication.responses;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.json.JSONObject;

/**
 * Response for fetching a single alarm.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AlarmsGetResponse extends BaseResponse {

    private AlarmsGetResponse$AlarmsGetDataPart data;

    public AlarmsGetResponse() {

    }

    public AlarmsGetResponse(JSONObject json) {
        super(json);

        // A missing "data" object makes the data part constructor throw.
        JSONObject dataJson = json.optJSONObject("data");
        data = new AlarmsGetResponse$AlarmsGetDataPart(dataJson);
    }

    public AlarmsGetResponse$AlarmsGetDataPart getData() {
        return data;
    }

    public void setData(AlarmsGetResponse$AlarmsGetDataPart data) {
        this.data = data;
    }
}
