package jp.co.meltalio.penguin8;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets TabHost run its own code, as on a phone: Robolectric's default shadow finds the TabWidget
 * only through the activity, so a tab host that is not attached yet has none, and it fakes tab
 * switching.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    /** Its tab specs keep their real indicator too. */
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
