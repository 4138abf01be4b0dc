/*
 * Gives InputValidator a single lazily made instance, created on the first getInstance call. It
 * stores the application context, not the caller's activity, so the context check in
 * afterSetContentView finds no activity for instances made this way.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public final class InputValidator_ extends InputValidator {

    private static InputValidator_ instance;

    private Context context;

    private InputValidator_(Context context) {
        this.context = context;
    }

    public static InputValidator_ getInstance(Context context) {
        if (instance == null) {
            instance = new InputValidator_(context.getApplicationContext());
        }
        return instance;
    }

    public void afterSetContentView() {
        if (!(context instanceof Activity)) {
            return;
        }
    }
}
