/*
 * List row for the second wizard step that shows one line of text in a label, with a container
 * view around it. Both fields are set by AlarmWizard2AnotherAddressListViewItem_ after it inflates
 * the layout.
 */
package nl.zenmebex.lokaalalarmsysteem.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.googlecode.androidannotations.annotations.AfterInject;
import com.googlecode.androidannotations.annotations.AfterViews;
import com.googlecode.androidannotations.annotations.EViewGroup;
import com.googlecode.androidannotations.annotations.ViewById;

import nl.zenmebex.lokaalalarmsysteem.R;

@EViewGroup(R.layout.alarm_wizard_step2_another_address_item)
public class AlarmWizard2AnotherAddressListViewItem extends RelativeLayout {
    @ViewById(R.id.alarm_wizard_step2_another_address_item_container)
    protected RelativeLayout container;

    @ViewById(R.id.alarm_wizard_step2_another_address_item_label)
    protected TextView label;

    @AfterInject
    protected void initialize() {

    }


    public AlarmWizard2AnotherAddressListViewItem(Context context) {
        super(context);
    }

    public AlarmWizard2AnotherAddressListViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlarmWizard2AnotherAddressListViewItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Fails with a null label unless the row came from create or from XML inflation.
     */
    public void setLabel(String n) {
        label.setText(n);
    }

    /**
     * Called by the subclass once the container and label are bound; it writes an error-level log
     * entry for each such row.
     */
    @AfterViews
    protected void onViewsReady() {
        Log.e("AFTER VIEWS TEST", "AFTER VIEWS TEST");
    }
}
