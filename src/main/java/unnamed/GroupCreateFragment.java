/*
 * Screen that creates a group from a typed name. A submit click trims the input and, if it is
 * non-empty, calls createGroup, which sends the user id, token and name to webserviceConnector off
 * the UI thread. The result is reported by UI-thread methods that show a toast and, on success,
 * pop this fragment. An ApiException instead hands control to the activity's onSessionExpired.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.googlecode.androidannotations.annotations.AfterInject;
import com.googlecode.androidannotations.annotations.AfterViews;
import com.googlecode.androidannotations.annotations.Background;
import com.googlecode.androidannotations.annotations.Click;
import com.googlecode.androidannotations.annotations.EFragment;
import com.googlecode.androidannotations.annotations.UiThread;
import com.googlecode.androidannotations.annotations.ViewById;

import nl.zenmebex.lokaalalarmsysteem.R;
import nl.zenmebex.lokaalalarmsysteem.activities.TabsFragmentActivity_;
import nl.zenmebex.lokaalalarmsysteem.communication.responses.BaseResponse;

@EFragment(R.layout.fragment_create_group)
public class GroupCreateFragment extends BaseFragment {

	@ViewById
	protected EditText groupNameInput;
	
	private TabsFragmentActivity_ activity;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The host must be a TabsFragmentActivity_; afterViews and createGroup both use this
		// field, so they rely on onCreate having run first.
		activity = (TabsFragmentActivity_) getActivity();
	}
	
	@AfterInject
	protected void afterInject() {
		
	}

	@AfterViews	
	protected void afterViews() {				
		activity.setSectionTitle(getString(R.string.title_groups));
		// clean up potential changes to activity
		activity.setItemClickListener(0, null);
		activity.setItemClickListenerByTag(null, null);
		activity.setItemLongClickListener(0, null);
	}
	
	@UiThread
	protected void showCreateSuccess() {
		Toast.makeText(getActivity(), getString(R.string.info_group_created), Toast.LENGTH_LONG).show();
		// After the success toast, popFragment(true) leaves this screen.
		activity.popFragment(true);
	}
	
	@UiThread
	protected void showCreateError() {
		Toast.makeText(getActivity(), getString(R.string.error_group_create), Toast.LENGTH_LONG).show();
	}
	
	@Click(R.id.submitButton)
	protected void onCreateClick(View v) {
		String groupName = groupNameInput.getText().toString().trim();
		// A name of only spaces, e.g. "   ", trims to "" and gets the error toast with no request
		// sent.
		if(groupName.length() == 0)
			Toast.makeText(getActivity(), getString(R.string.error_no_groupname), Toast.LENGTH_LONG).show();
		else
			createGroup(groupName);
	}

	@Background
	protected void createGroup(String name) {
		BaseResponse response = null;
		try {
			response = webserviceConnector.createGroup(userSession.getUserId(), userSession.getToken(), name);
		}catch(ApiException e) {
			// session expired
			activity.onSessionExpired();
			// Returning skips the error toast, since the activity is already handling the expired
			// session.
			return;
		}catch(Exception e) {
			e.printStackTrace();
		}
		
		// Any other exception leaves response null, which is reported the same way as an invalid
		// response.
		if(response == null || !response.isValidResponse())
			showCreateError();
		else
			showCreateSuccess();
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
}
