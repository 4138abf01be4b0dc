/*
 * Supplies one lazily created StringEventDispatcher holding the application context, so every
 * caller of getInstance shares a single listener slot.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public final class ContextEventDispatcher extends StringEventDispatcher {

    private static ContextEventDispatcher instance;

    private Context context;

    private ContextEventDispatcher(Context context) {
        this.context = context;
        checkContextType();
    }

    /**
     * The first call fixes the instance; later context arguments are ignored.
     */
    public static ContextEventDispatcher getInstance(Context context) {
        if (instance == null) {
            instance = new ContextEventDispatcher(context.getApplicationContext());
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
