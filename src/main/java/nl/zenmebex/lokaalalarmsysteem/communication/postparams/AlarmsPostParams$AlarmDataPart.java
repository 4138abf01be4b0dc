/*
 * Nested alarm part of AlarmsPostParams: an AlarmCategory type, a victim number, a location string
 * and an array of group numbers, each set through its own setter.
 */
package nl.zenmebex.lokaalalarmsysteem.communication.postparams;

import android.util.Log;

import unnamed.AlarmCategory;

public class AlarmsPostParams$AlarmDataPart {

    private AlarmCategory typeKey;
    /**
     * Because victim is a primitive long, it reads 0 until setVictim is called, while typeKey,
     * location and groups read null.
     */
    private long victim;
    private String location;
    private long[] groups;

    public long[] getGroups() {
        return groups;
    }

    public String getLocation() {
        return location;
    }

    public AlarmCategory getTypeKey() {
        return typeKey;
    }

    public long getVictim() {
        return victim;
    }

    /**
     * The caller's array reference itself is stored, so later writes into that array show through
     * getGroups.
     */
    public void setGroups(long[] groups) {
        this.groups = groups;
    }

    public void setLocation(String location) {
        this.location = location;
        Log.e("location", "" + location);
    }

    public void setTypeKey(AlarmCategory typeKey) {
        this.typeKey = typeKey;
    }

    public void setVictim(long victim) {
        this.victim = victim;
        Log.e("victim", "" + victim);
    }

}
