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
  private Handler handler = new Handler();

  private void bindViews() {
    titleText = ((TextView)findViewById(R.id.alarm_wizard_people_title));
    participantList = ((ListView)findViewById(R.id.alarm_wizard_people_list));
    AdapterView localAdapterView = (AdapterView)findViewById(R.id.alarm_wizard_people_list);
    if (localAdapterView != null)
      localAdapterView.setOnItemClickListener(new AdapterView.OnItemClickListener()
      {
        public void onItemClick(AdapterView<?> paramAnonymousAdapterView, View paramAnonymousView, int paramAnonymousInt, long paramAnonymousLong)
        {
          AlarmWizard2AnotherAddressPeopleInGroupsFragment.this.onParticipantClicked(paramAnonymousInt);
        }
      });
    ((AppUserSession)this.userSession).refreshDevice();
    ((DialogHelper_)this.dialogHelper).afterSetContentView();
    ((WebserviceConnector_)this.webserviceConnector).afterSetContentView_();
    onViewsReady();
  }

  private void readArguments() {
    Bundle localBundle = getArguments();
    if (localBundle != null)
    {
      if (localBundle.containsKey("location"))
        try
        {
          this.location = localBundle.getString("location");
        }
        catch (ClassCastException localClassCastException5)
        {
          Log.e("AlarmWizard2AnotherAddressPeopleInGroupsFragment_", "Could not cast argument to the expected type, the field is left to its default value", localClassCastException5);
        }
      if (localBundle.containsKey("selectedAlarmType"))
        try
        {
          this.alarmType = localBundle.getInt("selectedAlarmType");
        }
        catch (ClassCastException localClassCastException4)
        {
          Log.e("AlarmWizard2AnotherAddressPeopleInGroupsFragment_", "Could not cast argument to the expected type, the field is left to its default value", localClassCastException4);
        }
      if (localBundle.containsKey("selectedGroupName"))
        try
        {
          this.groupName = localBundle.getString("selectedGroupName");
        }
        catch (ClassCastException localClassCastException3)
        {
          Log.e("AlarmWizard2AnotherAddressPeopleInGroupsFragment_", "Could not cast argument to the expected type, the field is left to its default value", localClassCastException3);
        }
      if (localBundle.containsKey("selectedGroupId"))
        try
        {
          this.groupId = localBundle.getLong("selectedGroupId");
        }
        catch (ClassCastException localClassCastException2)
        {
          Log.e("AlarmWizard2AnotherAddressPeopleInGroupsFragment_", "Could not cast argument to the expected type, the field is left to its default value", localClassCastException2);
        }
    }
  }

  private void setupServices(Bundle paramBundle)
  {
    readArguments();
    this.userSession = AppUserSession.getInstance(getActivity());
    this.dialogHelper = DialogHelper_.getInstance(getActivity());
    this.webserviceConnector = WebserviceConnector_.getInstance_(getActivity());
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
        catch (RuntimeException localRuntimeException)
        {
          Log.e("AlarmWizard2AnotherAddressPeopleInGroupsFragment_", "A runtime exception was thrown while executing code in a runnable", localRuntimeException);
        }
      }
    });
  }

  @Override
  public void updateParticipantAdapter()
  {
    this.handler.post(new Runnable()
    {
      public void run()
      {
        try
        {
          AlarmWizard2AnotherAddressPeopleInGroupsFragment.super.updateParticipantAdapter();
          return;
        }
        catch (RuntimeException localRuntimeException)
        {
          Log.e("AlarmWizard2AnotherAddressPeopleInGroupsFragment_", "A runtime exception was thrown while executing code in a runnable", localRuntimeException);
        }
      }
    });
  }

  @Override
  public void loadParticipants()
  {
    BackgroundExecutor.execute(new Runnable()
    {
      public void run()
      {
        try
        {
          AlarmWizard2AnotherAddressPeopleInGroupsFragment.super.loadParticipants();
          return;
        }
        catch (RuntimeException localRuntimeException)
        {
          Log.e("AlarmWizard2AnotherAddressPeopleInGroupsFragment_", "A runtime exception was thrown while executing code in a runnable", localRuntimeException);
        }
      }
    });
  }

  public View findViewById(int paramInt)
  {
    if (this.rootView == null)
      return null;
    return this.rootView.findViewById(paramInt);
  }

  @Override
  public void onCreate(Bundle paramBundle)
  {
    setupServices(paramBundle);
    super.onCreate(paramBundle);
  }

  @Override
  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    this.rootView = super.onCreateView(paramLayoutInflater, paramViewGroup, paramBundle);
    if (this.rootView == null)
      this.rootView = paramLayoutInflater.inflate(R.layout.fragment_alarm_wizard2_people, paramViewGroup, false);
    return this.rootView;
  }

  @Override
  public void onViewCreated(View paramView, Bundle paramBundle)
  {
    super.onViewCreated(paramView, paramBundle);
    bindViews();
  }
}
