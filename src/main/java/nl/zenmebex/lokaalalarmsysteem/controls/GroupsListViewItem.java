package nl.zenmebex.lokaalalarmsysteem.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.googlecode.androidannotations.annotations.EViewGroup;
import com.googlecode.androidannotations.annotations.ViewById;

/**
 * Group row showing a name and a formatted subtitle.
 */
@EViewGroup(0x7f030029)
public class GroupsListViewItem extends LinearLayout
{

    /**
     * Kept from the constructor argument for formatting the string in bind.
     */
    private Context context;
    @ViewById(0x7f0b00b9)
    protected TextView subtitle;
    @ViewById(0x7f0b00b8)
    protected TextView title;

    public GroupsListViewItem(Context context1)
    {
        super(context1);
        context = context1;
    }

    public GroupsListViewItem(Context context1, AttributeSet attributeset)
    {
        super(context1, attributeset);
        context = context1;
    }

    public void bind(String titleText, String subtitleText)
    {
        title.setText(titleText);
        // subtitleText fills the single format argument of the string resource.
        subtitle.setText(context.getString(0x7f060073, new Object[] {
            subtitleText
        }));
    }
}
