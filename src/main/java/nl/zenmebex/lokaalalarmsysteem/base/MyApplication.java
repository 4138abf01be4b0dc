/*
 * On start, keeps the application in the static instance field and loads the product flag from
 * private "myPref" preferences; the flag is false when absent.
 */
package nl.zenmebex.lokaalalarmsysteem.base;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

public class MyApplication extends Application {
	public static boolean product;
	private static Context context;
	SharedPreferences preferences;

	public static MyApplication instance;

	@Override
	public void onCreate() {
		instance = this;
		context = this;
		preferences = getSharedPreferences("myPref", MODE_PRIVATE);
		product = preferences.getBoolean("product", false);
	}
}
