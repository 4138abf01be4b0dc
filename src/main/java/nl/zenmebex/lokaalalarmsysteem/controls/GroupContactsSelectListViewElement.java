/*
 * Row holding a LASCheckbox, an image and two text views in protected fields; it sets no content
 * itself. The fields are assigned only when the layout is inflated and bound, and afterViews runs
 * once they are set, while afterInject runs earlier, at construction.
 */
package nl.zenmebex.lokaalalarmsysteem.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.googlecode.androidannotations.annotations.AfterInject;
import com.googlecode.androidannotations.annotations.AfterViews;
import com.googlecode.androidannotations.annotations.EViewGroup;
import com.googlecode.androidannotations.annotations.ViewById;

import nl.zenmebex.lokaalalarmsysteem.R;

@EViewGroup(0x7f030028)
public class GroupContactsSelectListViewElement extends RelativeLayout
{

    /**
     * Binding casts the view found for this field to LASCheckbox, so that view must be one or a
     * ClassCastException follows.
     */
    @ViewById(R.id.alarms_last_step_checkbox)
    protected LASCheckbox checkBox;
    @ViewById(R.id.events_list_element_image)
    protected ImageView icon;
    @ViewById(R.id.events_list_element_text)
    protected TextView subtitle;
    @ViewById(R.id.events_list_element_type)
    protected TextView title;

    public GroupContactsSelectListViewElement(Context context)
    {
        super(context);
    }

    public GroupContactsSelectListViewElement(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
    }

    public GroupContactsSelectListViewElement(Context context, AttributeSet attributeset, int i)
    {
        super(context, attributeset, i);
    }

    @AfterInject
    protected void afterInject()
    {
    }

    @AfterViews
    protected void afterViews()
    {
    }
}
