/*
 * Builds the alarm activity info row, whether it is made in code or from XML. The constructors run
 * the initialize hook. onFinishInflate then inflates the row layout into this view, looks up the
 * image and three text views into the inherited fields, and calls onViewsReady.
 */
package nl.zenmebex.lokaalalarmsysteem.controls;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

public final class AlarmActivityInfoListViewElement_
    extends AlarmActivityInfoListViewElement
{

    private Context context;
    private boolean inflated = false;

    public AlarmActivityInfoListViewElement_(Context context) {
        super(context);
        initContext();
    }

    public AlarmActivityInfoListViewElement_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initContext();
    }

    public AlarmActivityInfoListViewElement_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initContext();
    }

    /**
     * A view made with new gets no onFinishInflate call from the framework, so create makes that
     * call here; without it the fields stay null and bind fails.
     */
    public static AlarmActivityInfoListViewElement create(Context context) {
        AlarmActivityInfoListViewElement_ instance = new AlarmActivityInfoListViewElement_(context);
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
        image = ((ImageView) findViewById(0x7f0b00bd));
        subtitle = ((TextView) findViewById(0x7f0b00c0));
        title = ((TextView) findViewById(0x7f0b00be));
        date = ((TextView) findViewById(0x7f0b00bf));
        onViewsReady();
    }

    @Override
    public void onFinishInflate() {
        // Inflating twice would add a second copy of the children, so the flag limits inflation to
        // the first call.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), 0x7f03002b, this);
            bindViews();
        }
        super.onFinishInflate();
    }
}
