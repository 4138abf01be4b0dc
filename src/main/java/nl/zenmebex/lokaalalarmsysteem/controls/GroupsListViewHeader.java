package nl.zenmebex.lokaalalarmsysteem.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.googlecode.androidannotations.annotations.EViewGroup;
import com.googlecode.androidannotations.annotations.ViewById;

/**
 * Header for the groups list with a title and an action button.
 */
@EViewGroup(0x7f03002a)
public class GroupsListViewHeader extends RelativeLayout
{

    @ViewById(0x7f0b00ba)
    protected ImageButton actionButton;
    @ViewById(0x7f0b00bb)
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
     * The button's visibility is not touched here, so it stays as the layout sets it, whatever
     * listener is passed.
     */
    public void bindHeader(View.OnClickListener onActionClickListener, String titleText)
    {
        actionButton.setOnClickListener(onActionClickListener);
        title.setText(titleText);
    }
}
