package nl.zenmebex.lokaalalarmsysteem.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.googlecode.androidannotations.annotations.AfterInject;
import com.googlecode.androidannotations.annotations.AfterViews;
import com.googlecode.androidannotations.annotations.EViewGroup;
import com.googlecode.androidannotations.annotations.ViewById;

import unnamed.GroupContactModel;
import com.squareup.picasso.Picasso;

/**
 * List row for one contact: an icon, a title, a subtitle, and an optional action button and
 * checkbox.
 */
@EViewGroup(0x7f030026)
public class GroupContactsListViewElement extends RelativeLayout
{

    @ViewById(0x7f0b00b1)
    protected ImageButton actionButton;
    @ViewById(0x7f0b00b5)
    protected CheckBox checkBox;
    @ViewById(0x7f0b00b2)
    protected ImageView icon;
    @ViewById(0x7f0b00b4)
    protected TextView subtitle;
    @ViewById(0x7f0b00b3)
    protected TextView title;

    public GroupContactsListViewElement(Context context)
    {
        super(context);
    }

    public GroupContactsListViewElement(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
    }

    public GroupContactsListViewElement(Context context, AttributeSet attributeset, int i)
    {
        super(context, attributeset, i);
    }

    @AfterInject
    protected void afterInject()
    {
    }

    /**
     * Views must be bound before this runs. A null listener hides its control, so a row can drop
     * either the button or the checkbox.
     */
    public void bindContact(String iconUrl, GroupContactModel contact, View.OnClickListener onActionClickListener, CompoundButton.OnCheckedChangeListener checkedChangeListener, boolean allowParticipate)
    {
        Picasso.with(getContext()).load(iconUrl).placeholder(0x7f020045).error(0x7f020045).into(icon);
        // A negative id shows only the e-mail, as the title with an empty subtitle; the title
        // color is left unchanged in this branch.
        if(contact.getId() < 0L)
        {
            title.setText(contact.getEmail());
            subtitle.setText("");
        } else
        {
            title.setText(contact.getName());
            // allowParticipate chooses between two title colors.
            if(allowParticipate)
                title.setTextColor(getContext().getResources().getColor(0x7f070007));
            else
                title.setTextColor(getContext().getResources().getColor(0x7f070004));
            subtitle.setText(contact.getEmail());
        }
        if(onActionClickListener == null)
        {
            // 8 is View.GONE, so the hidden button takes no space; 0 below is View.VISIBLE.
            actionButton.setVisibility(8);
        } else
        {
            actionButton.setVisibility(0);
            actionButton.setOnClickListener(onActionClickListener);
        }
        if(checkedChangeListener == null)
        {
            checkBox.setVisibility(8);
        } else
        {
            checkBox.setVisibility(0);
            // A recycled row still holds the listener of the contact it showed before, so that
            // listener is removed before the state is set and the new one attached after.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(contact.selected);
            checkBox.setOnCheckedChangeListener(checkedChangeListener);
        }
    }

    @AfterViews
    protected void afterViews()
    {
    }
}
