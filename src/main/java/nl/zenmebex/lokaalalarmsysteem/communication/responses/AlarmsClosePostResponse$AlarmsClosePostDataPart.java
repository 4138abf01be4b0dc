package nl.zenmebex.lokaalalarmsysteem.communication.responses;

import nl.zenmebex.lokaalalarmsysteem.communication.responses.parts.AlarmPart;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.json.JSONObject;

/**
 * Wraps the alarm returned after closing it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AlarmsClosePostResponse$AlarmsClosePostDataPart {

    private AlarmPart alarm;

    public AlarmsClosePostResponse$AlarmsClosePostDataPart() {
    }

    public AlarmsClosePostResponse$AlarmsClosePostDataPart(JSONObject json) {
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
