/*
 * Gives DialogHelper a single lazily made instance. That instance holds the application context,
 * so the context check in afterSetContentView finds no activity for instances made through
 * getInstance.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public final class DialogHelper_ extends DialogHelper {

    private static DialogHelper_ instance;

    private Context context;

    private DialogHelper_(Context context) {
        this.context = context;
    }

    public static DialogHelper_ getInstance(Context context) {
        if (instance == null) {
            instance = new DialogHelper_(context.getApplicationContext());
        }
        return instance;
    }

    public void afterSetContentView() {
        if (!(context instanceof Activity)) {
            return;
        }
    }
}
