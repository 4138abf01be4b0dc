/*
 * Ties AlarmPeopleListFragment to the fragment lifecycle by hand, following the same pattern as
 * the groups wrapper. onCreate reads four arguments (location, alarm type, group name, group id)
 * and obtains the user session, dialog helper and web-service connector before the parent onCreate
 * runs. onCreateView keeps the root view; onViewCreated binds the views and click listener and
 * then calls onViewsReady. loadParticipants is sent to BackgroundExecutor, while
 * updateParticipantAdapter and showErrorDialog are posted to a Handler, so the list is filled on
 * the thread that created the fragment. Each runnable logs a RuntimeException instead of letting
 * it escape.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.googlecode.androidannotations.api.BackgroundExecutor;

import nl.zenmebex.lokaalalarmsysteem.R;
import nl.zenmebex.lokaalalarmsysteem.communication.WebserviceConnector_;

public final class AlarmWizard2AnotherAddressPeopleInGroupsFragment
    extends AlarmPeopleListFragment {
  private View rootView;
  /**
   * No Looper is given, so posts go to the Looper of the thread that constructs this fragment.
   */
  private Handler handler = new Handler();

  private void bindViews() {
    titleText = ((TextView)findViewById(R.id.alarm_wizard_people_title));
    participantList = ((ListView)findViewById(R.id.alarm_wizard_people_list));
    // Looked up again as an AdapterView so the click listener can pass the raw position, with the
    // header at 0, to onParticipantClicked.
    AdapterView listView = (AdapterView)findViewById(R.id.alarm_wizard_people_list);
    if (listView != null)
      listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
      {
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
          AlarmWizard2AnotherAddressPeopleInGroupsFragment.this.onParticipantClicked(position);
        }
      });
    ((AppUserSession)this.userSession).refreshDevice();
    ((DialogHelper_)this.dialogHelper).afterSetContentView();
    ((WebserviceConnector_)this.webserviceConnector).afterSetContentView_();
    // Called after the collaborators' view callbacks because it starts loadParticipants, which
    // needs the connector and the session.
    onViewsReady();
  }

  private void readArguments() {
    Bundle args = getArguments();
    // Any missing key leaves its field at the Java default: null for location and groupName, 0 for
    // alarmType (the first AlarmCategory) and 0 for groupId.
    if (args != null)
    {
      if (args.containsKey("location"))
        try
        {
          this.location = args.getString("location");
        }
        catch (ClassCastException e)
        {
          Log.e("AlarmWizard2AnotherAddressPeopleInGroupsFragment_", "Could not cast argument to the expected type, the field is left to its default value", e);
        }
      if (args.containsKey("selectedAlarmType"))
        try
        {
          this.alarmType = args.getInt("selectedAlarmType");
        }
        catch (ClassCastException e)
        {
          Log.e("AlarmWizard2AnotherAddressPeopleInGroupsFragment_", "Could not cast argument to the expected type, the field is left to its default value", e);
        }
      if (args.containsKey("selectedGroupName"))
        try
        {
          this.groupName = args.getString("selectedGroupName");
        }
        catch (ClassCastException e)
        {
          Log.e("AlarmWizard2AnotherAddressPeopleInGroupsFragment_", "Could not cast argument to the expected type, the field is left to its default value", e);
        }
      // The group id is read with getLong, matching the putLong used by the groups step that
      // creates this fragment.
      if (args.containsKey("selectedGroupId"))
        try
        {
          this.groupId = args.getLong("selectedGroupId");
        }
        catch (ClassCastException e)
        {
          Log.e("AlarmWizard2AnotherAddressPeopleInGroupsFragment_", "Could not cast argument to the expected type, the field is left to its default value", e);
        }
    }
  }

  private void setupServices(Bundle savedInstanceState)
  {
    readArguments();
    this.userSession = AppUserSession.getInstance(getActivity());
    this.dialogHelper = DialogHelper_.getInstance(getActivity());
    this.webserviceConnector = WebserviceConnector_.getInstance_(getActivity());
    // getActivity() is non-null here because onCreate runs only after the fragment is attached.
    initActivity();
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
          AlarmWizard2AnotherAddressPeopleInGroupsFragment.super.showErrorDialog();
          return;
        }
        catch (RuntimeException e)
        {
          Log.e("AlarmWizard2AnotherAddressPeopleInGroupsFragment_", "A runtime exception was thrown while executing code in a runnable", e);
        }
      }
    });
  }

  @Override
  public void updateParticipantAdapter()
  {
    // The parent's adapter code runs later on the handler's thread; the participants field it
    // reads has already been replaced by the background load.
    this.handler.post(new Runnable()
    {
      public void run()
      {
        try
        {
          AlarmWizard2AnotherAddressPeopleInGroupsFragment.super.updateParticipantAdapter();
          return;
        }
        catch (RuntimeException e)
        {
          Log.e("AlarmWizard2AnotherAddressPeopleInGroupsFragment_", "A runtime exception was thrown while executing code in a runnable", e);
        }
      }
    });
  }

  @Override
  public void loadParticipants()
  {
    // The parent calls loadParticipants through dynamic dispatch from onViewsReady, so this
    // override moves the request off the calling thread.
    BackgroundExecutor.execute(new Runnable()
    {
      public void run()
      {
        try
        {
          AlarmWizard2AnotherAddressPeopleInGroupsFragment.super.loadParticipants();
          return;
        }
        catch (RuntimeException e)
        {
          Log.e("AlarmWizard2AnotherAddressPeopleInGroupsFragment_", "A runtime exception was thrown while executing code in a runnable", e);
        }
      }
    });
  }

  public View findViewById(int id)
  {
    // Returns null before onCreateView stores the root view, which is why binding waits for
    // onViewCreated.
    if (this.rootView == null)
      return null;
    return this.rootView.findViewById(id);
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // Arguments and services are set up before the parent onCreate, so later lifecycle steps find
    // them populated.
    setupServices(savedInstanceState);
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    this.rootView = super.onCreateView(inflater, container, savedInstanceState);
    if (this.rootView == null)
      this.rootView = inflater.inflate(R.layout.fragment_alarm_wizard2_people, container, false);
    return this.rootView;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    bindViews();
  }
}
