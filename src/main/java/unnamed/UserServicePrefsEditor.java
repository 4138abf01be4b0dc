/*
 * Gives a chained editor over the UserServicePrefs file, where each field accessor returns a
 * handle whose put or remove hands back this editor for more changes before apply.
 */
package unnamed;

import android.content.SharedPreferences;

import com.googlecode.androidannotations.api.sharedpreferences.EditorHelper;
import com.googlecode.androidannotations.api.sharedpreferences.StringPrefEditorField;

public final class UserServicePrefsEditor extends EditorHelper<UserServicePrefsEditor> {

    /**
     * Package-private, so callers get an editor through UserServicePrefs.edit.
     */
    UserServicePrefsEditor(SharedPreferences sharedPreferences) {
        super(sharedPreferences);
    }

    public StringPrefEditorField<UserServicePrefsEditor> rememberedUsername() {
        return stringField("rememberedUsername");
    }

    /**
     * The password will be stored in plain text!!!
     */
    public StringPrefEditorField<UserServicePrefsEditor> rememberedPassword() {
        return stringField("rememberedPassword");
    }
}
