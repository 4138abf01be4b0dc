/*
 * Parses the reply that returns an alarm with its activities. The JSONObject constructor first
 * lets BaseResponse read status and errorCode, then turns the "data" object into an
 * AlarmsActivitiesGetDataPart, which builds one AlarmPart and a list of ActivityPart. The
 * no-argument constructors and setters fill the same objects another way, and with ignoreUnknown
 * Jackson binding skips keys these classes have no property for.
 */
package nl.zenmebex.lokaalalarmsysteem.communication.responses;

import java.util.ArrayList;

import nl.zenmebex.lokaalalarmsysteem.communication.responses.parts.ActivityPart;
import nl.zenmebex.lokaalalarmsysteem.communication.responses.parts.AlarmPart;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.json.JSONArray;
import org.json.JSONObject;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AlarmsActivitiesGetResponse extends BaseResponse {

    private AlarmsActivitiesGetDataPart data;

    public AlarmsActivitiesGetResponse() {

    }

    public AlarmsActivitiesGetResponse(JSONObject json) {
        super(json);

        // A missing or non-object "data" leaves data null.
        JSONObject dataJson = json.optJSONObject("data");
        if (dataJson != null) {
            data = new AlarmsActivitiesGetDataPart(dataJson);
        }
    }

    public AlarmsActivitiesGetDataPart getData() {
        return data;
    }

    public void setData(AlarmsActivitiesGetDataPart data) {
        this.data = data;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class AlarmsActivitiesGetDataPart {

        private AlarmPart alarm;
        private ArrayList<ActivityPart> activities;

        public AlarmsActivitiesGetDataPart() {
        }

        /**
         * The alarm part is always built: when "alarm" is missing or is not an object, AlarmPart
         * receives null.
         */
        public AlarmsActivitiesGetDataPart(JSONObject json) {
            JSONObject alarmJson = json.optJSONObject("alarm");
            this.alarm = new AlarmPart(alarmJson);

            // After this constructor activities is never null, so a reply without the key gives an
            // empty list; the no-argument constructor leaves it null.
            this.activities = new ArrayList<ActivityPart>();
            JSONArray activitiesArray = json.optJSONArray("activities");
            if (activitiesArray != null) {
                int size = activitiesArray.length();
                for (int i = 0; i < size; i++) {
                    // Entries that are not objects are skipped, so an array such as [{...}, 5,
                    // {...}] yields a list of two activities.
                    JSONObject activityJson = activitiesArray.optJSONObject(i);
                    if (activityJson != null) {
                        ActivityPart activity = new ActivityPart(activityJson);
                        this.activities.add(activity);
                    }
                }
            } else {
                // A single activity may be sent as an object instead of an array
                JSONObject activityJson =  json.optJSONObject("activities");
                // With neither an array nor an object under "activities", the list stays empty.
                if (activityJson != null) {
                    ActivityPart activity = new ActivityPart(activityJson);
                    this.activities.add(activity);
                }
            }
        }

        public ArrayList<ActivityPart> getActivities() {
            return activities;
        }

        public AlarmPart getAlarm() {
            return alarm;
        }

        public void setActivities(ArrayList<ActivityPart> activities) {
            this.activities = activities;
        }

        public void setAlarm(AlarmPart alarm) {
            this.alarm = alarm;
        }
    }
}
