/*
 * Shows a web page in a WebView where the user chooses a current address, then returns that choice
 * to the calling activity. onCreate reads the alarm type from the starting intent and turns on
 * JavaScript, geolocation and storage. It also gives the page a script bridge named Android, built
 * from this activity, and then loads the page. The public location, latitude and longitude fields
 * start empty and are read only when confirm runs. cancel and confirm each finish with a result
 * intent that echoes the alarm type back.
 */
package nl.zenmebex.lokaalalarmsysteem.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;

import nl.zenmebex.lokaalalarmsysteem.R;

import unnamed.WebAppInterface;

public class AlarmWizard2CurrentAddressActivity extends Activity {

    public Button button;

    /**
     * confirm sends these fields exactly as they are at that moment, so a field that was never set
     * arrives as an empty string rather than null.
     */
    public String location = "";
    public String latitude = "";
    public String longitude = "";

    int alarmType = 0;
    WebView webView;
    String userAgent = "Mozilla/5.0 (Linux; Android 4.1.1; HTC One X Build/JRO03C) AppleWebKit/537.31 (KHTML, like Gecko) Chrome/26.0.1410.58 Mobile Safari/537.31";

    public void cancel(View v) {
        Intent i = new Intent();
        i.putExtra("location", "");
        i.putExtra("ALARM_TYPE_EXTRA", alarmType);
        // Result code 1 here, against 100 in confirm, is what separates a cancelled pick from a
        // confirmed one; a cancelled pick always carries an empty location.
        setResult(1, i);
        finish();
    }

    public void confirm(View v) {
        Intent i = new Intent();
        i.putExtra("location", location);
        Log.e("LOCATION groups", "" + location);
        Log.e("TYPE", "" + alarmType);
        i.putExtra("ALARM_TYPE_EXTRA", alarmType);
        i.putExtra("latitude", latitude);
        i.putExtra("longitude", longitude);
        setResult(100, i);
        finish();

    }


    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_alarm_wizard2_current_address);

        webView = (WebView) findViewById(R.id.webView1);
        button = (Button) findViewById(R.id.confirm);

        // Bundle.getInt returns 0 when the key is absent, which matches the field's starting
        // value.
        alarmType = getIntent().getExtras().getInt("selectedAlarmType");
        Log.e("selectedAlarmTypeInt", "" + alarmType);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setGeolocationEnabled(true);
        webView.addJavascriptInterface(new WebAppInterface( this,this),"Android");
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Grants location access to whichever origin asks, without prompting the user; the
                // false argument means the grant is not retained, so this runs again on every
                // request.
                callback.invoke(origin, true, false);
            }
        });
        // Enable database
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.loadUrl("https://webview-host.example/ana/index.html");

    }

}
