/*
 * Wraps a server reply: a status string, an error code and the alarm activity under "data", with
 * toAlarm turning it into an ActivityItem.
 */
package unnamed;

import org.json.JSONObject;

public class AlarmResponse {

    private String status;

    private AlarmActivity data;

    private String errorCode;

    public AlarmResponse() {
    }

    public AlarmResponse(JSONObject jObj) {

        status = JsonUtils.optStringOrNull(jObj, "status");

        data = new AlarmActivity(jObj.optJSONObject("data"));

        errorCode = JsonUtils.optStringOrNull(jObj, "errorCode");

    }

    /**
     * Reads the activity from data and hands it to ActivityItem; the response must not be null.
     */
    public static ActivityItem toAlarm(AlarmResponse response)
    {
        return new ActivityItem(response.getData().getActivity());
    }

    public AlarmActivity getData() {
        return data;
    }
}
