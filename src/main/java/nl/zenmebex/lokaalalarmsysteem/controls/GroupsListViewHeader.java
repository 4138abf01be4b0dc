/*
 * Header for the groups list with a title and an action button; bindHeader sets the title text and
 * attaches the click listener.
 */
package nl.zenmebex.lokaalalarmsysteem.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.googlecode.androidannotations.annotations.EViewGroup;
import com.googlecode.androidannotations.annotations.ViewById;

import nl.zenmebex.lokaalalarmsysteem.R;

@EViewGroup(R.layout.groups_list_header)
public class GroupsListViewHeader extends RelativeLayout
{

    @ViewById(R.id.groups_header_action)
    protected ImageButton actionButton;
    @ViewById(R.id.groups_header_title)
    protected TextView title;

    public GroupsListViewHeader(Context context)
    {
        super(context);
    }

    public GroupsListViewHeader(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
    }

    public GroupsListViewHeader(Context context, AttributeSet attributeset, int i)
    {
        super(context, attributeset, i);
    }

    /**
     * The button's visibility is never changed here, whatever listener is passed, and passing null
     * removes the click handler. Call it after inflation, once the fields are bound.
     */
    public void bindHeader(View.OnClickListener onActionClickListener, String titleText)
    {
        actionButton.setOnClickListener(onActionClickListener);
        title.setText(titleText);
    }
}
