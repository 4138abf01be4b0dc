/*
 * Inflates the text row layout into this view on the first onFinishInflate, assigns the date,
 * title, image and subtitle fields by id, then runs onViewsReady. Each constructor first runs the
 * initialize hook, while no child view exists yet.
 */
package nl.zenmebex.lokaalalarmsysteem.controls;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

public final class AlarmActivityTextListViewElement_
    extends AlarmActivityTextListViewElement
{

    private Context context;
    private boolean inflated = false;

    public AlarmActivityTextListViewElement_(Context context) {
        super(context);
        initContext();
    }

    public AlarmActivityTextListViewElement_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initContext();
    }

    public AlarmActivityTextListViewElement_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initContext();
    }

    /**
     * Calls onFinishInflate itself because the framework only does so for views inflated from XML;
     * the returned row is ready for bind.
     */
    public static AlarmActivityTextListViewElement create(Context context) {
        AlarmActivityTextListViewElement_ instance = new AlarmActivityTextListViewElement_(context);
        instance.onFinishInflate();
        return instance;
    }

    private void initContext() {
        Object rootContext_ = context = getContext();
        if (rootContext_ instanceof Activity) {
            Activity rootContext = ((Activity) rootContext_);
        }
        initialize();
    }

    private void bindViews() {
        date = ((TextView) findViewById(0x7f0b00c4));
        title = ((TextView) findViewById(0x7f0b00c3));
        image = ((ImageView) findViewById(0x7f0b00c2));
        subtitle = ((TextView) findViewById(0x7f0b00c5));
        onViewsReady();
    }

    @Override
    public void onFinishInflate() {
        // The inflated flag makes any later call, from the framework or from code, skip inflation
        // and binding while still reaching super.onFinishInflate.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), 0x7f03002c, this);
            bindViews();
        }
        super.onFinishInflate();
    }
}
