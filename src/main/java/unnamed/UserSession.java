/*
 * Fronts the logged-in user's state: remembered login credentials go to UserServicePrefs, and the
 * session token, key, expiry, id and name go to UserStore. Both fields must be filled before any
 * method runs; the app subclass sets them when it is created.
 */
package unnamed;

import com.googlecode.androidannotations.annotations.Bean;
import com.googlecode.androidannotations.annotations.EBean;
import com.googlecode.androidannotations.annotations.sharedpreferences.Pref;
import com.googlecode.androidannotations.api.Scope;

import java.util.Date;

import nl.zenmebex.lokaalalarmsysteem.communication.responses.parts.UserPart;

@EBean(scope = Scope.Singleton)
public class UserSession {

    @Pref
    UserServicePrefs prefs;
    
    @Bean
    protected UserStore userStore;

    /**
     * Two separate edits, each applied on its own.
     */
    public void clearCredentials() {
        prefs.edit().rememberedPassword().remove().apply();
        prefs.edit().rememberedUsername().remove().apply();
    }

    /**
     * Both values are written in one edit and applied together.
     */
    public void saveCredentials(String username, String password) {
        prefs.edit()
                .rememberedPassword().put(password)
                .rememberedUsername().put(username)
                .apply();
    }

    /**
     * user and expiry must not be null; the expiry is stored as epoch milliseconds.
     */
    public void saveSession(String sessionKey, String token, UserPart user,
                                   Date expiry) {
        userStore.setToken(token);
        userStore.setSessionKey(sessionKey);
        userStore.setExpiry(expiry.getTime());
        userStore.setUserId(user.getId());
        userStore.setUserName(user.getName());

    }

    public String getRememberedUsername() {
        return prefs.getRememberedUsername().get();
    }

    public String getRememberedPassword() {
        return prefs.getRememberedPassword().get();
    }
    
    public String getToken() {
        return userStore.getToken();
    }

    public long getUserId()
    {
        return userStore.getUserId();
    }

    /**
     * Only key and token are cleared; user id, name and expiry stay in the store.
     */
    public void clearSession() {
        userStore.setSessionKey(null);
        userStore.setToken(null);
    }

    public String getUserName() {
        return userStore.getUserName();
    }

    /**
     * The logged-in user's e-mail address, which is the name the user logged in with.
     */
    public String getEmail() {
        return userStore.getSessionKey();
    }
}
