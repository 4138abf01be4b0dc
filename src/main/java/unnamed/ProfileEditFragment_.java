/*
 * Binds the profile edit screen's views and click handlers onto the ProfileEditFragment fields,
 * and moves that class's work between threads. The order is fixed: onCreate sets the user session,
 * webservice connector and dialog helper, onCreateView stores rootView, and onViewCreated runs
 * bindViews. bindViews does every lookup through findView, so it needs rootView. loadProfile and
 * uploadProfile run the parent body on BackgroundExecutor. The show methods and fillFields post
 * the parent body to handler, so code on a background thread can call them and still reach the
 * thread that built the fragment. Each wrapper catches a RuntimeException from the parent body and
 * only logs it.
 */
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

public final class ProfileEditFragment_
  extends ProfileEditFragment
{
  private View rootView;
  /**
   * Created when the fragment object is built, so it posts to the Looper of that thread; every
   * posted parent body runs there, one at a time, in post order.
   */
  private Handler handler = new Handler();
  
  /**
   * Must run only after rootView is set; before that findView returns null and every field below
   * stays null. Each cast throws ClassCastException if the view under that ID has another type.
   * The listener setup is guarded, so a layout without one of those IDs simply gets no handler.
   * The three helper casts rely on the concrete classes that initDependencies assigned, and
   * setUpScreen runs last so it sees every field already bound.
   */
  private void bindViews()
  {
    this.zipField = ((EditText)findView(2131427465));
    this.emailField = ((EditText)findView(2131427462));
    this.photoButton = ((ImageButton)findView(2131427461));
    this.phoneField = ((EditText)findView(2131427463));
    this.addressField = ((EditText)findView(2131427464));
    this.nameField = ((EditText)findView(2131427460));
    this.cityField = ((EditText)findView(2131427466));
    View saveView = findView(2131427467);
    if (saveView != null) {
      saveView.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          ProfileEditFragment_.this.saveProfile();
        }
      });
    }
    // This is the same ID as photoButton, so the listener lands on that button.
    View photoView = findView(2131427461);
    if (photoView != null) {
      photoView.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          ProfileEditFragment_.this.onPhotoClick(view);
        }
      });
    }
    View cancelView = findView(2131427468);
    if (cancelView != null) {
      cancelView.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          ProfileEditFragment_.this.onCancelClick(view);
        }
      });
    }
    ((AppUserSession)this.userSession).refreshDevice();
    ((WebserviceConnector_)this.webserviceConnector).afterSetContentView_();
    ((DialogHelper_)this.dialogHelper).afterSetContentView();
    setUpScreen();
  }
  
  /**
   * The dependencies must exist before super.onCreate runs, because the base lifecycle may use them. That
   * is why onCreate calls this first.
   */
  private void initDependencies(Bundle savedInstanceState)
  {
    this.userSession = AppUserSession.getInstance(getActivity());
    this.webserviceConnector = WebserviceConnector_.getInstance_(getActivity());
    this.dialogHelper = DialogHelper_.getInstance(getActivity());
    initActivity();
  }
  
  @Override
  public void showErrorDialog()
  {
    // Posting defers the parent body even when this is called on the handler's own thread: it runs
    // after the current callback returns, not inline.
    this.handler.post(new Runnable()
    {
      public void run()
      {
        try
        {
          ProfileEditFragment_.super.showErrorDialog();
          return;
        }
        catch (RuntimeException e)
        {
          Log.e("ProfileEditFragment_", "A runtime exception was thrown while executing code in a runnable", e);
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
        catch (RuntimeException e)
        {
          Log.e("ProfileEditFragment_", "A runtime exception was thrown while executing code in a runnable", e);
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
        catch (RuntimeException e)
        {
          Log.e("ProfileEditFragment_", "A runtime exception was thrown while executing code in a runnable", e);
        }
      }
    });
  }
  
  @Override
  public void loadProfile()
  {
    // Returns at once and the parent body runs on a BackgroundExecutor thread, so a caller cannot
    // assume the profile is loaded when this returns.
    BackgroundExecutor.execute(new Runnable()
    {
      public void run()
      {
        try
        {
          ProfileEditFragment_.super.loadProfile();
          return;
        }
        catch (RuntimeException e)
        {
          Log.e("ProfileEditFragment_", "A runtime exception was thrown while executing code in a runnable", e);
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
        catch (RuntimeException e)
        {
          Log.e("ProfileEditFragment_", "A runtime exception was thrown while executing code in a runnable", e);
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
        catch (RuntimeException e)
        {
          Log.e("ProfileEditFragment_", "A runtime exception was thrown while executing code in a runnable", e);
        }
      }
    });
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // A view from the parent takes precedence; the layout is inflated here only when the parent
    // returns null, with attachToRoot false because the fragment manager adds the returned view to
    // container itself.
    this.rootView = super.onCreateView(inflater, container, savedInstanceState);
    if (this.rootView == null) {
      this.rootView = inflater.inflate(2130903067, container, false);
    }
    return this.rootView;
  }
  
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // The parent sees every result first. After that, only request code 401 is routed to
    // onPhotoResult with the result code and intent; any other code is left to the parent alone.
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode)
    {
    case 401: 
      onPhotoResult(resultCode, data);
      break;
    default: 
      break;
    }
  }
  
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    bindViews();
  }
  
  @Override
  public void uploadProfile(final UserOnePostParams.UserOnePostDataPart params)
  {
    // params is final so the runnable can capture it; the parent upload reads it later, whenever
    // the background thread reaches it.
    BackgroundExecutor.execute(new Runnable()
    {
      public void run()
      {
        try
        {
          ProfileEditFragment_.super.uploadProfile(params);
          return;
        }
        catch (RuntimeException e)
        {
          Log.e("ProfileEditFragment_", "A runtime exception was thrown while executing code in a runnable", e);
        }
      }
    });
  }
  
  @Override
  public void showFieldErrors(final UsersPostResponse.ErrorPart errors)
  {
    this.handler.post(new Runnable()
    {
      public void run()
      {
        try
        {
          ProfileEditFragment_.super.showFieldErrors(errors);
          return;
        }
        catch (RuntimeException e)
        {
          Log.e("ProfileEditFragment_", "A runtime exception was thrown while executing code in a runnable", e);
        }
      }
    });
  }
  
  /**
   * Returns null until onCreateView has stored rootView, and also for an ID that the view tree
   * does not contain.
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
    // Dependencies are set before the parent's onCreate, which is the reverse of ProfileViewFragment.onCreate.
    initDependencies(savedInstanceState);
    super.onCreate(savedInstanceState);
  }
}
