/*
 * Concrete GroupsListViewItem. Its first onFinishInflate inflates the row layout into itself and
 * binds title and subtitle by id, and create() triggers that for rows built in code. It has only
 * the one- and two-argument constructors, matching the base class.
 */
package nl.zenmebex.lokaalalarmsysteem.controls;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public final class GroupsListViewItem_
    extends GroupsListViewItem
{

    /**
     * Private to this class; the base class keeps its own context field, which bind reads.
     */
    private Context context;
    private boolean inflated = false;

    public GroupsListViewItem_(Context context) {
        super(context);
        initContext();
    }

    public GroupsListViewItem_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initContext();
    }

    public static GroupsListViewItem create(Context context) {
        GroupsListViewItem_ instance = new GroupsListViewItem_(context);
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
        title = ((TextView) findViewById(0x7f0b00b8));
        subtitle = ((TextView) findViewById(0x7f0b00b9));
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), 0x7f030029, this);
            bindViews();
        }
        super.onFinishInflate();
    }
}
