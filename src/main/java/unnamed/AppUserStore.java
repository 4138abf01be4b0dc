/*
 * Keeps a single UserStore bound to the application context, so the preferences it reads outlive
 * any activity. The first call creates it, and later calls return that instance.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public final class AppUserStore extends UserStore {

    private static AppUserStore instance;

    private AppUserStore(Context context) {
        this.context = context;
    }

    public static AppUserStore getInstance(Context context) {
        if (instance == null) {
            // The application context is stored whatever context the caller passes.
            instance = new AppUserStore(context.getApplicationContext());
        }
        return instance;
    }

    public void afterSetContentView() {
        if (!(context instanceof Activity)) {
            return;
        }
    }
}
