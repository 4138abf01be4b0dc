/*
 * Parses the reply to creating an alarm. BaseResponse reads status and errorCode, then a present
 * "data" object becomes an AlarmsPostDataPart holding one AlarmPart. Here the alarm field is
 * public as well as reachable through getAlarm, so it can be read or replaced without the
 * accessors.
 */
package nl.zenmebex.lokaalalarmsysteem.communication.responses;

import android.util.Log;

import nl.zenmebex.lokaalalarmsysteem.communication.responses.parts.AlarmPart;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.json.JSONObject;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AlarmsPostResponse extends BaseResponse {

    private AlarmsPostDataPart data;

    public AlarmsPostResponse() {

    }

    public AlarmsPostResponse(JSONObject json) {
        super(json);
        Log.e("Json", "AlarmsPostResponse");
        // A missing or non-object "data" leaves data null, so callers test getData() before
        // reading the alarm.
        JSONObject dataJson = json.optJSONObject("data");
        if (dataJson != null) {
            data = new AlarmsPostDataPart(dataJson);
        }
    }

    public AlarmsPostDataPart getData() {
        return data;
    }

    public void setData(AlarmsPostDataPart data) {
        this.data = data;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class AlarmsPostDataPart {

        public AlarmPart alarm;

        public AlarmsPostDataPart() {
        }

        /**
         * alarm is always built; a missing or non-object "alarm" hands null to AlarmPart.
         */
        public AlarmsPostDataPart(JSONObject json) {
            JSONObject alarmJson = json.optJSONObject("alarm");
            this.alarm = new AlarmPart(alarmJson);
        }

        public AlarmPart getAlarm() {
            return alarm;
        }

        public void setAlarm(AlarmPart alarm) {
            this.alarm = alarm;
        }
    }
}
