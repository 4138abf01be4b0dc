/*
 * Collects email recipients and sends each an invitation to the group whose id arrives in the
 * "groupId" argument. Recipients live in a map keyed by address. They are added from the
 * group-select result (request 302) or the contacts picker (request 300, address looked up in
 * ContactsContract) and removed through the RecipientRemover callback. Every change calls
 * refreshList, which toggles the empty view and hands the adapter a fresh copy. Inviting hides the
 * send button, shows a progress dialog and calls sendInvitations, which posts one request per
 * listed contact and removes each success. If any recipient remains, a failure toast is shown; if
 * none remain, the fragment is popped.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.googlecode.androidannotations.annotations.AfterInject;
import com.googlecode.androidannotations.annotations.AfterViews;
import com.googlecode.androidannotations.annotations.Background;
import com.googlecode.androidannotations.annotations.Bean;
import com.googlecode.androidannotations.annotations.Click;
import com.googlecode.androidannotations.annotations.EFragment;
import com.googlecode.androidannotations.annotations.UiThread;
import com.googlecode.androidannotations.annotations.ViewById;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import nl.zenmebex.lokaalalarmsysteem.R;
import nl.zenmebex.lokaalalarmsysteem.activities.ContactsPickerActivity;
import nl.zenmebex.lokaalalarmsysteem.activities.GroupSelectEmailActivity_;
import nl.zenmebex.lokaalalarmsysteem.activities.TabsFragmentActivity_;

@EFragment(R.layout.activity_choose_reciepients_fragment)
public class GroupContactsFragment
  extends BaseFragment
  implements RecipientRemover
{
  @ViewById(R.id.recipients_list)
  protected ListView recipientList;
  @ViewById(R.id.select_group_button)
  protected Button selectGroupButton;
  @ViewById(R.id.add_contact_button)
  protected Button addContactButton;
  @ViewById(R.id.invite_button)
  protected Button sendButton;
  @ViewById(R.id.recipients_list_empty)
  protected RelativeLayout emptyView;
  private String logTag;
  private TabsFragmentActivity_ hostActivity;
  private GroupContactsAdapter recipientAdapter;
  private long groupId;
  private ProgressDialog progressDialog;
  /**
   * Keying by address makes duplicates detectable. HashMap order means the list is not in
   * insertion order.
   */
  private Map<String, GroupContactModel> recipients = new HashMap();
  
  @SuppressLint({"NewApi"})
  private void setupAdapter()
  {
    // The adapter gets a LinkedList snapshot of the values and this fragment as its
    // RecipientRemover.
    this.recipientAdapter = new GroupContactsAdapter(getActivity(), new LinkedList(this.recipients.values()), null, this);
    this.recipientList.setAdapter(this.recipientAdapter);
    ColorDrawable background = new ColorDrawable(getResources().getColor(17170445));
    // setBackground exists only from API 16, so older versions use setBackgroundDrawable.
    if (Build.VERSION.SDK_INT < 16) {
      this.recipientList.setBackgroundDrawable(background);
    } else {
      this.recipientList.setBackground(background);
    }
    this.recipientList.setDivider(new ColorDrawable(getResources().getColor(R.color.gray_dark)));
    this.recipientList.setDividerHeight(1);
  }
  
  private void refreshList()
  {
    // No recipients shows the empty view and hides both the list and the send button.
    if (this.recipients.size() > 0)
    {
      this.emptyView.setVisibility(View.GONE);
      this.recipientList.setVisibility(View.VISIBLE);
      this.sendButton.setVisibility(View.VISIBLE);
    }
    else
    {
      this.emptyView.setVisibility(View.VISIBLE);
      this.recipientList.setVisibility(View.GONE);
      this.sendButton.setVisibility(View.GONE);
    }
    // A new copy each time, so later map changes do not reach the adapter until the next refresh.
    this.recipientAdapter.updateItems(new LinkedList(this.recipients.values()));
  }
  
  @Override
  @UiThread
  protected void showErrorDialog()
  {
    this.dialogHelper.show(getActivity(), getString(R.string.dialog_error_title), getString(R.string.dialog_loading_message));
  }
  
  @AfterInject
  protected void afterInject() {}
  
  @AfterViews
  protected void afterViews()
  {
    setupAdapter();
    // hostActivity is set in onCreate, so this must run after it; the host's item listeners are
    // cleared with nulls.
    this.hostActivity.setSectionTitle(getString(R.string.title_groups));
    this.hostActivity.setItemClickListener(0, null);
    this.hostActivity.setItemClickListenerByTag(null, null);
    this.hostActivity.setItemLongClickListener(0, null);
  }
  
  @Click(R.id.select_group_button)
  protected void onSelectGroupClick()
  {
    startGroupSelect();
  }
  
  @Click(R.id.add_contact_button)
  protected void onPickContactClick()
  {
    startContactPicker();
  }
  
  @Click(R.id.invite_button)
  protected void onInviteClick()
  {
    // INVISIBLE keeps the button's space and blocks another send until enableSendButton shows it
    // again.
    this.sendButton.setVisibility(View.INVISIBLE);
    showProgressDialog();
    sendInvitations();
  }
  
  public void showProgressDialog()
  {
    // Starts at count "0", indeterminate and not cancelable.
    this.progressDialog = ProgressDialog.show(getActivity(), getString(R.string.invitations_sending_title), getString(R.string.invitations_sending_message, new Object[] { "0" }), true, false);
  }
  
  @UiThread
  protected void hideProgressDialog()
  {
    // Dismisses only a dialog that exists and is showing, so a call with none open does nothing.
    if ((this.progressDialog != null) && (this.progressDialog.isShowing())) {
      this.progressDialog.dismiss();
    }
  }
  
  @Background
  protected void sendInvitations()
  {
    try
    {
      // Loops over the adapter's snapshot, not the map, so removals inside the loop do not disturb
      // it. With items a, b, c where only b fails, the map keeps b, and onInvitationsFailed later
      // shows only b.
      for (int i = 0; i < this.recipientAdapter.getItems().size(); i++)
      {
        GroupContactModel contact = (GroupContactModel)this.recipientAdapter.getItems().get(i);
        // The user's own address is dropped without sending an invitation
        if (contact.getEmail().equals(this.userSession.getEmail()))
        {
          this.recipients.remove(contact.getEmail());
        }
        else
        {
          // Each contact is invited with role "MEMBER"; a response that is not valid leaves the
          // address in the map.
          if (this.webserviceConnector.postInvitationsSentRequest(this.userSession.getToken(), this.groupId, contact.getEmail(), "MEMBER").isValidResponse()) {
            this.recipients.remove(contact.getEmail());
          }
          // Shows the list position, not the number sent: for items [own address, x], sending x
          // shows "2".
          updateProgressMessage(String.valueOf(i + 1));
        }
      }
    }
    catch (ApiException e)
    {
      // An ApiException ends the loop and reports an expired session; unsent addresses stay in the
      // map, and the finally block still runs.
      this.hostActivity.onSessionExpired();
    }
    catch (Exception e)
    {
      e.printStackTrace();
      showErrorDialog();
    }
    finally
    {
      // Runs on success or either failure: dismisses the dialog, restores the button, then reports
      // by whether any recipient remains.
      hideProgressDialog();
      enableSendButton();
      if (this.recipients.size() > 0) {
        onInvitationsFailed();
      } else {
        onInvitationsSent();
      }
    }
  }
  
  @UiThread
  protected void enableSendButton()
  {
    this.sendButton.setVisibility(View.VISIBLE);
  }
  
  @UiThread
  protected void onInvitationsSent()
  {
    Log.d(getActivity().getClass().getName(), "All invitation have been sent");
    // Reached only when the map emptied, that is, every address was sent or was the user's own.
    this.hostActivity.popFragment(true);
  }
  
  @UiThread
  protected void onInvitationsFailed()
  {
    refreshList();
    Log.e(getActivity().getClass().getName(), "Not all invitation have been sent");
    Toast.makeText(getActivity(), getString(R.string.error_invitations_not_sent), Toast.LENGTH_LONG).show();
  }
  
  protected void startGroupSelect()
  {
    // 302 and 300 are the request codes matched in onActivityResult.
    startActivityForResult(new Intent(getActivity(), GroupSelectEmailActivity_.class), 302);
  }
  
  protected void startContactPicker()
  {
    startActivityForResult(new Intent(getActivity(), ContactsPickerActivity.class), 300);
  }
  
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // The group result is taken whenever data is present; resultCode is not checked.
    if ((302 == requestCode) && (data != null))
    {
      String email = data.getStringExtra("EMAIL");
      if (this.recipients.containsKey(email))
      {
        Toast.makeText(getActivity(), getString(R.string.error_recipient_duplicate), Toast.LENGTH_LONG).show();
      }
      else
      {
        this.recipients.put(email, new GroupContactModel(-1L, null, email, true, false, null, null));
        refreshList();
      }
    }
    // 0 is Activity.RESULT_CANCELED, so a cancelled picker is ignored. The "contact_email" extra
    // carries the email row id, not the address.
    if ((300 == requestCode) && (resultCode != 0))
    {
      String emailId = (String)data.getExtras().get("contact_email");
      addContactEmail(emailId);
    }
  }
  
  @Override
  public void removeRecipient(String email)
  {
    // Called from the adapter's rows; refreshList hides the list once the last one goes.
    this.recipients.remove(email);
    refreshList();
  }
  
  @UiThread
  protected void updateProgressMessage(String count)
  {
    // Ignored when the dialog is gone.
    if ((this.progressDialog != null) && (this.progressDialog.isShowing())) {
      this.progressDialog.setMessage(getString(R.string.invitations_sending_message, new Object[] { count }));
    }
  }
  
  public void addContactEmail(String emailId)
  {
    Cursor cursor = null;
    String email = "";
    try
    {
      // Looks up a single email data row by its _id; "data1" is the column that holds the address
      // for email rows.
      cursor = getActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null, "_id=?", new String[] { emailId }, null);
      if (cursor.moveToFirst())
      {
        email = cursor.getString(cursor.getColumnIndex("data1"));
        Log.v(this.logTag, "Selected contact's email: " + email);
      }
      else
      {
        Log.w(this.logTag, "Selected contact hasn't got email");
      }
    }
    catch (Exception e)
    {
      Log.e(this.logTag, "Failed to get email", e);
    }
    finally
    {
      // Result handling sits in finally, so the user always gets a toast or a new row, even after
      // a query failure.
      if (cursor != null) {
        cursor.close();
      }
      // email stays "" when no row matched or the query threw, which gives the no-email toast.
      if (email.trim().length() == 0) {
        Toast.makeText(getActivity(), getString(R.string.error_contact_no_email), Toast.LENGTH_LONG).show();
      } else if (this.recipients.containsKey(email)) {
        Toast.makeText(getActivity(), getString(R.string.error_recipient_duplicate), Toast.LENGTH_LONG).show();
      } else {
        this.recipients.put(email, new GroupContactModel(-1L, null, email, true, false, null, null));
        refreshList();
      }
    }
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    this.logTag = getActivity().getClass().getName();
    this.hostActivity = ((TabsFragmentActivity_)getActivity());
    // getArguments must be non-null here; a missing "groupId" key reads as 0.
    this.groupId = getArguments().getLong("groupId");
  }
}
