/*
 * Tab indicator with an icon, a title and a count badge. configure sets the icon and title and
 * registers a global-layout listener on the badge that widens it to at least its height. showBadge
 * then shows or hides the count. The view fields must be bound before either method is called.
 */
package nl.zenmebex.lokaalalarmsysteem.controls;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.googlecode.androidannotations.annotations.EViewGroup;
import com.googlecode.androidannotations.annotations.ViewById;

import nl.zenmebex.lokaalalarmsysteem.R;

@EViewGroup(R.layout.activity_tabs_indicator)
public class LASTab extends RelativeLayout
{

    @ViewById(R.id.tab_badge)
    protected TextView badgeView;
    @ViewById(R.id.tab_icon)
    protected ImageView iconView;
    protected String label;
    protected Drawable iconDrawable;
    ViewTreeObserver.OnGlobalLayoutListener layoutListener = new LASTab$1(this);
    @ViewById(R.id.tab_title)
    protected TextView titleView;

    public LASTab(Context context)
    {
        super(context);
    }

    public LASTab(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
    }

    public LASTab(Context context, AttributeSet attributeset, int i)
    {
        super(context, attributeset, i);
    }

    public void configure(String title, Drawable icon)
    {
        label = title;
        iconDrawable = icon;
        iconView.setImageDrawable(iconDrawable);
        titleView.setText(label);
        badgeView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        Log.e("dsdsd", "configure");
    }

    /**
     * Null or the exact string "0" hides the badge with GONE. Any other text, such as "12", is
     * shown as given with no numeric parsing, so "00" would still show.
     */
    public void showBadge(String count)
    {
        if(count == null || "0".equals(count))
        {
            badgeView.setVisibility(View.GONE);
        } else
        {
            badgeView.setText(count);
            badgeView.setVisibility(View.VISIBLE);
        }
    }
}
