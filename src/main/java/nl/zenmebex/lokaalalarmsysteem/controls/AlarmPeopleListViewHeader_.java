/*
 * Concrete header that inflates its layout into itself in onFinishInflate and binds the title
 * field. The inflated flag keeps this to once per instance. Unlike the row views it calls no
 * initialize or onViewsReady hook, since its base class declares none.
 */
package nl.zenmebex.lokaalalarmsysteem.controls;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public final class AlarmPeopleListViewHeader_
    extends AlarmPeopleListViewHeader
{

    private Context context;
    private boolean inflated = false;

    public AlarmPeopleListViewHeader_(Context context) {
        super(context);
        initContext();
    }

    public AlarmPeopleListViewHeader_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initContext();
    }

    public AlarmPeopleListViewHeader_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initContext();
    }

    /**
     * Calls onFinishInflate directly because a view built in code is not inflated by the
     * framework. Without this call title stays null and setTitle fails.
     */
    public static AlarmPeopleListViewHeader create(Context context) {
        AlarmPeopleListViewHeader_ instance = new AlarmPeopleListViewHeader_(context);
        instance.onFinishInflate();
        return instance;
    }

    private void initContext() {
        Object rootContext_ = context = getContext();
        if (rootContext_ instanceof Activity) {
            Activity rootContext = ((Activity) rootContext_);
        }
    }

    private void bindViews() {
        title = ((TextView) findViewById(0x7f0b00a7));
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), 0x7f030022, this);
            bindViews();
        }
        super.onFinishInflate();
    }
}
