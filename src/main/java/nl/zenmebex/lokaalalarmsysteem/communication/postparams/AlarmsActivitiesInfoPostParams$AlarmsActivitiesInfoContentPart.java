/*
 * Holds the typeKey, an AlarmResponseType, that AlarmsActivitiesInfoPostParams nests as its
 * infoActivity part; typeKey stays null until setTypeKey is called.
 */
package nl.zenmebex.lokaalalarmsysteem.communication.postparams;

import unnamed.AlarmResponseType;

public class AlarmsActivitiesInfoPostParams$AlarmsActivitiesInfoContentPart {

    private AlarmResponseType typeKey;

    public AlarmResponseType getTypeKey() {
        return typeKey;
    }

    public void setTypeKey(AlarmResponseType typeKey) {
        this.typeKey = typeKey;
    }
}
