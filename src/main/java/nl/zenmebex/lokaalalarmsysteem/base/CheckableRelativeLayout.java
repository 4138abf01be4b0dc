/*
 * Makes a RelativeLayout checkable by holding a checked flag and adding android's state_checked to
 * its drawable state while the flag is set. setChecked and toggle both call refreshDrawableState,
 * which rebuilds that state, so selectors in the background follow the flag.
 */
package nl.zenmebex.lokaalalarmsysteem.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.RelativeLayout;

public class CheckableRelativeLayout extends RelativeLayout implements Checkable {
    private static final int[] CHECKED_STATE_SET = { android.R.attr.state_checked };
    boolean checked = false;

   

    public CheckableRelativeLayout(Context context) {
        super(context);
    }

    public CheckableRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    public CheckableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // add the extra space for the CHECKED_STATE_SET
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);

        // The extra slot asked for above gives mergeDrawableStates room for the one checked entry.
        if (checked) {
            // add the CHECKED_STATE to the drawable state
            return mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        else {
            return drawableState;
        }
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        // Makes the view recompute its drawable state through onCreateDrawableState, so the
        // background picks up the new flag.
        refreshDrawableState();
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }   

  
   
}
