/*
 * Gives a lazily created, process-wide UserSession bound to the application context, filling in
 * the preference store and user store that the base class reads.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public final class AppUserSession extends UserSession {

    private static AppUserSession instance;

    private Context context;

    private AppUserSession(Context context) {
        this.context = context;
        initDependencies();
    }

    public static AppUserSession getInstance(Context context) {
        if (instance == null) {
            // The application context is kept, and any later context argument is ignored once the
            // instance exists.
            instance = new AppUserSession(context.getApplicationContext());
        }
        return instance;
    }

    private void initDependencies() {
        if (context instanceof Activity) {
            Activity activity = ((Activity) context);
        }
        // Both dependencies must be set here because the base session methods dereference prefs
        // and userStore directly.
        this.prefs = new UserServicePrefs(context);
        this.userStore = AppUserStore.getInstance(context);
    }

    public void refreshDevice() {
        if (context instanceof Activity) {
            ((AppUserStore) this.userStore).afterSetContentView();
        }
    }

}
