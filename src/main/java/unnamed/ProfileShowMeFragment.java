/*
 * Extends ProfileViewFragment to bind its view fields and click handlers, and to move its work
 * between threads, in the same pattern as ProfileEditFragment_. onCreate assigns the helpers,
 * onCreateView stores rootView, and onViewCreated runs initViews, which looks everything up
 * through findView. deleteUser and loadUser run the parent body on BackgroundExecutor.
 * showErrorDialog, showRetryDialog, handleDeleteResponse and showUser post the parent body to
 * handler, so the parent's load and delete flows cross back to the handler's thread for their
 * results. A RuntimeException from any wrapped parent body is logged under the
 * ProfileShowMeFragment_ tag and dropped.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.googlecode.androidannotations.api.BackgroundExecutor;

import nl.zenmebex.lokaalalarmsysteem.communication.WebserviceConnector_;
import nl.zenmebex.lokaalalarmsysteem.communication.responses.BaseResponse;
import nl.zenmebex.lokaalalarmsysteem.communication.responses.UserOneGetResponse;

public final class ProfileShowMeFragment
  extends ProfileViewFragment
{
  private View rootView;
  /**
   * Bound to the Looper of the thread that constructs the fragment; each posted parent body runs
   * there, in post order.
   */
  private Handler handler = new Handler();
  
  /**
   * Must run after onCreateView, because findView returns null without rootView. The edit and
   * delete listeners are attached only when those views exist. hideRetryButton comes last because
   * it dereferences retryButton, which is assigned at the top of this method.
   */
  private void initViews()
  {
    this.retryButton = ((Button)findView(2131427479));
    this.phoneView = ((TextView)findView(2131427474));
    this.emailView = ((TextView)findView(2131427472));
    this.editButton = ((Button)findView(2131427481));
    this.nameView = ((TextView)findView(2131427469));
    this.addressView = ((TextView)findView(2131427476));
    this.deleteButton = ((Button)findView(2131427482));
    this.cityZipView = ((TextView)findView(2131427477));
    this.pictureView = ((ImageView)findView(2131427470));
    this.editButtonHidden = ((Button)findView(2131427480));
    View editView = findView(2131427481);
    if (editView != null) {
      editView.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          ProfileShowMeFragment.this.openEditProfile(view);
        }
      });
    }
    View deleteView = findView(2131427482);
    if (deleteView != null) {
      deleteView.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          ProfileShowMeFragment.this.confirmDelete(view);
        }
      });
    }
    ((DialogHelper_)this.dialogHelper).afterSetContentView();
    ((WebserviceConnector_)this.webserviceConnector).afterSetContentView_();
    ((AppUserSession)this.userSession).refreshDevice();
    hideRetryButton();
  }
  
  /**
   * Called before super.onCreate, so the parent and later lifecycle steps see non-null helpers.
   */
  private void initDependencies(Bundle savedInstanceState)
  {
    this.dialogHelper = DialogHelper_.getInstance(getActivity());
    this.webserviceConnector = WebserviceConnector_.getInstance_(getActivity());
    this.userSession = AppUserSession.getInstance(getActivity());
  }
  
  @Override
  public void showErrorDialog()
  {
    this.handler.post(new Runnable()
    {
      public void run()
      {
        try
        {
          ProfileShowMeFragment.super.showErrorDialog();
          return;
        }
        catch (RuntimeException e)
        {
          Log.e("ProfileShowMeFragment_", "A runtime exception was thrown while executing code in a runnable", e);
        }
      }
    });
  }
  
  @Override
  public void deleteUser()
  {
    // The parent's delete confirmation calls deleteUser on this instance, so dynamic dispatch
    // lands here and the connector call runs on a background thread.
    BackgroundExecutor.execute(new Runnable()
    {
      public void run()
      {
        try
        {
          ProfileShowMeFragment.super.deleteUser();
          return;
        }
        catch (RuntimeException e)
        {
          Log.e("ProfileShowMeFragment_", "A runtime exception was thrown while executing code in a runnable", e);
        }
      }
    });
  }
  
  @Override
  public void loadUser()
  {
    // ProfileViewFragment.onStart and its retry dialog both call loadUser, and dispatch sends both
    // calls here, so every reload runs the network request off the calling thread.
    BackgroundExecutor.execute(new Runnable()
    {
      public void run()
      {
        try
        {
          ProfileShowMeFragment.super.loadUser();
          return;
        }
        catch (RuntimeException e)
        {
          Log.e("ProfileShowMeFragment_", "A runtime exception was thrown while executing code in a runnable", e);
        }
      }
    });
  }
  
  @Override
  public void showRetryDialog()
  {
    this.handler.post(new Runnable()
    {
      public void run()
      {
        try
        {
          ProfileShowMeFragment.super.showRetryDialog();
          return;
        }
        catch (RuntimeException e)
        {
          Log.e("ProfileShowMeFragment_", "A runtime exception was thrown while executing code in a runnable", e);
        }
      }
    });
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // The parent's view takes precedence; the fallback inflation does not attach to container and
    // leaves that to the fragment manager.
    this.rootView = super.onCreateView(inflater, container, savedInstanceState);
    if (this.rootView == null) {
      this.rootView = inflater.inflate(2130903068, container, false);
    }
    return this.rootView;
  }
  
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    initViews();
  }
  
  @Override
  public void handleDeleteResponse(final BaseResponse response)
  {
    // The response is captured and handled later on the handler's thread; anything the parent
    // throws while handling it lands in the catch below and is only logged.
    this.handler.post(new Runnable()
    {
      public void run()
      {
        try
        {
          ProfileShowMeFragment.super.handleDeleteResponse(response);
          return;
        }
        catch (RuntimeException e)
        {
          Log.e("ProfileShowMeFragment_", "A runtime exception was thrown while executing code in a runnable", e);
        }
      }
    });
  }
  
  @Override
  public void showUser(final UserOneGetResponse response)
  {
    this.handler.post(new Runnable()
    {
      public void run()
      {
        try
        {
          ProfileShowMeFragment.super.showUser(response);
          return;
        }
        catch (RuntimeException e)
        {
          Log.e("ProfileShowMeFragment_", "A runtime exception was thrown while executing code in a runnable", e);
        }
      }
    });
  }
  
  /**
   * Null before onCreateView stores rootView, or when the ID is absent from the tree.
   */
  public View findView(int id)
  {
    if (this.rootView == null) {
      return null;
    }
    return this.rootView.findViewById(id);
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // super.onCreate here is ProfileViewFragment.onCreate, which casts the host to
    // TabsFragmentActivity_, so this fragment works only inside that activity type.
    initDependencies(savedInstanceState);
    super.onCreate(savedInstanceState);
  }
}
