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

        // A missing or non-object "data" leaves data null.
        JSONObject dataJson = json.optJSONObject("data");
        if (dataJson != null) {
            data = new AlarmsGetResponse$AlarmsGetDataPart(dataJson);
        }
    }

    public AlarmsGetResponse$AlarmsGetDataPart getData() {
        return data;
    }

    public void setData(AlarmsGetResponse$AlarmsGetDataPart data) {
        this.data = data;
    }
}
