/*
 * Concrete LASTab. The first onFinishInflate inflates the tab layout into this view and binds
 * titleView, badgeView and iconView by id, and create() triggers that for tabs built in code.
 */
package nl.zenmebex.lokaalalarmsysteem.controls;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

public final class LASTab_
    extends LASTab
{

    private Context context;
    private boolean inflated = false;

    public LASTab_(Context context) {
        super(context);
        initContext();
    }

    public LASTab_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initContext();
    }

    public LASTab_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initContext();
    }

    /**
     * The returned tab already has its fields bound, so configure and showBadge can be called on
     * it at once.
     */
    public static LASTab create(Context context) {
        LASTab_ instance = new LASTab_(context);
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
        titleView = ((TextView) findViewById(0x7f0b0042));
        badgeView = ((TextView) findViewById(0x7f0b0043));
        iconView = ((ImageView) findViewById(0x7f0b0041));
    }

    @Override
    public void onFinishInflate() {
        // Guard so inflation and binding happen once per instance; the superclass hook runs every
        // time.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), 0x7f03000b, this);
            bindViews();
        }
        super.onFinishInflate();
    }
}
