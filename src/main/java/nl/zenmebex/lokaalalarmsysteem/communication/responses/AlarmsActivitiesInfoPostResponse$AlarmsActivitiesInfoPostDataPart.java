package nl.zenmebex.lokaalalarmsysteem.communication.responses;

import nl.zenmebex.lokaalalarmsysteem.communication.responses.parts.ActivityPart;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.json.JSONObject;

/**
 * Wraps the info activity returned after posting one.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AlarmsActivitiesInfoPostResponse$AlarmsActivitiesInfoPostDataPart {

    private ActivityPart infoActivity;

    public AlarmsActivitiesInfoPostResponse$AlarmsActivitiesInfoPostDataPart() {
    }

    public AlarmsActivitiesInfoPostResponse$AlarmsActivitiesInfoPostDataPart(JSONObject json) {
        JSONObject activityJson = json.optJSONObject("infoActivity");
        // Built even when "infoActivity" is missing, in which case ActivityPart receives null.
        this.infoActivity = new ActivityPart(activityJson);
    }

    public ActivityPart getInfoActivity() {
        return infoActivity;
    }

    public void setInfoActivity(ActivityPart infoActivity) {
        this.infoActivity = infoActivity;
    }
}
