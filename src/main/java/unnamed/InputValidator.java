package unnamed;

import android.app.Activity;
import android.content.Context;

public final class InputValidator extends DataStore {

    private static InputValidator instance;

    private Context context;

    private InputValidator(Context context) {
        this.context = context;
    }

    public static InputValidator getInstance(Context context) {
        if (instance == null) {
            instance = new InputValidator(context.getApplicationContext());
        }
        return instance;
    }

    public void afterSetContentView() {
        if (!(context instanceof Activity)) {
            return;
        }
    }
}
