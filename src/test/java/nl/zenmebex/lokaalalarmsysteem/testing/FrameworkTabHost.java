package nl.zenmebex.lokaalalarmsysteem.testing;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets the framework's own TabHost run in place of Robolectric's simplified one, which, unlike a
 * phone, reports a change to an invalid tab index (the tabs screen sets -3 before adding tabs).
 */
@Implements(TabHost.class)
public class FrameworkTabHost extends ShadowViewGroup {

    /**
     * The nested TabSpec class is listed for the same reason, so the framework's own code builds
     * the tabs.
     */
    @Implements(TabHost.TabSpec.class)
    public static class FrameworkTabSpec {
    }
}
