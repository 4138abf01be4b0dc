/*
 * Parses the reply to closing an alarm. BaseResponse reads status and errorCode, then a present
 * "data" object becomes an AlarmsClosePostDataPart that holds one AlarmPart. No-argument
 * constructors and setters allow filling without a JSONObject, and with ignoreUnknown Jackson
 * binding skips extra keys.
 */
package nl.zenmebex.lokaalalarmsysteem.communication.responses;

import nl.zenmebex.lokaalalarmsysteem.communication.responses.parts.AlarmPart;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.json.JSONObject;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AlarmsClosePostResponse extends BaseResponse {

    private AlarmsClosePostDataPart data;

    public AlarmsClosePostResponse() {

    }

    public AlarmsClosePostResponse(JSONObject json) {
        super(json);

        // A missing or non-object "data" leaves data null.
        JSONObject dataJson = json.optJSONObject("data");
        if (dataJson != null) {
            data = new AlarmsClosePostDataPart(dataJson);
        }
    }

    public AlarmsClosePostDataPart getData() {
        return data;
    }

    public void setData(AlarmsClosePostDataPart data) {
        this.data = data;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class AlarmsClosePostDataPart {

        private AlarmPart alarm;

        public AlarmsClosePostDataPart() {
        }

        /**
         * alarm is always built; a missing or non-object "alarm" hands null to AlarmPart.
         */
        public AlarmsClosePostDataPart(JSONObject json) {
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
