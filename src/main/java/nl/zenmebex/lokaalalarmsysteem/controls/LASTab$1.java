/*
 * Global-layout listener for a LASTab that keeps the badge at least as wide as it is tall.
 */
package nl.zenmebex.lokaalalarmsysteem.controls;

import android.view.ViewTreeObserver;

class LASTab$1
    implements ViewTreeObserver.OnGlobalLayoutListener
{

    final LASTab tab;

    LASTab$1(LASTab lastab)
    {
        tab = lastab;
    }

    @Override
    public void onGlobalLayout()
    {
        // For example, width 20 and height 30 gives a minimum width of 30.
        if(tab.badgeView.getWidth() < tab.badgeView.getHeight())
            tab.badgeView.setMinimumWidth(tab.badgeView.getHeight());
    }
}
