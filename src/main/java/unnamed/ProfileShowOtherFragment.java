/*
 * Shows another user's profile inside the tabbed activity and lets the viewer save that user as a
 * phone contact or invite them as a group admin. Fragment arguments supply the user id, group id
 * and two admin flags. onStart loads the profile on a worker thread, and then the result is shown,
 * or an error dialog offered, on the UI thread. The loaded UserPart is kept in user, which both
 * buttons need before they act. An ApiException from either web call hands control to the
 * activity's onSessionExpired.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.googlecode.androidannotations.annotations.AfterViews;
import com.googlecode.androidannotations.annotations.Background;
import com.googlecode.androidannotations.annotations.Click;
import com.googlecode.androidannotations.annotations.EFragment;
import com.googlecode.androidannotations.annotations.UiThread;
import com.googlecode.androidannotations.annotations.ViewById;
import com.squareup.picasso.Picasso;

import nl.zenmebex.lokaalalarmsysteem.R;
import nl.zenmebex.lokaalalarmsysteem.activities.TabsFragmentActivity_;
import nl.zenmebex.lokaalalarmsysteem.communication.responses.InvitationsSentPostResponse;
import nl.zenmebex.lokaalalarmsysteem.communication.responses.UserOneGetResponse;
import nl.zenmebex.lokaalalarmsysteem.communication.responses.parts.UserPart;

@EFragment(R.layout.fragment_show_other_profile)
public class ProfileShowOtherFragment extends BaseFragment {

    @ViewById(R.id.name)
    protected TextView nameView;

    @ViewById(R.id.emailAdres)
    protected TextView emailView;

    @ViewById(R.id.phoneNumber)
    protected TextView phoneView;

    @ViewById(R.id.streetName)
    protected TextView addressView;

    @ViewById(R.id.city)
    protected TextView cityView;

    @ViewById(R.id.addContactbutton)
    protected Button addContactButton;

    @ViewById(R.id.inviteAdminButton)
    protected Button inviteAdminButton;

    @ViewById(R.id.previousButton)
    protected Button actionButtonOne;

    @ViewById(R.id.nextButton)
    protected Button actionButtonTwo;

    @ViewById(R.id.otherPhoto)
    protected ImageView pictureView;

    /**
     * Set only after a successful load, from the worker thread; it stays null until then, so both
     * button handlers check it.
     */
    protected UserPart user;

    /**
     * Cast in onCreate, so this fragment only works hosted by TabsFragmentActivity_; it is set
     * before onStart starts a load.
     */
    TabsFragmentActivity_ activity;

    /**
     * Returns -1 when there are no arguments or no userId; loadProfile skips any id not above
     * zero.
     */
    private long getUserId() {
        return getArguments() != null ? getArguments().getLong("userId", -1) : -1;
    }

    /**
     * -1 when absent; passed as is to the invitation request.
     */
    private long getGroupId() {
        return getArguments() != null ? getArguments().getLong("groupId", -1) : -1;
    }

    /**
     * Missing arguments or a missing flag count as not admin, which hides the invite button.
     */
    private boolean isCurrentUserAdmin() {
        return getArguments() != null ? getArguments().getBoolean("isCurrentUserAdmin", false) : false;
    }

    private boolean isOtherUserAdmin() {
        return getArguments() != null ? getArguments().getBoolean("isOtherUserAdmin", false) : false;
    }

    @AfterViews
    protected void initViews() {

    }

    /**
     * Runs on a worker thread through the subclass override.
     */
    @Background
    protected void loadProfile() {

        long userId = getUserId();

        // A missing or non-positive id leaves the screen empty: no request and no error dialog.
        if (userId > 0) {

            UserOneGetResponse response = null;

            try {
                response = webserviceConnector.getUserProfile(userId, userSession.getToken());
            } catch (ApiException e) {
                activity.onSessionExpired();
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (response == null || !response.isValidResponse()) {
                showLoadError();
            } else {
                // user is assigned before showProfile is posted, so the button handlers see it
                // even if the UI update has not run yet.
                user = response.getData().getUser();
                showProfile(response);
            }
        }

    }

    @UiThread
    protected void showLoadError() {
        // Retry calls loadProfile again, which goes back to a worker thread; the other button pops
        // this fragment from the activity.
        dialogHelper.showDialog(getActivity(), getString(R.string.profile__generic_save_error_title),
                getString(R.string.tool__generic_retry), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        loadProfile();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        activity.popFragment(true);
                    }
                });
    }

    @UiThread
    protected void showInviteSuccess() {
        Log.e("profile", "adminInvitationSuccessfull");

        Toast.makeText(getActivity(), getString(R.string.profile__invite_success_message), Toast.LENGTH_LONG).show();
    }

    @UiThread
    protected void showInviteError() {
        Log.e("profile", "adminInvitationProblem");

        Toast.makeText(getActivity(), getString(R.string.profile__invite_error_message), Toast.LENGTH_LONG).show();
    }

    @Click(R.id.addContactbutton)
    protected void onAddContactClicked(View viewRef) {
        // Nothing to add before the profile has loaded.
        if (user == null) {
            return;
        }
        // ACTION_INSERT_OR_EDIT with the contact item type lets the user pick an existing contact
        // or create one, prefilled with the extras below.
        Intent i = new Intent(
                Intent.ACTION_INSERT_OR_EDIT);

        i.setType(ContactsContract.Contacts.CONTENT_ITEM_TYPE);

        i.putExtra(ContactsContract.Intents.Insert.NAME, user.getName());

        i.putExtra(ContactsContract.Intents.Insert.EMAIL, user.getEmail());
        i.putExtra(ContactsContract.Intents.Insert.PHONE, user.getPhoneNumber());

        // The postal line is address, comma, city, space, zip, for example "Street 1, Town 1234";
        // a null part shows as the text "null".
        i.putExtra(ContactsContract.Intents.Insert.POSTAL, user.getAddress() + ", " + user
                .getCity() + " " + user.getZipCode());

        startActivity(i);
    }

    /**
     * Runs on a worker thread and requests an invitation with the role "ADMIN", the name
     * MemberRole.ADMIN.toString() returns.
     */
    @Background
    protected void sendAdminInvitation(String email, long groupId) {

        InvitationsSentPostResponse response = null;


        try {
            response = webserviceConnector.postInvitationsSentRequest(userSession.getToken(),
                    groupId, email,
                    MemberRole.ADMIN.toString()
            );

        } catch (ApiException e) {
            activity.onSessionExpired();
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A null response, left by a printed exception, and an invalid one both end in the error
        // toast.
        if (response == null || !response.isValidResponse()) {
            showInviteError();
        } else {
            showInviteSuccess();
        }

    }

    /**
     * Runs on the UI thread because it sets views; it reads the user from the response, not from
     * the field.
     */
    @UiThread
    protected void showProfile(UserOneGetResponse response) {

        // This local shadows the user field.
        UserPart user = response.getData().getUser();

        nameView.setText(user.getName());
        emailView.setText(user.getEmail());
        phoneView.setText(user.getPhoneNumber());
        addressView.setText(user.getAddress());
        // City and zip are joined by one space, for example "Town 1234".
        cityView.setText(user.getCity() + " " + user.getZipCode());

        // Without a picture the ImageView keeps what the layout gave it.
        if (user.getPicture() != null) {

            Picasso
                    .with(getActivity())
                    .load(ServerConfig.baseUrl + "/" + user.getPicture().getPath())
                    .placeholder(R.drawable.image_placeholder)
                    .error(R.drawable.image_placeholder)
                    .centerCrop()
                    .resizeDimen(R.dimen.profile_image_size, R.dimen.profile_image_size)
                    .into(pictureView);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Ties this fragment to TabsFragmentActivity_; any other host activity makes this cast
        // throw ClassCastException.
        activity = (TabsFragmentActivity_) getActivity();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Loads on every start, so coming back to this fragment refreshes the profile.
        loadProfile();
    }

    @Click(R.id.inviteAdminButton)
    protected void onInviteAdminClicked(View viewRef) {
        // Mirrors the visibility rule in onResume, so nothing is sent before the profile loads, by
        // a non-admin viewer, or for a user who is already admin.
        if (user != null && isCurrentUserAdmin() && !isOtherUserAdmin()) {

            sendAdminInvitation(user.getEmail(), getGroupId());
        }
    }

    @Override
    public void onResume() {

        super.onResume();

        // Passes a title and null listeners to the activity, clearing whatever it held for these
        // slots.
        activity.setSectionTitle(getString(R.string.profile__details_view_title));

        activity.setItemClickListener(0, null);

        activity.setItemLongClickListener(0, null);

        activity.setItemClickListenerByTag(null, null);

        // The layout's previous and next buttons are not used on this screen.
        actionButtonTwo.setVisibility(View.GONE);
        actionButtonOne.setVisibility(View.GONE);

        // Visible only when the viewer is admin and the other user is not: viewer true with other
        // false gives VISIBLE, and the other three combinations give GONE.
        if (!isCurrentUserAdmin() || isOtherUserAdmin()) {
            inviteAdminButton.setVisibility(View.GONE);
        } else {
            inviteAdminButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
