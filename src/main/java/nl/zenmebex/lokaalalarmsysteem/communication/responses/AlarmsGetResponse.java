/*
 * Parses the reply to fetching one alarm. BaseResponse reads status and errorCode, then a present
 * "data" object becomes an AlarmsGetDataPart that wraps one AlarmPart. No-argument constructors
 * and setters allow filling without a JSONObject, and with ignoreUnknown Jackson binding skips
 * extra keys.
 */
package nl.zenmebex.lokaalalarmsysteem.communication.responses;

import nl.zenmebex.lokaalalarmsysteem.communication.responses.parts.AlarmPart;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.json.JSONObject;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AlarmsGetResponse extends BaseResponse {

    private AlarmsGetDataPart data;

    public AlarmsGetResponse() {

    }

    public AlarmsGetResponse(JSONObject json) {
        super(json);

        // A missing or non-object "data" leaves data null.
        JSONObject dataJson = json.optJSONObject("data");
        if (dataJson != null) {
            data = new AlarmsGetDataPart(dataJson);
        }
    }

    public AlarmsGetDataPart getData() {
        return data;
    }

    public void setData(AlarmsGetDataPart data) {
        this.data = data;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class AlarmsGetDataPart {

        private AlarmPart alarm;

        public AlarmsGetDataPart() {
        }

        /**
         * alarm is always built; when "alarm" is missing or not an object, AlarmPart receives
         * null.
         */
        public AlarmsGetDataPart(JSONObject json) {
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
