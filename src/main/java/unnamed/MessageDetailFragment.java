/*
 * Shows one message's title, content, footer, sender name and sender photo, all read from the
 * fragment arguments that the events list puts in its bundle. setupViews sets the section title
 * and a back button that pops this fragment, clears the other header actions, then fills the
 * views.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.googlecode.androidannotations.annotations.AfterInject;
import com.googlecode.androidannotations.annotations.AfterViews;
import com.googlecode.androidannotations.annotations.EFragment;
import com.googlecode.androidannotations.annotations.FragmentArg;
import com.googlecode.androidannotations.annotations.ViewById;
import com.squareup.picasso.Picasso;

import nl.zenmebex.lokaalalarmsysteem.R;
import nl.zenmebex.lokaalalarmsysteem.activities.TabsFragmentActivity;

@EFragment(R.layout.fragment_message_detail)
public class MessageDetailFragment extends BaseFragment {
	
	
	@ViewById(R.id.rootLayout)
	protected RelativeLayout rootLayout;
	
	@ViewById(R.id.messageCreatorPhotoView)
	protected ImageView photoView;
	
	@ViewById(R.id.events_list_element_text)
	protected TextView dateView;
	
	@ViewById(R.id.creatorNameView)
	protected TextView creatorNameView;
	
	@ViewById(R.id.events_list_element_type)
	protected TextView titleView;
	
	@ViewById(R.id.contentView)
	protected TextView contentView;
	
	@ViewById(R.id.footerView)
	protected TextView footerView;
	
	/**
	 * Absent when the sender has no picture, which leaves this null and selects the placeholder
	 * branch in setupViews.
	 */
	@FragmentArg(value = "messageCreatorPhotoPathExtra")
	protected String creatorPhotoPath;
	
	@FragmentArg(value = "messageCreatorNameExtra")
	protected String creatorName;
	
	@FragmentArg(value = "messageTitleExtra")
	protected String title;
	
	@FragmentArg(value = "messageContentExtra")
	protected String content;
	
	@FragmentArg(value = "messageFooterExtra")
	protected String footer;
	
	@FragmentArg(value = "messageIdExtra")
	protected long messageId;
	
	protected TabsFragmentActivity activity;

	@AfterInject
	protected void initActivity() {
		// Depends on the host being a TabsFragmentActivity; setupViews uses it for the title and
		// the header buttons.
		activity = (TabsFragmentActivity) getActivity();
	}
	
	@AfterViews
	protected void setupViews() {
		activity.setSectionTitle(getString(R.string.section_events));
		// The back button pops this fragment off the activity's stack, returning to the list.
		activity.setItemClickListener(R.drawable.ic_back, new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				activity.popFragment(true);
			}
		});
		activity.setItemLongClickListener(0, null);
		activity.setItemClickListenerByTag(null, null);
		
		titleView.setText(title);
		contentView.setText(content);
		footerView.setText(footer);
		creatorNameView.setText(creatorName);
		
		// With no path the round user icon is shown directly. With a path, the same icon is shown
		// while loading and if the load fails.
		if (creatorPhotoPath != null) {
			Picasso.with(getActivity()).load(creatorPhotoPath).placeholder(R.drawable.ic_user_round).error(R.drawable.ic_user_round).into(photoView);
		} else {
			Picasso.with(getActivity()).load(R.drawable.ic_user_round).into(photoView);
		}
	}
	

}
