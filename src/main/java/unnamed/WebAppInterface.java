package unnamed;

import android.content.Context;
import android.webkit.JavascriptInterface;

import nl.zenmebex.lokaalalarmsysteem.activities.AlarmWizard2CurrentAddressActivity;

/**
 * The bridge the address page calls as "Android": it hands the activity the address the user
 * picked and its coordinates, which confirm then returns.
 */
public class WebAppInterface {

    private AlarmWizard2CurrentAddressActivity activity;

    public WebAppInterface(Context context, AlarmWizard2CurrentAddressActivity activity) {
        this.activity = activity;
    }

    /**
     * The page calls this on the WebView's own thread, not the UI thread, so it only stores the
     * three strings.
     */
    @JavascriptInterface
    public void setLocation(String location, String latitude, String longitude) {
        activity.location = location;
        activity.latitude = latitude;
        activity.longitude = longitude;
    }
}
