/*
 * Request object for creating an alarm: a token, latitude and longitude kept as strings, and the
 * nested AlarmsPostParams$AlarmDataPart. It extends BasePostParams, which adds no members. The
 * alarm part exists from construction, so getAlarm() can be filled in place, while setAlarm
 * replaces it outright and passing null makes getAlarm() return null.
 */
package nl.zenmebex.lokaalalarmsysteem.communication.postparams;

import android.util.Log;

public class AlarmsPostParams extends BasePostParams {

    private AlarmsPostParams$AlarmDataPart alarm = new AlarmsPostParams$AlarmDataPart();
    /**
     * Coordinates are stored as strings exactly as given, with no parsing or range check here.
     */
    private String latitude;
    private String longitude;
    private String token;

    public AlarmsPostParams$AlarmDataPart getAlarm() {
        return alarm;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getToken() {
        return token;
    }

    public void setAlarm(AlarmsPostParams$AlarmDataPart alarm) {
        this.alarm = alarm;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
        Log.e("latitude", "" + latitude);
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
        Log.e("longitude", "" + longitude);
    }

    public void setToken(String token) {
        this.token = token;
    }
}
