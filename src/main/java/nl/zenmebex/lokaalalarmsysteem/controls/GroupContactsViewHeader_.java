/*
 * Concrete GroupContactsViewHeader. On its first onFinishInflate it inflates the header layout
 * into itself and binds title and actionButton by id. create() is the path for headers made in
 * code, and no afterInject or afterViews hooks are called here.
 */
package nl.zenmebex.lokaalalarmsysteem.controls;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.TextView;

public final class GroupContactsViewHeader_
    extends GroupContactsViewHeader
{

    private Context context;
    private boolean inflated = false;

    public GroupContactsViewHeader_(Context context) {
        super(context);
        initContext();
    }

    public GroupContactsViewHeader_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initContext();
    }

    public GroupContactsViewHeader_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initContext();
    }

    /**
     * Calls onFinishInflate itself because only XML inflation triggers it, so the returned header
     * can take bindHeader at once.
     */
    public static GroupContactsViewHeader create(Context context) {
        GroupContactsViewHeader_ instance = new GroupContactsViewHeader_(context);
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
        title = ((TextView) findViewById(0x7f0b00b7));
        actionButton = ((ImageButton) findViewById(0x7f0b00b6));
    }

    @Override
    public void onFinishInflate() {
        // Once-only guard: later calls just run the superclass hook.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), 0x7f030027, this);
            bindViews();
        }
        super.onFinishInflate();
    }
}
