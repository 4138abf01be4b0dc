/*
 * Request object that pairs a token with a nested
 * AlarmsActivitiesInfoPostParams$AlarmsActivitiesInfoContentPart. The part is created together
 * with this object, so callers can fill it through getInfoActivity() without calling
 * setInfoActivity, while token starts out null.
 */
package nl.zenmebex.lokaalalarmsysteem.communication.postparams;

public class AlarmsActivitiesInfoPostParams {

    private AlarmsActivitiesInfoPostParams$AlarmsActivitiesInfoContentPart infoActivity = new AlarmsActivitiesInfoPostParams$AlarmsActivitiesInfoContentPart();

    private String token;

    public AlarmsActivitiesInfoPostParams$AlarmsActivitiesInfoContentPart getInfoActivity() {
        return infoActivity;
    }

    public String getToken() {
        return token;
    }

    public void setInfoActivity(AlarmsActivitiesInfoPostParams$AlarmsActivitiesInfoContentPart infoActivity) {
        this.infoActivity = infoActivity;
    }

    public void setToken(String token) {
        this.token = token;
    }

}
