/*
 * Concrete GroupContactsSelectListViewElement. Each constructor runs afterInject, and the first
 * onFinishInflate inflates the layout into this view, binds the four fields by id and runs
 * afterViews. It has no create() factory, so onFinishInflate must be reached through XML
 * inflation, or be called by the owner, before the fields are used.
 */
package nl.zenmebex.lokaalalarmsysteem.controls;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

public final class GroupContactsSelectListViewElement_
    extends GroupContactsSelectListViewElement
{

    private Context context_;
    private boolean inflated = false;

    public GroupContactsSelectListViewElement_(Context context) {
        super(context);
        initContext();
    }

    public GroupContactsSelectListViewElement_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initContext();
    }

    public GroupContactsSelectListViewElement_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initContext();
    }

    private void initContext() {
        context_ = getContext();
        if (context_ instanceof Activity) {
            Activity activity = ((Activity) context_);
        }
        afterInject();
    }

    private void bindViews() {
        checkBox = ((LASCheckbox) findViewById(0x7f0b00a9));
        icon = ((ImageView) findViewById(0x7f0b00af));
        title = ((TextView) findViewById(0x7f0b0046));
        subtitle = ((TextView) findViewById(0x7f0b0047));
        afterViews();
    }

    @Override
    public void onFinishInflate() {
        // The flag makes inflation and binding happen once; the superclass hook runs on every
        // call.
        if (!inflated) {
            inflated = true;
            // Inflates the same layout id that the base class annotation names.
            inflate(getContext(), 0x7f030028, this);
            bindViews();
        }
        super.onFinishInflate();
    }
}
