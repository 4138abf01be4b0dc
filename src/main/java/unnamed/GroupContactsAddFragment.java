/*
 * Builds the screen for inviting contacts to a group on top of GroupContactsFragment. onCreate
 * fetches the dialog helper, session and webservice connector and calls afterInject before the
 * parent's onCreate. onViewCreated binds the list, the buttons and the empty view, and sends
 * clicks to the parent's handlers, ending with afterViews. sendInvitations runs the parent's loop
 * on BackgroundExecutor. The UI methods that loop calls (progress, hide, enable, sent, failed,
 * error) are overridden to post to the handler, so they run on the handler's thread in the order
 * they were called.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.googlecode.androidannotations.api.BackgroundExecutor;

import nl.zenmebex.lokaalalarmsysteem.communication.WebserviceConnector_;

public final class GroupContactsAddFragment
  extends GroupContactsFragment
{
  private View rootView;
  /**
   * Every override below posts to this one queue, so its runnables run in first-in, first-out
   * order.
   */
  Handler handler = new Handler();
  
  private void bindViews()
  {
    this.recipientList = ((ListView)findView(2131427452));
    this.addContactButton = ((Button)findView(2131427451));
    this.selectGroupButton = ((Button)findView(2131427450));
    this.emptyView = ((RelativeLayout)findView(2131427454));
    this.sendButton = ((Button)findView(2131427453));
    // A listener is attached only when the view exists, each one forwarding to the matching parent
    // handler.
    View view = findView(2131427450);
    if (view != null) {
      view.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          GroupContactsAddFragment.this.onSelectGroupClick();
        }
      });
    }
    view = findView(2131427451);
    if (view != null) {
      view.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          GroupContactsAddFragment.this.onPickContactClick();
        }
      });
    }
    view = findView(2131427453);
    if (view != null) {
      view.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          GroupContactsAddFragment.this.onInviteClick();
        }
      });
    }
    ((DialogHelper_)this.dialogHelper).afterSetContentView();
    ((AppUserSession)this.userSession).refreshDevice();
    ((AppUserSession)this.userSession).refreshDevice();
    ((WebserviceConnector_)this.webserviceConnector).afterSetContentView_();
    ((DialogHelper_)this.dialogHelper).afterSetContentView();
    // Must follow the bindings: afterViews calls setupAdapter, which uses recipientList.
    afterViews();
  }
  
  private void initFields(Bundle savedInstanceState)
  {
    this.dialogHelper = DialogHelper_.getInstance(getActivity());
    this.userSession = AppUserSession.getInstance(getActivity());
    this.userSession = AppUserSession.getInstance(getActivity());
    this.webserviceConnector = WebserviceConnector_.getInstance_(getActivity());
    this.dialogHelper = DialogHelper_.getInstance(getActivity());
    // Called after the helpers are assigned, before the parent's onCreate.
    afterInject();
  }
  
  @Override
  public void showErrorDialog()
  {
    // The runnable posts a second runnable, so the parent's dialog runs two turns of the queue
    // later. Each level logs its own RuntimeException.
    this.handler.post(() -> {
      try
      {
        this.handler.post(() -> {
          try
          {
            super.showErrorDialog();
          }
          catch (RuntimeException e)
          {
            Log.e("GroupContactsAddFragment_", "A runtime exception was thrown while executing code in a runnable", e);
          }
        });
      }
      catch (RuntimeException e)
      {
        Log.e("GroupContactsAddFragment_", "A runtime exception was thrown while executing code in a runnable", e);
      }
    });
  }
  
  @Override
  public void hideProgressDialog()
  {
    // Posted, so the progress dialog is dismissed on the handler's thread even when the background
    // loop calls this.
    this.handler.post(() -> {
      try
      {
        super.hideProgressDialog();
      }
      catch (RuntimeException e)
      {
        Log.e("GroupContactsAddFragment_", "A runtime exception was thrown while executing code in a runnable", e);
      }
    });
  }
  
  @Override
  public void sendInvitations()
  {
    // Returns immediately; the parent's loop, including its network requests, runs on a
    // BackgroundExecutor thread.
    BackgroundExecutor.execute(() -> {
      try
      {
        super.sendInvitations();
      }
      catch (RuntimeException e)
      {
        Log.e("GroupContactsAddFragment_", "A runtime exception was thrown while executing code in a runnable", e);
      }
    });
  }
  
  @Override
  public void enableSendButton()
  {
    // The parent's finally calls hideProgressDialog, this, then the sent or failed callback; all
    // post to the same handler, so they run in that order.
    this.handler.post(() -> {
      try
      {
        super.enableSendButton();
      }
      catch (RuntimeException e)
      {
        Log.e("GroupContactsAddFragment_", "A runtime exception was thrown while executing code in a runnable", e);
      }
    });
  }
  
  @Override
  public void onInvitationsSent()
  {
    // Deferred to the handler because the parent's version pops the fragment through the host
    // activity.
    this.handler.post(() -> {
      try
      {
        super.onInvitationsSent();
      }
      catch (RuntimeException e)
      {
        Log.e("GroupContactsAddFragment_", "A runtime exception was thrown while executing code in a runnable", e);
      }
    });
  }
  
  @Override
  public void onInvitationsFailed()
  {
    // Deferred to the handler because the parent's version refreshes the list and shows a Toast.
    this.handler.post(() -> {
      try
      {
        super.onInvitationsFailed();
      }
      catch (RuntimeException e)
      {
        Log.e("GroupContactsAddFragment_", "A runtime exception was thrown while executing code in a runnable", e);
      }
    });
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // Falls back to inflating its own layout, not attached to the container, when the parent
    // returns no view.
    this.rootView = super.onCreateView(inflater, container, savedInstanceState);
    if (this.rootView == null) {
      this.rootView = inflater.inflate(2130903064, container, false);
    }
    return this.rootView;
  }
  
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    bindViews();
  }
  
  public View findView(int id)
  {
    // Null until onCreateView has stored the root.
    return this.rootView == null ? null : this.rootView.findViewById(id);
  }
  
  @Override
  public void updateProgressMessage(String count)
  {
    // The count is captured per call, so each progress value is shown in the order it was posted.
    this.handler.post(() -> {
      try
      {
        super.updateProgressMessage(count);
      }
      catch (RuntimeException e)
      {
        Log.e("GroupContactsAddFragment_", "A runtime exception was thrown while executing code in a runnable", e);
      }
    });
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // Helpers are in place before the parent's onCreate, which reads arguments and the host
    // activity.
    initFields(savedInstanceState);
    super.onCreate(savedInstanceState);
  }
}
