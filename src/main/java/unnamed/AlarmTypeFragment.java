/*
 * Shows the first alarm step as four category checkboxes and opens the second wizard step for the
 * one that is ticked. After injection it caches the hosting TabsFragmentActivity. After the views
 * are bound, setupViews maps checkbox ids to checkboxes, gives each one an AlarmTypeCheckListener,
 * and sets the activity's section title and list listeners. The listener calls openAlarmForm with
 * the ticked id, which stores the chosen category in a bundle and hands a new AlarmWizard2Fragment
 * to the activity. initActivity must run before setupViews, because setupViews dereferences
 * activity.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.googlecode.androidannotations.annotations.AfterInject;
import com.googlecode.androidannotations.annotations.AfterViews;
import com.googlecode.androidannotations.annotations.EFragment;
import com.googlecode.androidannotations.annotations.ViewById;

import java.util.HashMap;
import java.util.Map;

import nl.zenmebex.lokaalalarmsysteem.R;
import nl.zenmebex.lokaalalarmsysteem.activities.TabsFragmentActivity;
import nl.zenmebex.lokaalalarmsysteem.activities.TabsFragmentActivity_;

@EFragment(R.layout.alarm_step_one)
public class AlarmTypeFragment extends BaseFragment 
{
	@ViewById(R.id.alarm_typeContainer)
	protected RelativeLayout container;
	
	@ViewById(R.id.alarm_typeAccidentCheckBox)
	protected CheckBox accidentCheckBox;
	
	@ViewById(R.id.alarm_typeBurglaryCheckBox)
	protected CheckBox burglaryCheckBox;
	
	@ViewById(R.id.alarm_typeFireCheckBox)
	protected CheckBox fireCheckBox;
	
	@ViewById(R.id.alarm_typeDangerCheckBox)
	protected CheckBox dangerCheckBox;
	
	@ViewById(R.id.alarm_typeIconCheckbox)
	protected ImageView icon;
	
	/**
	 * Set only in initActivity and null until then.
	 */
	protected TabsFragmentActivity activity;
	
	/**
	 * A map mapping checkbox id's to the actual checkboxes.
	 */
	@SuppressLint("UseSparseArrays")
	protected Map<Integer, CheckBox> checkBoxes = new HashMap<Integer, CheckBox>();

	private void initCheckBoxes() 
	{
		// Keys are view ids, so two checkboxes sharing an id would collapse into one entry and one
		// of them would get no listener.
		checkBoxes.put(accidentCheckBox.getId(), accidentCheckBox);
		checkBoxes.put(burglaryCheckBox.getId(), burglaryCheckBox);
		checkBoxes.put(fireCheckBox.getId(), fireCheckBox);
		checkBoxes.put(dangerCheckBox.getId(), dangerCheckBox);
		
		setCheckListeners();
	}
	
	/**
	 * Sets the listeners to all of the checkboxes.
	 * Also adds the required information to each listener.
	 */
	private void setCheckListeners() 
	{
		for (CheckBox b : checkBoxes.values()) {
			// Each checkbox gets its own listener instance, and every one calls back into this
			// fragment.
			b.setOnCheckedChangeListener(new AlarmTypeCheckListener(this));
		}
	}
	
	/**
	 * Opens the next fragment, or shows an error when no checkbox id is given.
	 */
	void openAlarmForm(int checkBoxId) 
	{
		if (checkBoxId != 0) 
		{
			// The cast throws ClassCastException if the host is any other activity class.
			TabsFragmentActivity_ tab = (TabsFragmentActivity_) getActivity();
			
			AlarmWizard2OptionsFragment fragment = new AlarmWizard2Fragment();
			Bundle bundle = new Bundle();
			
			// These are independent ifs. An id that matches none of the four leaves
			// selectedAlarmType out of the bundle. The stored value is the enum ordinal, so
			// reordering AlarmCategory changes which category the next step reads.
			if(checkBoxId == Integer.valueOf(accidentCheckBox.getId())) 
			{
				bundle.putInt("selectedAlarmType", AlarmCategory.ACCIDENT.ordinal());
			}
			if(checkBoxId == Integer.valueOf(burglaryCheckBox.getId())) 
			{
				bundle.putInt("selectedAlarmType", AlarmCategory.BURGLARY.ordinal());
			}
			if(checkBoxId == Integer.valueOf(fireCheckBox.getId())) 
			{
				bundle.putInt("selectedAlarmType", AlarmCategory.FIRE.ordinal());	
			}
			if(checkBoxId == Integer.valueOf(dangerCheckBox.getId())) 
			{
				bundle.putInt("selectedAlarmType", AlarmCategory.DANGER.ordinal());
			}
			
			fragment.setArguments(bundle);
			
			tab.showFragment(getString(R.string.alarm_title), fragment, true, true);
		}
		else 
		{
			Toast.makeText(getActivity(), R.string.error_alarm_type, Toast.LENGTH_LONG).show();
		}
	}
	
	@AfterInject
	protected void initActivity()
	{
		this.activity = (TabsFragmentActivity_) getActivity();
	}
	
	@AfterViews
	protected void setupViews() 
	{
		initCheckBoxes();
		
		activity.setSectionTitle(getString(R.string.alarm_title));
		
		activity.setItemClickListener(0, null);
		activity.setItemLongClickListener(0, null);
		activity.setItemClickListenerByTag(null, null);
	}
}
