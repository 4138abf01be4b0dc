package nl.zenmebex.lokaalalarmsysteem.communication.responses;

import nl.zenmebex.lokaalalarmsysteem.communication.responses.parts.ActivityPart;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.json.JSONObject;

/**
 * Wraps the text activity returned after posting one.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AlarmsActivitiesTextPostResponse$AlarmsActivitiesTextPostDataPart {

    private ActivityPart textActivity;

    public AlarmsActivitiesTextPostResponse$AlarmsActivitiesTextPostDataPart() {
    }

    public AlarmsActivitiesTextPostResponse$AlarmsActivitiesTextPostDataPart(JSONObject json) {
        JSONObject activityJson = json.optJSONObject("textActivity");
        // Built even when "textActivity" is missing, in which case ActivityPart receives null.
        this.textActivity = new ActivityPart(activityJson);
    }

    public ActivityPart getTextActivity() {
        return textActivity;
    }

    public void setTextActivity(ActivityPart textActivity) {
        this.textActivity = textActivity;
    }
}
