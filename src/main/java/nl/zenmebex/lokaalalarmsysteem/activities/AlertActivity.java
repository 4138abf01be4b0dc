/*
 * Generic alert screen set up entirely by extras on the starting intent: a title, a body text, and
 * three flags that choose which of the cancel, close and OK buttons appear. OK and cancel finish
 * with RESULT_OK or RESULT_CANCELED and hand back the starting intent, while close finishes
 * without setting a result. initState clears loginRequired so the screen can open without a login,
 * and setupViews lays out the text once the views are bound.
 */
package nl.zenmebex.lokaalalarmsysteem.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.googlecode.androidannotations.annotations.AfterInject;
import com.googlecode.androidannotations.annotations.AfterViews;
import com.googlecode.androidannotations.annotations.Click;
import com.googlecode.androidannotations.annotations.EActivity;
import com.googlecode.androidannotations.annotations.ViewById;

import nl.zenmebex.lokaalalarmsysteem.R;
import nl.zenmebex.lokaalalarmsysteem.base.LASFragmentActivity;

@EActivity(R.layout.activity_alert)
public class AlertActivity extends LASFragmentActivity {

	@ViewById(R.id.alert_title)
	protected TextView titleView;

	@ViewById(R.id.alert_text)
	protected TextView textView;

	@ViewById(R.id.alert_cancel)
	protected Button cancelButton;

	@ViewById(R.id.alert_close)
	protected Button closeButton;

	@ViewById(R.id.alert_ok)
	protected Button okButton;

	/*
	 * ------------- View Listeners ------------
	 */

	@Click(R.id.alert_cancel)
	protected void onCancelClick(View v) {
		// The starting intent is returned unchanged, so the result data is the caller's own
		// extras.
		setResult(RESULT_CANCELED, getIntent());
		finish();
	}

	@Click(R.id.alert_ok)
	protected void onOkClick(View v) {
		setResult(RESULT_OK, getIntent());
		finish();
	}

	@Click(R.id.alert_close)
	protected void onCloseClick(View v) {
		finish();
	}

	/*
	 * ------------------- Initialization ------------------
	 */

	@AfterInject
	protected void initState() {
		// Runs before the views exist (see AlertActivity_.injectServices), so the flag is already
		// false when redirectToLoginIfNeeded checks it at the end of view setup.
		loginRequired = false;
	}

	@AfterViews
	protected void setupViews() {
		// Text

		Bundle extras = getIntent().getExtras();
		String message = extras.getString("alert_title_value");
		String details = extras.getString("alert_text_value");

		// Buttons
		boolean cancelShow = extras.getBoolean("if_cancel_show", false);
		boolean closeShow = extras.getBoolean("if_close_show", false);
		boolean okShow = extras.getBoolean("if_ok_show", false);

		cancelButton.setVisibility((cancelShow) ? View.VISIBLE : View.INVISIBLE);
		closeButton.setVisibility((closeShow) ? View.VISIBLE : View.INVISIBLE);
		okButton.setVisibility((okShow) ? View.VISIBLE : View.INVISIBLE);

		// A null or whitespace-only title removes the title view with GONE, while an empty body is
		// only made INVISIBLE.
		if (message == null || message.trim().length() == 0) {
			titleView.setVisibility(View.GONE);
		} else {
			titleView.setText(message);
		}

		if (details == null || details.trim().length() == 0) {
			textView.setVisibility(View.INVISIBLE);

			// With a title but no body, the title is re-anchored above the close button in the
			// RelativeLayout.
			if (message != null && message.trim().length() > 0) {
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
				layoutParams.addRule(RelativeLayout.ABOVE, R.id.alert_close);
				titleView.setLayoutParams(layoutParams);
			}
		} else {
			textView.setText(details);
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

}
