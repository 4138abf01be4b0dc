/*
 * Fills one row built from the text variant of the alarm activity layout with an avatar, a title,
 * a subtitle and a time, all set together by bind. Its fields are filled only when
 * AlarmActivityTextListViewElement_ inflates the layout and looks the views up. That subclass also
 * calls the two empty hooks: initialize from its constructors and onViewsReady after the lookup.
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

import java.util.Date;

import nl.zenmebex.lokaalalarmsysteem.R;
import unnamed.DateFormatter;
import com.squareup.picasso.Picasso;

@EViewGroup(R.layout.alarm_activity_text_list_item)
public class AlarmActivityTextListViewElement extends RelativeLayout {
    @ViewById(R.id.alarm_activity_text_item_image)
    protected ImageView image;

    @ViewById(R.id.alarm_activity_text_item_title)
    protected TextView title;

    @ViewById(R.id.alarm_activity_text_item_subtitle)
    protected TextView subtitle;

    @ViewById(R.id.alarm_activity_text_item_time)
    protected TextView date;

    @AfterInject
    protected void initialize() {

    }

    @AfterViews
    protected void onViewsReady() {

    }

    public AlarmActivityTextListViewElement(Context context) {
        super(context);

    }

    public AlarmActivityTextListViewElement(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlarmActivityTextListViewElement(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Call this on an instance made by AlarmActivityTextListViewElement_.create or inflated from
     * XML, otherwise the fields are null. A null imageUrl loads the bundled avatar through
     * Picasso. A non-null URL gets that same avatar as placeholder during loading and as the image
     * on failure.
     */
    public void bind(String titleStr, String subtitleStr, Date dateObj, String imageUrl) {
        // Image
        if(imageUrl != null) {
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
