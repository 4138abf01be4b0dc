/*
 * Concrete GroupContactsListViewElement. Each constructor runs afterInject. The first
 * onFinishInflate, whether called by the framework after XML inflation or by create(), inflates
 * the row layout into this view, assigns the five view fields by id and then runs afterViews.
 */
package nl.zenmebex.lokaalalarmsysteem.controls;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

public final class GroupContactsListViewElement_
    extends GroupContactsListViewElement
{

    private Context context_;
    private boolean inflated = false;

    public GroupContactsListViewElement_(Context context) {
        super(context);
        initContext();
    }

    public GroupContactsListViewElement_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initContext();
    }

    public GroupContactsListViewElement_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initContext();
    }

    /**
     * onFinishInflate is called by hand because no inflater will call it for a row made in code,
     * so the returned row is ready for bindContact.
     */
    public static GroupContactsListViewElement create(Context context) {
        GroupContactsListViewElement_ instance = new GroupContactsListViewElement_(context);
        instance.onFinishInflate();
        return instance;
    }

    private void initContext() {
        context_ = getContext();
        if (context_ instanceof Activity) {
            Activity activity = ((Activity) context_);
        }
        afterInject();
    }

    private void bindViews() {
        actionButton = ((ImageButton) findViewById(0x7f0b00b1));
        checkBox = ((CheckBox) findViewById(0x7f0b00b5));
        icon = ((ImageView) findViewById(0x7f0b00b2));
        title = ((TextView) findViewById(0x7f0b00b3));
        subtitle = ((TextView) findViewById(0x7f0b00b4));
        afterViews();
    }

    @Override
    public void onFinishInflate() {
        // Repeat calls skip inflation and binding, so the children are never added twice, but the
        // superclass hook still runs.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), 0x7f030026, this);
            bindViews();
        }
        super.onFinishInflate();
    }
}
