/*
 * Wraps a private SharedPreferences file holding the remembered username and password as strings,
 * with edit() giving a typed editor for the same file.
 */
package unnamed;

import android.content.Context;

import com.googlecode.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import com.googlecode.androidannotations.api.sharedpreferences.StringPrefField;

public final class UserServicePrefs extends SharedPreferencesHelper {

    public UserServicePrefs(Context context) {
        // Sessions pass the application context, so the file name follows the application class.
        super(context.getSharedPreferences(getPrefsName(context) + "_UserServicePrefs", Context.MODE_PRIVATE));
    }

    /**
     * Drops the package prefix from the context's class name: package com.a with class com.a.App
     * gives "App", so the file is "App_UserServicePrefs"; a class outside the package keeps its
     * full name.
     */
    private static String getPrefsName(Context context) {
        String packageName = context.getPackageName();
        String className = context.getClass().getName();
        int packageNameLength = packageName.length();
        if (!className.startsWith(packageName) || className.length() <= packageNameLength || className.charAt(packageNameLength) != '.') {
            return className;
        } else {
            return className.substring(packageNameLength + 1);
        }
    }

    public UserServicePrefsEditor edit() {
        return new UserServicePrefsEditor(getSharedPreferences());
    }

    public StringPrefField getRememberedUsername() {
        return stringField("rememberedUsername", "");
    }

    /**
     * The password will be stored in plain text!!!
     */
    public StringPrefField getRememberedPassword() {
        return stringField("rememberedPassword", "");
    }
}
