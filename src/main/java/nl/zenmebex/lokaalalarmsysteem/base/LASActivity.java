/*
 * Activity subclass that adds nothing to android's Activity.
 */
package nl.zenmebex.lokaalalarmsysteem.base;

import android.app.Activity;

public class LASActivity extends Activity {

}
