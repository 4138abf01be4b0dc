/*
 * Concrete GroupsListViewHeader. The first onFinishInflate inflates the header layout into this
 * view and binds title and actionButton by id, and create() makes that call for headers built in
 * code. Later calls skip the inflation and only run the superclass hook.
 */
package nl.zenmebex.lokaalalarmsysteem.controls;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.TextView;

public final class GroupsListViewHeader_
    extends GroupsListViewHeader
{

    private Context context;
    private boolean inflated = false;

    public GroupsListViewHeader_(Context context) {
        super(context);
        initContext();
    }

    public GroupsListViewHeader_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initContext();
    }

    public GroupsListViewHeader_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initContext();
    }

    /**
     * Returns a header whose fields are already set, ready for bindHeader.
     */
    public static GroupsListViewHeader create(Context context) {
        GroupsListViewHeader_ instance = new GroupsListViewHeader_(context);
        instance.onFinishInflate();
        return instance;
    }

    private void initContext() {
        context = getContext();
        if (context instanceof Activity) {
            Activity activity = ((Activity) context);
        }
    }

    /**
     * The lookups only find children after inflate has attached the layout, which is why
     * onFinishInflate calls this second.
     */
    private void bindViews() {
        title = ((TextView) findViewById(0x7f0b00bb));
        actionButton = ((ImageButton) findViewById(0x7f0b00ba));
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), 0x7f03002a, this);
            bindViews();
        }
        super.onFinishInflate();
    }
}
