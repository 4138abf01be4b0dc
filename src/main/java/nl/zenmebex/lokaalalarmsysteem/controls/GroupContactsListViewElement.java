/*
 * Contact row showing an image, a title, a subtitle, an optional action button and an optional
 * checkbox. bindContact fills all of these for one GroupContactModel each time the row is used or
 * reused. It picks the text and title color from the contact's id and the allowParticipate flag,
 * and shows each control only when a listener for it is passed. The @ViewById fields stay null
 * until the row is inflated and bound, so bindContact needs a fully inflated row.
 */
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

import nl.zenmebex.lokaalalarmsysteem.R;

import unnamed.GroupContactModel;
import com.squareup.picasso.Picasso;

@EViewGroup(R.layout.group_contacts_list_element_item)
public class GroupContactsListViewElement extends RelativeLayout
{

    @ViewById(R.id.events_list_element_action)
    protected ImageButton actionButton;
    @ViewById(R.id.contact_checkbox)
    protected CheckBox checkBox;
    @ViewById(R.id.contact_icon)
    protected ImageView icon;
    @ViewById(R.id.contact_subtitle)
    protected TextView subtitle;
    @ViewById(R.id.contact_title)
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

    /**
     * Runs from the subclass constructor, before the layout exists, so code here must not touch
     * the view fields.
     */
    @AfterInject
    protected void afterInject()
    {
    }

    /**
     * Either listener may be null to hide its control. For example, a contact with id -1 and both
     * listeners null shows only its e-mail, with no button and no checkbox.
     */
    public void bindContact(String iconUrl, GroupContactModel contact, View.OnClickListener onActionClickListener, CompoundButton.OnCheckedChangeListener checkedChangeListener, boolean allowParticipate)
    {
        // Picasso loads the image in the background, showing the placeholder meanwhile and also
        // when the load fails.
        Picasso.with(getContext()).load(iconUrl).placeholder(R.drawable.image_placeholder).error(R.drawable.image_placeholder).into(icon);
        // A negative id shows only the e-mail, as the title with an empty subtitle; the title
        // color is left unchanged in this branch.
        if(contact.getId() < 0L)
        {
            title.setText(contact.getEmail());
            subtitle.setText("");
        } else
        {
            title.setText(contact.getName());
            // For ids of 0 and up, the title color is set on every bind: the participant color
            // when allowParticipate is true, the non-participant color otherwise.
            if(allowParticipate)
                title.setTextColor(getContext().getResources().getColor(R.color.contact_participant));
            else
                title.setTextColor(getContext().getResources().getColor(R.color.contact_non_participant));
            subtitle.setText(contact.getEmail());
        }
        if(onActionClickListener == null)
        {
            // GONE, so the hidden button takes no space.
            actionButton.setVisibility(View.GONE);
        } else
        {
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setOnClickListener(onActionClickListener);
        }
        // With no listener the checkbox is hidden and its checked state is left as it was.
        if(checkedChangeListener == null)
        {
            checkBox.setVisibility(View.GONE);
        } else
        {
            checkBox.setVisibility(View.VISIBLE);
            // A recycled row still holds the listener of the contact it showed before, so that
            // listener is removed before the state is set and the new one attached after.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(contact.selected);
            checkBox.setOnCheckedChangeListener(checkedChangeListener);
        }
    }

    /**
     * Runs once the child fields are bound after inflation, so setup that needs the views belongs
     * here rather than in afterInject.
     */
    @AfterViews
    protected void afterViews()
    {
    }
}
