/*
 * Information screen showing a title and an HTML-formatted text taken from the starting intent's
 * extras, with a close button that finishes without a result. initState clears loginRequired so
 * the screen opens without a login.
 */
package nl.zenmebex.lokaalalarmsysteem.activities;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.googlecode.androidannotations.annotations.AfterInject;
import com.googlecode.androidannotations.annotations.AfterViews;
import com.googlecode.androidannotations.annotations.Click;
import com.googlecode.androidannotations.annotations.EActivity;
import com.googlecode.androidannotations.annotations.ViewById;

import nl.zenmebex.lokaalalarmsysteem.R;
import nl.zenmebex.lokaalalarmsysteem.base.LASFragmentActivity;

@EActivity(R.layout.activity_info)
public class InfoActivity extends LASFragmentActivity {

	@ViewById(R.id.info_title)
	protected TextView titleView;

	@ViewById(R.id.info_text)
	protected TextView textView;

	/*
	 * ------------- View Listeners ------------
	 */

	@Click(R.id.info_close)
	protected void onCloseClick(View v) {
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

		String title = null;
		String text = null;

		// Unlike the alert and confirm screens, missing extras are tolerated here: both values
		// stay null and their views are hidden below.
		if (extras != null) {
			title = extras.getString("info_title_value");
		}

		if (extras != null) {
			text = extras.getString("info_text_value");
		}


		titleView.setText(title);

		// The text is parsed as HTML, with null replaced by an empty string first; the blank check
		// below still tests the raw string, so text made only of markup counts as non-blank.
		textView.setText(Html.fromHtml(text != null ? text : ""));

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
