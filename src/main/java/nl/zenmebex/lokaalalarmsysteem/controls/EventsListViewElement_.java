/*
 * Subclass of EventsListViewElement that inflates a row layout into itself and then looks up its
 * child views by id into the inherited fields, calling onViewsReady last. A row can come from XML,
 * where the framework calls onFinishInflate, or from create(), which calls it directly. On either
 * path the inflation and binding run once per instance.
 */
package nl.zenmebex.lokaalalarmsysteem.controls;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class EventsListViewElement_
    extends EventsListViewElement
{

    private Context context;
    private boolean inflated = false;

    public EventsListViewElement_(Context context) {
        super(context);
        initContext();
    }

    public EventsListViewElement_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initContext();
    }

    public EventsListViewElement_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initContext();
    }

    /**
     * No XML inflater calls onFinishInflate for a row built in code, so it is called here and the
     * row is returned with its fields already bound.
     */
    public static EventsListViewElement create(Context context) {
        EventsListViewElement_ instance = new EventsListViewElement_(context);
        instance.onFinishInflate();
        return instance;
    }

    private void initContext() {
        context = getContext();
        if (context instanceof Activity) {
            Activity activity = ((Activity) context);
        }
    }

    private void bindViews() {
        icon = ((ImageView) findViewById(0x7f0b00af));
        indicator = ((ImageView) findViewById(0x7f0b00b0));
        message = ((TextView) findViewById(0x7f0b0047));
        actionButton = ((ImageButton) findViewById(0x7f0b00b1));
        typeLabel = ((TextView) findViewById(0x7f0b0046));
        container = ((RelativeLayout) findViewById(0x7f0b00ae));
        onViewsReady();
    }

    @Override
    public void onFinishInflate() {
        // The flag makes every later call skip inflation and binding, so the children are never
        // added twice; the superclass hook still runs on each call.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), 0x7f030025, this);
            bindViews();
        }
        super.onFinishInflate();
    }
}
