/*
 * Fills one alarm activity row with an avatar picture, a title, a subtitle and a formatted time.
 * The image view and the three text views come from the row layout named in the EViewGroup
 * annotation. AlarmActivityInfoListViewElement_ assigns them to the protected fields after
 * inflation. That subclass also calls the empty initialize hook at construction and onViewsReady
 * after binding.
 */
package nl.zenmebex.lokaalalarmsysteem.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.googlecode.androidannotations.annotations.AfterInject;
import com.googlecode.androidannotations.annotations.AfterViews;
import com.googlecode.androidannotations.annotations.EViewGroup;
import com.googlecode.androidannotations.annotations.ViewById;

import java.util.Date;

import nl.zenmebex.lokaalalarmsysteem.R;
import unnamed.DateFormatter;
import com.squareup.picasso.Picasso;

@EViewGroup(R.layout.alarm_activity_info_list_item)
public class AlarmActivityInfoListViewElement extends RelativeLayout {
    @ViewById(R.id.alarm_activity_info_item_image)
    protected ImageView image;

    @ViewById(R.id.alarm_activity_info_item_title)
    protected TextView title;

    @ViewById(R.id.alarm_activity_info_item_subtitle)
    protected TextView subtitle;

    @ViewById(R.id.alarm_activity_info_item_time)
    protected TextView date;

    @AfterInject
    protected void initialize() {

    }

    @AfterViews
    protected void onViewsReady() {

    }

    public AlarmActivityInfoListViewElement(Context context) {
        super(context);

    }

    public AlarmActivityInfoListViewElement(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlarmActivityInfoListViewElement(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Needs the fields bound first, as on an instance from
     * AlarmActivityInfoListViewElement_.create; on a bare instance they are null and this throws.
     * A null imageUrl shows the bundled avatar. Any other string, even an empty one, is handed to
     * Picasso as a URL.
     */
    public void bind(String titleStr, String subtitleStr, Date dateObj, String imageUrl) {
        Log.e("AlarmActivityInfoListViewElement", "AlarmActivityInfoListViewElement");
        // Image
        if(imageUrl != null) {
            // The same avatar drawable is shown while the download runs and stays as the image if
            // it fails.
            Picasso.with(getContext()).load(imageUrl)
                    .placeholder(R.drawable.avatar_small_smile)
                    .error(R.drawable.avatar_small_smile)
                    .into(image);
        } else
            Picasso.with(getContext()).load(R.drawable.avatar_small_smile).into(image);

        title.setText(titleStr);
        subtitle.setText(subtitleStr);
        date.setText(DateFormatter.formatTimeDate(dateObj));
    }
}
