/*
 * Confirmation screen whose title and text come from the info_title_value and info_text_value
 * extras. One button finishes with RESULT_OK and the other with RESULT_CANCELED, both returning
 * the starting intent. initState clears loginRequired so the screen needs no login.
 */
package nl.zenmebex.lokaalalarmsysteem.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.googlecode.androidannotations.annotations.AfterInject;
import com.googlecode.androidannotations.annotations.AfterViews;
import com.googlecode.androidannotations.annotations.Click;
import com.googlecode.androidannotations.annotations.EActivity;
import com.googlecode.androidannotations.annotations.ViewById;

import nl.zenmebex.lokaalalarmsysteem.R;
import nl.zenmebex.lokaalalarmsysteem.base.LASFragmentActivity;

@EActivity(R.layout.activity_confirm)
public class ConfirmActivity extends LASFragmentActivity {

    @ViewById(R.id.confirm_title)
    protected TextView titleView;

    @ViewById(R.id.confirm_text)
    protected TextView textView;

    /*
     * ------------- View Listeners ------------
     */

    @Click(R.id.ok)
    protected void onCancelClick(View v) {
        // The caller gets back its own starting intent as the result data, so any extras it sent
        // come back with the answer.
        setResult(RESULT_CANCELED, getIntent());
        finish();
    }

    @Click(R.id.confirm_ok)
    protected void onOkClick(View v) {
        setResult(RESULT_OK, getIntent());
        finish();
    }

    /*
     * ------------------- Initialization ------------------
     */

    @AfterInject
    protected void initState() {
        loginRequired = false;
    }

    @AfterViews
    protected void setupViews() {
        Bundle extras = getIntent().getExtras();

        String title = extras.getString("info_title_value");
        String text = extras.getString("info_text_value");

        // The text is set before the blank checks; a null or whitespace-only value then hides its
        // view with GONE, so it takes no space.
        titleView.setText(title);
        textView.setText(text);

        if (title == null || title.trim().length() == 0) {
            titleView.setVisibility(View.GONE);
        }

        if (text == null || text.trim().length() == 0) {
            textView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
