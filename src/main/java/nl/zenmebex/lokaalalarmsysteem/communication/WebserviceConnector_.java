/*
 * Holds one connector for the whole process, built on first request from the application context;
 * construction creates the concrete client and then installs the request factory.
 */
package nl.zenmebex.lokaalalarmsysteem.communication;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public final class WebserviceConnector_
    extends WebserviceConnector
{

    private Context context_;
    private static WebserviceConnector_ instance_;

    private WebserviceConnector_(Context context) {
        context_ = context;
        init_();
    }

    public static WebserviceConnector_ getInstance_(Context context) {
        if (instance_ == null) {
            // Keeps the application context, so the static instance never holds an Activity alive;
            // contexts passed on later calls are ignored.
            instance_ = new WebserviceConnector_(context.getApplicationContext());
        }
        return instance_;
    }

    private void init_() {
        if (context_ instanceof Activity) {
            Activity activity = ((Activity) context_);
        }
        restClient = new WebserviceClientInterface_();
        setNewRestTemplate();
    }

    public void afterSetContentView_() {
        if (!(context_ instanceof Activity)) {
            return ;
        }
    }

    public void rebind(Context context) {
    }

    public View findViewById(int id) {
        return ((Activity) context_).findViewById(id);
    }

}
