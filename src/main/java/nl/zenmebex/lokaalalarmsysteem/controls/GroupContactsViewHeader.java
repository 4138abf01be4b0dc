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
 * Section header with a title and an optional action button.
 */
@EViewGroup(0x7f030027)
public class GroupContactsViewHeader extends RelativeLayout
{

    @ViewById(0x7f0b00b6)
    protected ImageButton actionButton;
    @ViewById(0x7f0b00b7)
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
     * Requires bound views. A null listener hides the button with View.GONE, so it leaves no gap;
     * a non-null listener shows the button and wires it.
     */
    public void bindHeader(View.OnClickListener onActionClickListener, String titleText, long numSelectedId)
    {
        if(onActionClickListener != null)
        {
            actionButton.setVisibility(0);
            actionButton.setOnClickListener(onActionClickListener);
        } else
        {
            actionButton.setVisibility(8);
        }
        title.setText(titleText);
    }
}
