/*
 * Makes each checkbox it listens to act as a one-shot button: a check is forwarded to the options
 * fragment's onOptionClicked with the box's id, then the box is cleared.
 */
package unnamed;

import android.widget.CompoundButton;

public class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

	final AlarmWizard2OptionsFragment fragment;

	public CheckedChangeListener(AlarmWizard2OptionsFragment optionsFragment) {
		fragment = optionsFragment;
	}

	@Override
	public void onCheckedChanged(CompoundButton button,
			boolean isChecked) {
		if (isChecked)
			fragment.onOptionClicked(button.getId());
		button.setChecked(false);
	}
}
