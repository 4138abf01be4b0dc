/*
 * Turns a checkbox tick into opening the alarm form for that checkbox's id, then unticks the
 * checkbox so it behaves like a momentary button.
 */
package unnamed;

import android.widget.CompoundButton;

public class AlarmTypeCheckListener implements CompoundButton.OnCheckedChangeListener 
	{
        final AlarmTypeFragment fragment;
		
		public AlarmTypeCheckListener(AlarmTypeFragment alarmTypeFragment)
		{
			this.fragment = alarmTypeFragment;
		}
	
		@Override
		public void onCheckedChanged(CompoundButton button, boolean isChecked) 
		{
			if (isChecked) 
			{
                fragment.openAlarmForm(button.getId());
			}
			button.setChecked(false);
		}
	}
