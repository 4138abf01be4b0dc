/*
 * Row of the last alarm step: a title, a summary line and a checkbox inside a checkable row
 * layout. bind sets the text and the checked state, and toggle flips the row's state.
 * AlarmsLastStepListViewItem_ binds the four fields after inflation.
 */
package nl.zenmebex.lokaalalarmsysteem.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.googlecode.androidannotations.annotations.AfterInject;
import com.googlecode.androidannotations.annotations.AfterViews;
import com.googlecode.androidannotations.annotations.EViewGroup;
import com.googlecode.androidannotations.annotations.ViewById;

import nl.zenmebex.lokaalalarmsysteem.R;
import nl.zenmebex.lokaalalarmsysteem.base.CheckableRelativeLayout;

@EViewGroup(R.layout.alarms_last_step_item)
public class AlarmsLastStepListViewItem extends RelativeLayout {
    @ViewById(R.id.alarms_last_step_title)
    protected TextView title;

    @ViewById(R.id.alarms_last_step_summary)
    protected TextView summary;

    @ViewById(R.id.alarms_last_step_checkbox)
    protected LASCheckbox checkbox;

    @ViewById(R.id.alarm_last_step_row)
    protected CheckableRelativeLayout row;


    @AfterInject
    protected void initialize() {

    }


    public AlarmsLastStepListViewItem(Context context) {
        super(context);
    }

    public AlarmsLastStepListViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlarmsLastStepListViewItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The summary is the alarms_last_step_summary resource with s formatted in; String.valueOf
     * turns a null s into the text "null". A null listener hides the checkbox, but the row and
     * checkbox are still both set to chk.
     */
    public void bind(String t, String s, boolean chk, CompoundButton.OnCheckedChangeListener checkChangeListener) {
        title.setText(t);
        summary.setText(String.format(getResources().getString(R.string.alarms_last_step_summary), String.valueOf(s)));

        if(checkChangeListener == null)
            checkbox.setVisibility(View.GONE);
        else
            checkbox.setVisibility(View.VISIBLE);
        // A recycled row still holds the listener of the item it showed before, so the state is
        // set without a listener and the new one is attached after.
        checkbox.setOnCheckedChangeListener(null);
        row.setChecked(chk);
        checkbox.setChecked(chk);
        checkbox.setOnCheckedChangeListener(checkChangeListener);
    }

    /**
     * Flips only the row's checked state and returns the new value. For example, a checked row
     * becomes unchecked and false is returned. The checkbox and its listener are not touched.
     */
    public boolean toggle() {
        boolean chk = row.isChecked();

        row.setChecked(!chk);

        return !chk;
    }

    @AfterViews
    protected void onViewsReady() {

    }
}
