package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import com.googlecode.androidannotations.api.BackgroundExecutor;

import nl.zenmebex.lokaalalarmsysteem.communication.WebserviceConnector_;
import nl.zenmebex.lokaalalarmsysteem.communication.postparams.UserOnePostParams;
import nl.zenmebex.lokaalalarmsysteem.communication.responses.UsersPostResponse;

/**
 * Wraps ProfileEditFragment to wire views, dependencies and threading by hand. UI-facing methods
 * are reposted to the main thread, and network-facing methods are sent to a background executor.
 */
public final class ProfileEditFragment_
  extends ProfileEditFragment
{
  private View rootView;
  private Handler handler = new Handler();
  
  /**
   * Binds every field and click listener from the root view, then initialises the helpers and
   * calls setUpScreen last, so the screen setup sees bound fields and ready helpers.
   */
  private void createImageIntent()
  {
    // findView returns null before onCreateView has set rootView, so these assignments only hold
    // real views when called from onViewCreated.
    this.zipField = ((EditText)findView(2131427465));
    this.emailField = ((EditText)findView(2131427462));
    this.photoButton = ((ImageButton)findView(2131427461));
    this.phoneField = ((EditText)findView(2131427463));
    this.addressField = ((EditText)findView(2131427464));
    this.nameField = ((EditText)findView(2131427460));
    this.cityField = ((EditText)findView(2131427466));
    View localView1 = findView(2131427467);
    // A layout lacking this id is tolerated: the listener is simply not attached.
    if (localView1 != null) {
      localView1.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramAnonymousView)
        {
          ProfileEditFragment_.this.saveProfile();
        }
      });
    }
    View localView2 = findView(2131427461);
    if (localView2 != null) {
      localView2.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramAnonymousView)
        {
          ProfileEditFragment_.this.onPhotoClick(paramAnonymousView);
        }
      });
    }
    View localView3 = findView(2131427468);
    if (localView3 != null) {
      localView3.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramAnonymousView)
        {
          ProfileEditFragment_.this.onCancelClick(paramAnonymousView);
        }
      });
    }
    ((AppUserSession)this.userSession).refreshDevice();
    ((WebserviceConnector_)this.webserviceConnector).afterSetContentView_();
    ((DialogHelper_)this.dialogHelper).afterSetContentView();
    // Must run after all fields above are bound, because it may read them.
    setUpScreen();
  }
  
  /**
   * The dependencies must exist before super.onCreate runs, because the base lifecycle may use them. That
   * is why onCreate calls this first.
   */
  private void initDependencies(Bundle paramBundle)
  {
    this.userSession = AppUserSession.getInstance(getActivity());
    this.webserviceConnector = WebserviceConnector_.getInstance_(getActivity());
    this.dialogHelper = DialogHelper_.getInstance(getActivity());
    initActivity();
  }
  
  @Override
  public void showErrorDialog()
  {
    // Posting to a Handler built on the creating thread moves the parent's UI work onto that
    // thread. A RuntimeException is logged and swallowed rather than crashing the looper.
    this.handler.post(new Runnable()
    {
      public void run()
      {
        try
        {
          ProfileEditFragment_.super.showErrorDialog();
          return;
        }
        catch (RuntimeException localRuntimeException)
        {
          Log.e("ProfileEditFragment_", "A runtime exception was thrown while executing code in a runnable", localRuntimeException);
        }
      }
    });
  }
  
  @Override
  public void showSavedMessage()
  {
    this.handler.post(new Runnable()
    {
      public void run()
      {
        try
        {
          ProfileEditFragment_.super.showSavedMessage();
          return;
        }
        catch (RuntimeException localRuntimeException)
        {
          Log.e("ProfileEditFragment_", "A runtime exception was thrown while executing code in a runnable", localRuntimeException);
        }
      }
    });
  }
  
  @Override
  public void showSaveError()
  {
    this.handler.post(new Runnable()
    {
      public void run()
      {
        try
        {
          ProfileEditFragment_.super.showSaveError();
          return;
        }
        catch (RuntimeException localRuntimeException)
        {
          Log.e("ProfileEditFragment_", "A runtime exception was thrown while executing code in a runnable", localRuntimeException);
        }
      }
    });
  }
  
  @Override
  public void loadProfile()
  {
    // The parent's loadProfile runs off the main thread. Its results reach the UI through the
    // posted overrides such as fillFields and showLoadError.
    BackgroundExecutor.execute(new Runnable()
    {
      public void run()
      {
        try
        {
          ProfileEditFragment_.super.loadProfile();
          return;
        }
        catch (RuntimeException localRuntimeException)
        {
          Log.e("ProfileEditFragment_", "A runtime exception was thrown while executing code in a runnable", localRuntimeException);
        }
      }
    });
  }
  
  @Override
  public void showLoadError()
  {
    this.handler.post(new Runnable()
    {
      public void run()
      {
        try
        {
          ProfileEditFragment_.super.showLoadError();
          return;
        }
        catch (RuntimeException localRuntimeException)
        {
          Log.e("ProfileEditFragment_", "A runtime exception was thrown while executing code in a runnable", localRuntimeException);
        }
      }
    });
  }
  
  @Override
  public void fillFields()
  {
    this.handler.post(new Runnable()
    {
      public void run()
      {
        try
        {
          ProfileEditFragment_.super.fillFields();
          return;
        }
        catch (RuntimeException localRuntimeException)
        {
          Log.e("ProfileEditFragment_", "A runtime exception was thrown while executing code in a runnable", localRuntimeException);
        }
      }
    });
  }
  
  @Override
  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    // The parent's view is preferred. The layout is inflated here only when the parent returns
    // null, with attachToRoot false because the framework attaches it.
    this.rootView = super.onCreateView(paramLayoutInflater, paramViewGroup, paramBundle);
    if (this.rootView == null) {
      this.rootView = paramLayoutInflater.inflate(2130903067, paramViewGroup, false);
    }
    return this.rootView;
  }
  
  @Override
  public void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    super.onActivityResult(paramInt1, paramInt2, paramIntent);
    // Only request code 401 is routed to onPhotoResult. Other results go to super alone.
    switch (paramInt1)
    {
    case 401: 
      onPhotoResult(paramInt2, paramIntent);
      break;
    default: 
      break;
    }
  }
  
  @Override
  public void onViewCreated(View paramView, Bundle paramBundle)
  {
    super.onViewCreated(paramView, paramBundle);
    // Views are bound only after super has finished, so rootView is already set.
    createImageIntent();
  }
  
  @Override
  public void uploadProfile(final UserOnePostParams.UserOnePostDataPart paramUserOnePostDataPart)
  {
    // The data part is captured as final so the background runnable uploads exactly the value
    // passed in.
    BackgroundExecutor.execute(new Runnable()
    {
      public void run()
      {
        try
        {
          ProfileEditFragment_.super.uploadProfile(paramUserOnePostDataPart);
          return;
        }
        catch (RuntimeException localRuntimeException)
        {
          Log.e("ProfileEditFragment_", "A runtime exception was thrown while executing code in a runnable", localRuntimeException);
        }
      }
    });
  }
  
  @Override
  public void showFieldErrors(final UsersPostResponse.ErrorPart paramErrorPart)
  {
    this.handler.post(new Runnable()
    {
      public void run()
      {
        try
        {
          ProfileEditFragment_.super.showFieldErrors(paramErrorPart);
          return;
        }
        catch (RuntimeException localRuntimeException)
        {
          Log.e("ProfileEditFragment_", "A runtime exception was thrown while executing code in a runnable", localRuntimeException);
        }
      }
    });
  }
  
  /**
   * Returns null until onCreateView has run, or when the id is absent, so callers must check for
   * null.
   */
  public View findView(int paramInt)
  {
    if (this.rootView == null) {
      return null;
    }
    return this.rootView.findViewById(paramInt);
  }
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    // Dependencies are set before the parent's onCreate, which is the reverse of ProfileViewFragment.onCreate.
    initDependencies(paramBundle);
    super.onCreate(paramBundle);
  }
}
