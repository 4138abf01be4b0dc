/*
 * Concrete wizard row whose constructors run initialize. Its first onFinishInflate inflates the
 * address item layout into this view, binds label and container, and calls onViewsReady. The
 * inflated flag stops later calls from inflating the children again.
 */
package nl.zenmebex.lokaalalarmsysteem.controls;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class AlarmWizard2AnotherAddressListViewItem_
    extends AlarmWizard2AnotherAddressListViewItem
{

    private Context context;
    private boolean inflated = false;

    public AlarmWizard2AnotherAddressListViewItem_(Context context) {
        super(context);
        initContext();
    }

    public AlarmWizard2AnotherAddressListViewItem_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initContext();
    }

    public AlarmWizard2AnotherAddressListViewItem_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initContext();
    }

    /**
     * Runs onFinishInflate by hand, since code-built views do not get that call from the
     * framework; this also triggers the log entry written by onViewsReady.
     */
    public static AlarmWizard2AnotherAddressListViewItem create(Context context) {
        AlarmWizard2AnotherAddressListViewItem_ instance = new AlarmWizard2AnotherAddressListViewItem_(context);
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
     * onViewsReady comes last so the hook sees both fields already set.
     */
    private void bindViews() {
        label = ((TextView) findViewById(0x7f0b00a3));
        container = ((RelativeLayout) findViewById(0x7f0b00a2));
        onViewsReady();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), 0x7f03001f, this);
            bindViews();
        }
        super.onFinishInflate();
    }
}
