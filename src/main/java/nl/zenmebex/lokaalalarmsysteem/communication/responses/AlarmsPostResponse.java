package nl.zenmebex.lokaalalarmsysteem.communication.responses;

import android.util.Log;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.json.JSONObject;

/**
 * Response to raising an alarm.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AlarmsPostResponse extends BaseResponse {

    private AlarmsPostResponse$AlarmsPostDataPart data;

    public AlarmsPostResponse() {

    }

    public AlarmsPostResponse(JSONObject json) {
        super(json);
        Log.e("Json", "AlarmsPostResponse");
        JSONObject dataJson = json.optJSONObject("data");
        if (dataJson != null) {
            data = new AlarmsPostResponse$AlarmsPostDataPart(dataJson);
        }
    }

    public AlarmsPostResponse$AlarmsPostDataPart getData() {
        return data;
    }

    public void setData(AlarmsPostResponse$AlarmsPostDataPart data) {
        this.data = data;
    }


}
