package nl.zenmebex.lokaalalarmsysteem.communication.responses;

import nl.zenmebex.lokaalalarmsysteem.communication.responses.parts.AlarmPart;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.json.JSONObject;

/**
 * Wraps the fetched alarm.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AlarmsGetResponse$AlarmsGetDataPart {

    private AlarmPart alarm;

    public AlarmsGetResponse$AlarmsGetDataPart() {
    }

    public AlarmsGetResponse$AlarmsGetDataPart(JSONObject json) {
        JSONObject alarmJson = json.optJSONObject("alarm");
        // AlarmPart receives null when "alarm" is missing.
        this.alarm = new AlarmPart(alarmJson);
    }

    public AlarmPart getAlarm() {
        return alarm;
    }

    public void setAlarm(AlarmPart alarm) {
        this.alarm = alarm;
    }
}
