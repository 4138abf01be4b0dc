/*
 * Inflates the last-step row layout into this view on the first onFinishInflate. It then binds
 * summary, checkbox, title and row by id and calls onViewsReady. The constructors call initialize
 * before any of this.
 */
package nl.zenmebex.lokaalalarmsysteem.controls;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import nl.zenmebex.lokaalalarmsysteem.base.CheckableRelativeLayout;

public final class AlarmsLastStepListViewItem_
    extends AlarmsLastStepListViewItem
{

    private Context context;
    private boolean inflated = false;

    public AlarmsLastStepListViewItem_(Context context) {
        super(context);
        initContext();
    }

    public AlarmsLastStepListViewItem_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initContext();
    }

    public AlarmsLastStepListViewItem_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initContext();
    }

    /**
     * Triggers the inflation that the framework only performs for XML-inflated views, so bind and
     * toggle find their fields set.
     */
    public static AlarmsLastStepListViewItem create(Context context) {
        AlarmsLastStepListViewItem_ instance = new AlarmsLastStepListViewItem_(context);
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

    /**
     * The casts expect an LASCheckbox and a CheckableRelativeLayout at those ids; any other view
     * type there throws ClassCastException here.
     */
    private void bindViews() {
        summary = ((TextView) findViewById(0x7f0b00ab));
        checkbox = ((LASCheckbox) findViewById(0x7f0b00a9));
        title = ((TextView) findViewById(0x7f0b00aa));
        row = ((CheckableRelativeLayout) findViewById(0x7f0b00a8));
        onViewsReady();
    }

    @Override
    public void onFinishInflate() {
        // Later calls skip this block, so the children are added only once.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), 0x7f030023, this);
            bindViews();
        }
        super.onFinishInflate();
    }
}
