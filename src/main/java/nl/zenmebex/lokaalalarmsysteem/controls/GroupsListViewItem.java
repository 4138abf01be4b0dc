/*
 * Groups list row showing a title and a subtitle that is formatted from a string resource.
 */
package nl.zenmebex.lokaalalarmsysteem.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.googlecode.androidannotations.annotations.EViewGroup;
import com.googlecode.androidannotations.annotations.ViewById;

import nl.zenmebex.lokaalalarmsysteem.R;

@EViewGroup(R.layout.groups_list_element_item)
public class GroupsListViewItem extends LinearLayout
{

    /**
     * Taken from the constructor argument and used for the string lookup in bind.
     */
    private Context context;
    @ViewById(R.id.groups_item_subtitle)
    protected TextView subtitle;
    @ViewById(R.id.groups_item_title)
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

    /**
     * subtitleText is the only format argument for R.string.groups_list_item_subtitle, so the
     * subtitle shown is that pattern with the value filled in. The fields must already be bound.
     */
    public void bind(String titleText, String subtitleText)
    {
        title.setText(titleText);
        subtitle.setText(context.getString(R.string.groups_list_item_subtitle, new Object[] {
            subtitleText
        }));
    }
}
