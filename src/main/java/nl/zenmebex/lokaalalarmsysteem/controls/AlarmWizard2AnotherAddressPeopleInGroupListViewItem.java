/*
 * Wizard row for one person in a group, showing a name and an avatar inside a container. bind sets
 * both at once. It uses fields that AlarmWizard2AnotherAddressPeopleInGroupListViewItem_ fills
 * after inflation, so it must not run before that.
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
import com.squareup.picasso.Picasso;

@EViewGroup(R.layout.alarm_wizard_step2_another_address_people_in_group_item)
public class AlarmWizard2AnotherAddressPeopleInGroupListViewItem extends RelativeLayout {
    @ViewById(R.id.alarm_wizard_step2_another_address_people_in_group_item_container)
    protected RelativeLayout container;

    @ViewById(R.id.alarm_wizard_step2_another_address_people_in_group_item_avatar)
    protected ImageView avatar;

    @ViewById(R.id.alarm_wizard_step2_another_address_people_in_group_item_name)
    protected TextView name;



    @AfterInject
    protected void initialize() {

    }


    public AlarmWizard2AnotherAddressPeopleInGroupListViewItem(Context context) {
        super(context);
    }

    public AlarmWizard2AnotherAddressPeopleInGroupListViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlarmWizard2AnotherAddressPeopleInGroupListViewItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * The name is set first and always. A null or empty avatarUrl, e.g. "" with length 0, sets the
     * bundled avatar directly with no Picasso request. Any other value is loaded by Picasso, with
     * the same avatar as placeholder and as error image.
     */
    public void bind(String n, String avatarUrl) {
        name.setText(n);
        if(avatarUrl == null || avatarUrl.length() <= 0)
            avatar.setImageResource(R.drawable.avatar_small_smile);
        else
            Picasso.with(getContext()).load(avatarUrl)
                    .placeholder(R.drawable.avatar_small_smile)
                    .error(R.drawable.avatar_small_smile)
                    .into(avatar);
    }


    @AfterViews
    protected void onViewsReady() {
    }
}
