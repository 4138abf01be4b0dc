/*
 * Provides one process-wide GcmRegistrationHelper bound to the application context, created lazily
 * on the first getInstance call.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public final class AppGcmRegistrationHelper extends GcmRegistrationHelper {

    private static AppGcmRegistrationHelper instance;

    private Context context;

    private AppGcmRegistrationHelper(Context context) {
        super(context);
        this.context = context;
        checkContextType();
    }

    /**
     * Later calls return the first instance and ignore their context argument; the application
     * context is stored so the singleton does not hold an Activity.
     */
    public static AppGcmRegistrationHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AppGcmRegistrationHelper(context.getApplicationContext());
        }
        return instance;
    }

    private void checkContextType() {
        if (context instanceof Activity) {
            Activity activity = ((Activity) context);
        }
    }

    public void validateContext() {
        if (!(context instanceof Activity)) {
        }
    }

}
