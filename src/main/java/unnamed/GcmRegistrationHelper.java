/*
 * Keeps a Google Cloud Messaging registration id for the app. A cached id is read from a private
 * preference file and rejected when the stored app version, sender id or expiry no longer match; a
 * fresh token can be requested from GCM. setSenderId must be called before either lookup, since
 * both compare with or register for that sender. The GoogleCloudMessaging client is created on the
 * first fetch and reused.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.googlecode.androidannotations.annotations.EBean;
import com.googlecode.androidannotations.api.Scope;

import java.io.IOException;

@EBean(scope = Scope.Singleton)
public class GcmRegistrationHelper {

    private Context context;

    private String senderId = null;

    private GoogleCloudMessaging gcmClient;

    public GcmRegistrationHelper(Context context) {
        this.context = context;
    }

    /**
     * The preference file is named after the package plus ".GCM" and is private to the app.
     */
    private SharedPreferences getPreferences() {
        return context.getSharedPreferences(context.getPackageName() + ".GCM", Context.MODE_PRIVATE);
    }

    /**
     * Reads versionCode of the app's own installed package; a failed lookup is rethrown as an
     * unchecked exception.
     */
    private int getAppVersion() {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    private boolean isRegistrationExpired() {

        SharedPreferences prefs = getPreferences();

        // A missing expiry defaults to -1, so any current time is later and the registration
        // counts as expired.
        long expirationTime = prefs.getLong("onServerExpirationTimeMs", -1);
        
        return System.currentTimeMillis() > expirationTime;

    }

    public String getRegistrationId() {
        SharedPreferences prefs = getPreferences();

        String registrationId = prefs.getString("registration_id", "");

        // No stored id means callers get "" rather than null.
        if (registrationId.length() == 0) {
            return "";
        }

        // a stored id is only valid for the same app version and sender and before it expires

        int registeredVersion = prefs.getInt("appVersion", Integer.MIN_VALUE);

        String registeredSenderId = prefs.getString("saved_sender_id", "");

        // If senderId was never set it is null, and equals(null) is false, so every cached id is
        // then rejected.
        if (registeredVersion != getAppVersion() || isRegistrationExpired() || !registeredSenderId.equals(senderId)) {
            return "";
        }
        
        return registrationId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    /**
     * register blocks until GCM answers, so this must run off the main thread; an IOException is
     * swallowed and null is returned.
     */
    public String fetchGcmRegistrationId() {
        
        String token = null;

        try {
            if (gcmClient == null) {
                // Created lazily and kept for later calls.
                gcmClient = GoogleCloudMessaging.getInstance(context);
            }
            token = gcmClient.register(senderId);

        } catch (IOException e) {

        }
        
        return token;
    }

}
