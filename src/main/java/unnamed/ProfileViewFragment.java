/*
 * Shows the current session user's profile and lets the user open the edit screen or delete the
 * account. onStart calls loadUser, which fetches the profile with the session's user ID and token.
 * It then calls showUser to fill the text views and picture, or showRetryDialog, whose confirm
 * button calls loadUser again. The delete button asks for confirmation first; deleteUser then
 * calls the connector, and handleDeleteResponse either logs the user out or reports the error. The
 * activity field, set in onCreate, is the host that receives navigation, logout and session-expiry
 * calls.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;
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
import nl.zenmebex.lokaalalarmsysteem.communication.responses.BaseResponse;
import nl.zenmebex.lokaalalarmsysteem.communication.responses.UserOneGetResponse;

@EFragment(R.layout.fragment_profile_view)
public class ProfileViewFragment
  extends BaseFragment
{
  @ViewById(R.id.profile_name)
  protected TextView nameView;
  @ViewById(R.id.profile_email)
  protected TextView emailView;
  @ViewById(R.id.profile_phone)
  protected TextView phoneView;
  @ViewById(R.id.profile_address)
  protected TextView addressView;
  @ViewById(R.id.profile_city_zip)
  protected TextView cityZipView;
  @ViewById(R.id.profile_edit_hidden)
  protected Button editButtonHidden;
  @ViewById(R.id.profile_picture)
  protected ImageView pictureView;
  @ViewById(R.id.profile_edit)
  protected Button editButton;
  @ViewById(R.id.profile_delete)
  protected Button deleteButton;
  @ViewById(R.id.profile_retry)
  protected Button retryButton;
  /**
   * Set in onCreate by casting getActivity(); it is null until then, and a host of another type
   * makes that cast throw ClassCastException.
   */
  private TabsFragmentActivity_ activity;
  
  @AfterViews
  protected void hideRetryButton()
  {
    // GONE means the button takes no layout space. This needs retryButton bound, which is why it
    // is an @AfterViews step.
    this.retryButton.setVisibility(View.GONE);
  }
  
  @Background
  protected void deleteUser()
  {
    // Uses the same session user ID and token as loadUser, and hands the connector's result to
    // handleDeleteResponse without checking it here.
    handleDeleteResponse(this.webserviceConnector.deleteCurrentUser(this.userSession.getUserId(), this.userSession.getToken()));
  }
  
  @Background
  protected void loadUser()
  {
    UserOneGetResponse response;
    try
    {
      response = this.webserviceConnector.getUserProfile(this.userSession.getUserId(), this.userSession.getToken());
    }
    catch (ApiException e)
    {
      // An ApiException counts as an expired session: the host handles it, and no retry dialog is
      // shown.
      this.activity.onSessionExpired();
      return;
    }
    catch (Exception e)
    {
      // Any other failure is treated like an empty reply, so it falls through to the retry dialog
      // below.
      e.printStackTrace();
      response = null;
    }
    // A null response and an invalid one both lead to showRetryDialog; only a valid response
    // reaches showUser.
    if ((response != null) && (response.isValidResponse())) {
      showUser(response);
    } else {
      showRetryDialog();
    }
  }
  
  @UiThread
  protected void showRetryDialog()
  {
    // The confirm listener reloads through loadUser. The cancel listener does nothing, so no
    // reload happens until onStart runs again.
    this.dialogHelper.showConfirmDialog(getActivity(), getString(R.string.dialog_error_title), getString(R.string.dialog_retry_message), new DialogInterface.OnClickListener()
    {
      public void onClick(DialogInterface dialog, int which)
      {
        ProfileViewFragment.this.loadUser();
      }
    }, new DialogInterface.OnClickListener()
    {
      public void onClick(DialogInterface dialog, int which) {}
    });
  }
  
  @Click(R.id.profile_edit)
  protected void openEditProfile(View view)
  {
    // Creates a fresh ProfileEditFragment_ on each click and hands it to the host under the
    // profile title.
    this.activity.showFragment(getString(R.string.title_profile), new ProfileEditFragment_(), true, true);
  }
  
  @UiThread
  protected void handleDeleteResponse(BaseResponse response)
  {
    // On a valid reply the host logs the user out, and nothing else in this method runs.
    if (response.isValidResponse())
    {
      this.activity.logoutUser();
      return;
    }
    // Error codes are checked in order, and the first match shows its message and returns. Any
    // code that matches none of them falls through to the generic delete-error toast at the end.
    // Only USER_IS_ADMIN gets a dialog instead of a toast.
    if (ErrorCode.NO_USER_FOUND == response.getErrorCode())
    {
      Toast.makeText(getActivity(), getString(R.string.error_no_user_found), Toast.LENGTH_LONG).show();
      return;
    }
    if (ErrorCode.PERMISSION_DENIED == response.getErrorCode())
    {
      Toast.makeText(getActivity(), getString(R.string.error_permission_denied), Toast.LENGTH_LONG).show();
      return;
    }
    if (ErrorCode.USER_IS_ADMIN == response.getErrorCode())
    {
      this.dialogHelper.showMessageDialog(getActivity(), getString(R.string.error_user_is_admin_title), getString(R.string.error_user_is_admin_message));
      return;
    }
    Toast.makeText(getActivity(), getString(R.string.error_delete_account), Toast.LENGTH_LONG).show();
  }
  
  @UiThread
  protected void showUser(UserOneGetResponse response)
  {
    this.nameView.setText(response.getData().getUser().getName());
    this.emailView.setText(response.getData().getUser().getEmail());
    this.phoneView.setText(response.getData().getUser().getPhoneNumber());
    this.addressView.setText(response.getData().getUser().getAddress());
    // City and zip are read separately and a null becomes an empty string. So city Delft with zip
    // 2611 shows "Delft 2611", a null zip shows "Delft " with a trailing space, and both null show
    // a single space.
    String city = response.getData().getUser().getCity();
    String zipCode = response.getData().getUser().getZipCode();
    if (city == null) {
      city = "";
    }
    StringBuilder cityZip = new StringBuilder().append(city).append(" ");
    if (zipCode == null) {
      zipCode = "";
    }
    this.cityZipView.setText(cityZip.append(zipCode).toString());
    // With no picture, the image view keeps whatever it already shows. Otherwise the placeholder
    // appears while loading and on error, and the image is center-cropped to a square of
    // profile_image_size on each side.
    if (response.getData().getUser().getPicture() != null)
    {
      // Picture path is relative to the server base address
      Picasso.with(getActivity()).load(ServerConfig.baseUrl + "/" + response.getData().getUser().getPicture().getPath()).placeholder(R.drawable.image_placeholder).error(R.drawable.image_placeholder).centerCrop().resizeDimen(R.dimen.profile_image_size, R.dimen.profile_image_size).into(this.pictureView);
    }
  }
  
  @Click(R.id.profile_delete)
  protected void confirmDelete(View view)
  {
    // deleteUser runs only from the confirm listener; the cancel listener just dismisses the
    // dialog.
    this.dialogHelper.showConfirmDialog(getActivity(), getString(R.string.delete_account_title), getString(R.string.delete_account_message), new DialogInterface.OnClickListener()
    {
      public void onClick(DialogInterface dialog, int which)
      {
        ProfileViewFragment.this.deleteUser();
      }
    }, new DialogInterface.OnClickListener()
    {
      public void onClick(DialogInterface dialog, int which)
      {
        dialog.dismiss();
      }
    });
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Assigned after super.onCreate, so nothing reached from the parent's onCreate can use
    // activity yet.
    this.activity = ((TabsFragmentActivity_)getActivity());
  }
  
  @Override
  public void onStart()
  {
    super.onStart();
    // The profile is reloaded every time onStart runs, not only once.
    loadUser();
  }
  
  @Override
  public void onResume()
  {
    super.onResume();
    this.activity.setSectionTitle(getString(R.string.title_profile));
    // Clears the host's item click, long-click and tag-based listeners by passing null for each.
    this.activity.setItemClickListener(0, null);
    this.activity.setItemLongClickListener(0, null);
    this.activity.setItemClickListenerByTag(null, null);
    // The visible edit button replaces the hidden one.
    this.editButtonHidden.setVisibility(View.GONE);
    this.editButton.setVisibility(View.VISIBLE);
    this.deleteButton.setVisibility(View.VISIBLE);
  }
}
