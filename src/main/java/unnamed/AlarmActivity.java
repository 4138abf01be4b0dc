/*
 * Holds one alarm activity and its alarm id, parsed from a JSON object; only the activity has a
 * getter.
 */
package unnamed;

import org.json.JSONObject;

public class AlarmActivity {

    private AlarmActivityPart activity;
    private long alarmId;

    public AlarmActivity() {
    }

    public AlarmActivity(JSONObject jObj) {

        activity = new AlarmActivityPart(jObj.optJSONObject("activity"));

        // optLong yields 0 when the key is missing.
        alarmId = jObj.optLong("alarmId");
    }

    public AlarmActivityPart getActivity() {
        return activity;
    }

}
