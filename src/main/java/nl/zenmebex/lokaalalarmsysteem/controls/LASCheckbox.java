/*
 * CheckBox whose left compound padding depends on the platform version.
 */
package nl.zenmebex.lokaalalarmsysteem.controls;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class LASCheckbox extends CheckBox
{
    public LASCheckbox(Context context)
    {
        super(context);
    }

    public LASCheckbox(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
    }

    public LASCheckbox(Context context, AttributeSet attributeset, int i)
    {
        super(context, attributeset, i);
    }

    @Override
    public int getCompoundPaddingLeft()
    {
        // From API 17 the platform value is used as is. Below that, 22 is scaled by screen density
        // and truncated to int, for example 22 × 1.5 = 33 px at density 1.5, and added to it.
        if(Build.VERSION.SDK_INT >= 17)
            return super.getCompoundPaddingLeft();
        else
            return super.getCompoundPaddingLeft() + (int)(22F * getResources().getDisplayMetrics().density);
    }
}
