package nl.zenmebex.lokaalalarmsysteem.communication.responses;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.json.JSONObject;

/**
 * Response to closing an alarm.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AlarmsClosePostResponse extends BaseResponse {

    private AlarmsClosePostResponse$AlarmsClosePostDataPart data;

    public AlarmsClosePostResponse() {

    }

    public AlarmsClosePostResponse(JSONObject json) {
        super(json);

        // A missing or non-object "data" leaves data null.
        JSONObject dataJson = json.optJSONObject("data");
        if (dataJson != null) {
            data = new AlarmsClosePostResponse$AlarmsClosePostDataPart(dataJson);
        }
    }

    public AlarmsClosePostResponse$AlarmsClosePostDataPart getData() {
        return data;
    }

    public void setData(AlarmsClosePostResponse$AlarmsClosePostDataPart data) {
        this.data = data;
    }
}
