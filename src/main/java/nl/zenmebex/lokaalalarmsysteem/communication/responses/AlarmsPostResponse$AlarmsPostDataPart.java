package nl.zenmebex.lokaalalarmsysteem.communication.responses;

import nl.zenmebex.lokaalalarmsysteem.communication.responses.parts.AlarmPart;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.json.JSONObject;

/**
 * Wraps the created alarm; the field is public as well as exposed through accessors.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AlarmsPostResponse$AlarmsPostDataPart {

    public AlarmPart alarm;

    public AlarmsPostResponse$AlarmsPostDataPart() {
    }

    public AlarmsPostResponse$AlarmsPostDataPart(JSONObject json) {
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
