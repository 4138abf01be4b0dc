/*
 * Each accessor opens the private "UserStore" preferences file through prefs and reads or writes a
 * single key. The setters commit with apply, which changes the in-memory values at once and writes
 * to disk in the background, so a read right after a set sees the new value.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.googlecode.androidannotations.annotations.EBean;
import com.googlecode.androidannotations.annotations.RootContext;
import com.googlecode.androidannotations.api.Scope;

/**
 * Keeps the logged-in user's session in the app's preferences; the token is null when nobody is
 * logged in.
 */
@EBean(scope = Scope.Singleton)
public class UserStore {

    /**
     * AndroidAnnotations fills this in for the generated bean; AppUserStore sets it in its
     * constructor instead.
     */
    @RootContext
    protected Context context;

    private SharedPreferences prefs() {
        return context.getSharedPreferences("UserStore", Context.MODE_PRIVATE);
    }

    public String getToken() {
        // Returns null when no token has been saved.
        return prefs().getString("token", null);
    }

    public void setToken(String token) {
        prefs().edit().putString("token", token).apply();
    }

    public String getSessionKey() {
        return prefs().getString("sessionKey", null);
    }

    public void setSessionKey(String sessionKey) {
        prefs().edit().putString("sessionKey", sessionKey).apply();
    }

    public void setExpiry(long expiry) {
        prefs().edit().putLong("expiry", expiry).apply();
    }

    public long getUserId() {
        // Returns -1 when no user id has been stored.
        return prefs().getLong("userId", -1);
    }

    public void setUserId(long userId) {
        prefs().edit().putLong("userId", userId).apply();
    }

    public String getUserName() {
        return prefs().getString("userName", null);
    }

    public void setUserName(String userName) {
        prefs().edit().putString("userName", userName).apply();
    }
}
