/*
 * Header for the group contacts list: a title plus an action button that is shown only when a
 * click listener is supplied. bindHeader can be called again on the same header, since each call
 * sets the button's visibility either way.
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

@EViewGroup(R.layout.group_contacts_list_header)
public class GroupContactsViewHeader extends RelativeLayout
{

    @ViewById(R.id.contacts_header_action)
    protected ImageButton actionButton;
    @ViewById(R.id.contacts_header_title)
    protected TextView title;

    public GroupContactsViewHeader(Context context)
    {
        super(context);
    }

    public GroupContactsViewHeader(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
    }

    public GroupContactsViewHeader(Context context, AttributeSet attributeset, int i)
    {
        super(context, attributeset, i);
    }

    /**
     * Needs the fields bound, so call it only after inflation. A null listener sets GONE, so the
     * button takes no layout space.
     */
    public void bindHeader(View.OnClickListener onActionClickListener, String titleText, long numSelectedId)
    {
        if(onActionClickListener != null)
        {
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setOnClickListener(onActionClickListener);
        } else
        {
            actionButton.setVisibility(View.GONE);
        }
        title.setText(titleText);
    }
}
