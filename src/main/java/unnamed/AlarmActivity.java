package unnamed;

import org.json.JSONObject;

public class AlarmActivity {

    private ActivityItem2 activity;
    private long alarmId;

    public AlarmActivity() {
    }

    public AlarmActivity(JSONObject jObj) {

        activity = new ActivityItem2(jObj.optJSONObject("activity"));

        alarmId = jObj.optLong("alarmId");
    }

    public ActivityItem2 getActivity() {
        return activity;
    }

}
