/*
 * Shows one message's detail screen by filling in the fields that MessageDetailFragment reads. In
 * onCreate it first copies the message arguments and fetches the session, webservice connector and
 * dialog helper for the host activity, and only then runs the parent's onCreate. onCreateView
 * stores the root view, and onViewCreated looks up the child views inside it before calling
 * setupViews. Calls go onCreate, then onCreateView, then onViewCreated, because findView only
 * works once rootView is set. showErrorDialog is re-posted through the handler rather than run
 * directly.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import nl.zenmebex.lokaalalarmsysteem.communication.WebserviceConnector_;

public final class EventsMessageFragment
  extends MessageDetailFragment
{
  private View rootView;
  /**
   * A no-argument Handler binds to the looper of the thread that constructs the fragment, so
   * posted work runs on that thread.
   */
  private Handler handler = new Handler();
  
  /**
   * Every lookup goes through findView, so an id that is missing from the layout leaves its field
   * null; casting null does not throw.
   */
  private void bindViews()
  {
    this.creatorNameView = ((TextView)findView(2131427445));
    this.contentView = ((TextView)findView(2131427444));
    this.footerView = ((TextView)findView(2131427400));
    this.titleView = ((TextView)findView(2131427398));
    this.dateView = ((TextView)findView(2131427399));
    this.rootLayout = ((RelativeLayout)findView(2131427396));
    this.photoView = ((ImageView)findView(2131427397));
    ((AppUserSession)this.userSession).refreshDevice();
    ((WebserviceConnector_)this.webserviceConnector).afterSetContentView_();
    ((DialogHelper_)this.dialogHelper).afterSetContentView();
    // Runs last so that setupViews sees every bound view and the refreshed helpers.
    setupViews();
  }
  
  /**
   * Each key is optional: a null bundle, an absent key or a value of the wrong type leaves that
   * field at its prior value, and the wrong type is logged instead of thrown.
   */
  private void readArguments()
  {
    Bundle arguments = getArguments();
    if (arguments != null)
    {
      if (arguments.containsKey("messageCreatorNameExtra")) {
        try
        {
          this.creatorName = arguments.getString("messageCreatorNameExtra");
        }
        catch (ClassCastException e)
        {
          Log.e("EventsMessageFragment_", "Could not cast argument to the expected type, the field is left to its default value", e);
        }
      }
      if (arguments.containsKey("messageCreatorPhotoPathExtra")) {
        try
        {
          this.creatorPhotoPath = arguments.getString("messageCreatorPhotoPathExtra");
        }
        catch (ClassCastException e)
        {
          Log.e("EventsMessageFragment_", "Could not cast argument to the expected type, the field is left to its default value", e);
        }
      }
      if (arguments.containsKey("messageContentExtra")) {
        try
        {
          this.content = arguments.getString("messageContentExtra");
        }
        catch (ClassCastException e)
        {
          Log.e("EventsMessageFragment_", "Could not cast argument to the expected type, the field is left to its default value", e);
        }
      }
      if (arguments.containsKey("messageIdExtra")) {
        try
        {
          // Read as a long, unlike the other string arguments.
          this.messageId = arguments.getLong("messageIdExtra");
        }
        catch (ClassCastException e)
        {
          Log.e("EventsMessageFragment_", "Could not cast argument to the expected type, the field is left to its default value", e);
        }
      }
      if (arguments.containsKey("messageFooterExtra")) {
        try
        {
          this.footer = arguments.getString("messageFooterExtra");
        }
        catch (ClassCastException e)
        {
          Log.e("EventsMessageFragment_", "Could not cast argument to the expected type, the field is left to its default value", e);
        }
      }
      if (arguments.containsKey("messageTitleExtra")) {
        try
        {
          this.title = arguments.getString("messageTitleExtra");
        }
        catch (ClassCastException e)
        {
          Log.e("EventsMessageFragment_", "Could not cast argument to the expected type, the field is left to its default value", e);
        }
      }
    }
  }
  
  private void initFields(Bundle savedInstanceState)
  {
    // Arguments are read first so initActivity, called last, can use both them and the three
    // helpers.
    readArguments();
    this.userSession = AppUserSession.getInstance(getActivity());
    this.webserviceConnector = WebserviceConnector_.getInstance_(getActivity());
    this.dialogHelper = DialogHelper_.getInstance(getActivity());
    initActivity();
  }
  
  @Override
  public void showErrorDialog()
  {
    // Queues the parent's dialog and returns at once, so it can be called from any thread. A
    // RuntimeException inside the runnable is logged and does not reach the caller.
    this.handler.post(() -> {
      try
      {
        super.showErrorDialog();
      }
      catch (RuntimeException e)
      {
        Log.e("EventsMessageFragment_", "A runtime exception was thrown while executing code in a runnable", e);
      }
    });
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // A view from the parent wins; the fallback layout is inflated with attachToRoot false because
    // the container attaches the returned view.
    this.rootView = super.onCreateView(inflater, container, savedInstanceState);
    if (this.rootView == null) {
      this.rootView = inflater.inflate(2130903062, container, false);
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
    // Returns null before onCreateView has stored a root, or when the id is absent.
    return this.rootView == null ? null : this.rootView.findViewById(id);
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // Fields are set up before super.onCreate, so the parent's onCreate already sees the userSession
    // and the arguments.
    initFields(savedInstanceState);
    super.onCreate(savedInstanceState);
  }
}
