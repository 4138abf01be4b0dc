/*
 * Shows a leave notice in the invitation detail layout, filling in the creator's name and photo
 * and the text passed in as fragment arguments. Once injection completes, initActivity caches the
 * host activity. Once the views are bound, setUpViews fills them, hides the accept, reject and
 * status views, and sets the activity's section title. setUpViews relies on the cached activity,
 * so initActivity has to run first.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.googlecode.androidannotations.annotations.AfterInject;
import com.googlecode.androidannotations.annotations.AfterViews;
import com.googlecode.androidannotations.annotations.EFragment;
import com.googlecode.androidannotations.annotations.FragmentArg;
import com.googlecode.androidannotations.annotations.ViewById;
import com.squareup.picasso.Picasso;

import nl.zenmebex.lokaalalarmsysteem.R;
import nl.zenmebex.lokaalalarmsysteem.activities.TabsFragmentActivity;

@EFragment(R.layout.invitation_detail_fragment)
public class EventFragmentBase
        extends BaseFragment {

    @ViewById(R.id.initation_detail_creator_photo)
    protected ImageView photoView;

    @ViewById(R.id.initation_detail_date)
    protected TextView titleView;

    @ViewById(R.id.initation_detail_creator_name)
    protected TextView creatorNameView;

    @ViewById(R.id.initation_detail_content)
    protected TextView contentView;

    @ViewById(R.id.initation_detail_status)
    protected TextView subtitleView;

    @ViewById(R.id.initation_detail_accept_button)
    protected Button acceptButton;

    @ViewById(R.id.initation_detail_reject_button)
    protected Button declineButton;

    /**
     * Read from the argument bundle under this key. It stays null when the key is absent, so the
     * content view is then given null text.
     */
    @FragmentArg("leaveContentExtra")
    protected String content;

    @FragmentArg("leaveCreatorPhotoPathExtra")
    protected String creatorPhotoPath;

    @FragmentArg("leaveCreatorNameExtra")
    protected String creatorName;

    /**
     * Assigned by initActivity and used by setUpViews to set the section title, so it must be set
     * before the views are set up or that call throws a NullPointerException.
     */
    protected TabsFragmentActivity activity;

    @AfterInject
    protected void initActivity()
    {
        // The cast throws ClassCastException when the hosting activity is not a
        // TabsFragmentActivity, and it yields null if the fragment is not yet attached.
        activity = ((TabsFragmentActivity) getActivity());
    }

    @AfterViews
    protected void setUpViews() {
        titleView.setText(getString(R.string.detail_label_postedby));

        // View.GONE removes these views from layout entirely rather than just hiding them, so the
        // shared layout shows no response controls or status line for this notice.
        acceptButton.setVisibility(View.GONE);
        declineButton.setVisibility(View.GONE);
        subtitleView.setVisibility(View.GONE);

        activity.setSectionTitle(getString(R.string.type_leave));
        contentView.setText(content);
        creatorNameView.setText(creatorName);

        // With a path, Picasso shows the placeholder while the download runs and again if it
        // fails. Without a path, the placeholder resource itself is loaded, so the image view is
        // filled in both cases.
        if(creatorPhotoPath != null)
        {
            Picasso
                    .with(getActivity())
                    .load(creatorPhotoPath)
                    .error(R.drawable.android_placeholder)
                    .placeholder(R.drawable.android_placeholder)
                    .into(photoView);
        }
        else
        {
            Picasso.with(getActivity()).load(R.drawable.android_placeholder).into(photoView);
        }
    }

}
