/*
 * Makes the people-in-group row usable. The constructors call initialize. The first
 * onFinishInflate then inflates the layout into this view, looks up container, name and avatar,
 * and calls onViewsReady.
 */
package nl.zenmebex.lokaalalarmsysteem.controls;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class AlarmWizard2AnotherAddressPeopleInGroupListViewItem_
    extends AlarmWizard2AnotherAddressPeopleInGroupListViewItem
{

    private Context context;
    private boolean inflated = false;

    public AlarmWizard2AnotherAddressPeopleInGroupListViewItem_(Context context) {
        super(context);
        initContext();
    }

    public AlarmWizard2AnotherAddressPeopleInGroupListViewItem_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initContext();
    }

    public AlarmWizard2AnotherAddressPeopleInGroupListViewItem_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initContext();
    }

    /**
     * The framework calls onFinishInflate only after XML inflation, so create calls it to get a
     * row whose fields bind can use.
     */
    public static AlarmWizard2AnotherAddressPeopleInGroupListViewItem create(Context context) {
        AlarmWizard2AnotherAddressPeopleInGroupListViewItem_ instance = new AlarmWizard2AnotherAddressPeopleInGroupListViewItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * initialize runs inside the constructor, before inflation, so that hook cannot use any of the
     * view fields.
     */
    private void initContext() {
        Object rootContext_ = context = getContext();
        if (rootContext_ instanceof Activity) {
            Activity rootContext = ((Activity) rootContext_);
        }
        initialize();
    }

    private void bindViews() {
        container = ((RelativeLayout) findViewById(0x7f0b00a4));
        name = ((TextView) findViewById(0x7f0b00a6));
        avatar = ((ImageView) findViewById(0x7f0b00a5));
        onViewsReady();
    }

    @Override
    public void onFinishInflate() {
        // Prevents the layout's children from being added a second time if onFinishInflate is
        // called again.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), 0x7f030021, this);
            bindViews();
        }
        super.onFinishInflate();
    }
}
