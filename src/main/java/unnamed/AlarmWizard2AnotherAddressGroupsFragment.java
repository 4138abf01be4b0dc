package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.googlecode.androidannotations.api.BackgroundExecutor;

import nl.zenmebex.lokaalalarmsysteem.R;
import nl.zenmebex.lokaalalarmsysteem.communication.WebserviceConnector_;

public final class AlarmWizard2AnotherAddressGroupsFragment
    extends AlarmGroupsFragment {
  private View rootView;
  private Handler handler = new Handler();

  private void bindViews() {
    titleText = ((TextView)findViewById(R.id.alarm_wizard_people_title));
    addButton = ((Button)findViewById(R.id.AlarmWizard_AddPeopleButton));
    groupList = ((ListView)findViewById(R.id.alarm_wizard_people_list));
    AdapterView localAdapterView = (AdapterView)findViewById(R.id.alarm_wizard_people_list);
    if (localAdapterView != null)
      localAdapterView.setOnItemClickListener(new AdapterView.OnItemClickListener()
      {
        public void onItemClick(AdapterView<?> paramAnonymousAdapterView, View paramAnonymousView, int paramAnonymousInt, long paramAnonymousLong)
        {
          AlarmWizard2AnotherAddressGroupsFragment.this.onGroupClicked(paramAnonymousInt);
        }
      });
    ((WebserviceConnector_)this.webserviceConnector).afterSetContentView_();
    ((DialogHelper_)this.dialogHelper).afterSetContentView();
    ((AppUserSession)this.userSession).refreshDevice();
    onViewsReady();
  }

  private void readArguments() {
    Bundle localBundle = getArguments();
    if (localBundle != null)
    {
      if (localBundle.containsKey("selectedAlarmType"))
        try
        {
          this.alarmType = localBundle.getInt("selectedAlarmType");
        }
        catch (ClassCastException localClassCastException3)
        {
          Log.e("AlarmWizard2AnotherAddressFragment_", "Could not cast argument to the expected type, the field is left to its default value", localClassCastException3);
        }
      if (localBundle.containsKey("location"))
        try
        {
          this.location = localBundle.getString("location");
        }
        catch (ClassCastException localClassCastException2)
        {
          Log.e("AlarmWizard2AnotherAddressFragment_", "Could not cast argument to the expected type, the field is left to its default value", localClassCastException2);
        }
    }
  }

  private void setupServices(Bundle paramBundle)
  {
    readArguments();
    this.webserviceConnector = WebserviceConnector_.getInstance_(getActivity());
    this.dialogHelper = DialogHelper_.getInstance(getActivity());
    this.userSession = AppUserSession.getInstance(getActivity());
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
          AlarmWizard2AnotherAddressGroupsFragment.super.showErrorDialog();
          return;
        }
        catch (RuntimeException localRuntimeException)
        {
          Log.e("AlarmWizard2AnotherAddressFragment_", "A runtime exception was thrown while executing code in a runnable", localRuntimeException);
        }
      }
    });
  }

  @Override
  public void updateGroupAdapter()
  {
    this.handler.post(new Runnable()
    {
      public void run()
      {
        try
        {
          AlarmWizard2AnotherAddressGroupsFragment.super.updateGroupAdapter();
          return;
        }
        catch (RuntimeException localRuntimeException)
        {
          Log.e("AlarmWizard2AnotherAddressFragment_", "A runtime exception was thrown while executing code in a runnable", localRuntimeException);
        }
      }
    });
  }

  @Override
  public void loadGroups()
  {
    BackgroundExecutor.execute(new Runnable()
    {
      public void run()
      {
        try
        {
          AlarmWizard2AnotherAddressGroupsFragment.super.loadGroups();
          return;
        }
        catch (RuntimeException localRuntimeException)
        {
          Log.e("AlarmWizard2AnotherAddressFragment_", "A runtime exception was thrown while executing code in a runnable", localRuntimeException);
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
