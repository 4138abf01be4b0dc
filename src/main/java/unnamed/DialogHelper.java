package unnamed;

import android.app.Activity;
import android.content.Context;

public final class DialogHelper extends PreferenceStore {

    private static DialogHelper instance;

    private Context context;

    private DialogHelper(Context context) {
        this.context = context;
    }

    public static DialogHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DialogHelper(context.getApplicationContext());
        }
        return instance;
    }

    public void afterSetContentView() {
        if (!(context instanceof Activity)) {
            return;
        }
    }
}
