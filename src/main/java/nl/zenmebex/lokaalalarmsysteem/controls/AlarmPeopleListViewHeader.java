/*
 * Header view with a single title line for the alarm people list; setTitle writes its text.
 */
package nl.zenmebex.lokaalalarmsysteem.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.googlecode.androidannotations.annotations.EViewGroup;
import com.googlecode.androidannotations.annotations.ViewById;

import nl.zenmebex.lokaalalarmsysteem.R;

@EViewGroup(R.layout.alarm_people_list_header)
public class AlarmPeopleListViewHeader extends RelativeLayout {
    @ViewById(R.id.alarm_people_list_header_title)
    protected TextView title;

    public AlarmPeopleListViewHeader(Context context) {
        super(context);

    }

    public AlarmPeopleListViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlarmPeopleListViewHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Needs the title view bound first, as done by AlarmPeopleListViewHeader_.create or by
     * inflation from XML; before that title is null and this throws.
     */
    public void setTitle(String t) {
        title.setText(t);
    }
}
