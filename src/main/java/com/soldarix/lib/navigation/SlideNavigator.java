/*
 * Fragment container that chooses slide animations by direction when it opens or replaces
 * fragments. Each of the three entry methods maps DIRECTION_LEFT, DIRECTION_RIGHT and
 * DIRECTION_OVERLAY to a set of enter, exit, pop-enter and pop-exit animations and passes it to
 * the matching ContainerFragment method. Any other direction value calls that method's overload
 * without animation arguments. The LEFT and RIGHT sets mirror each other, so popping the back
 * stack plays the reverse slide. OVERLAY slides the new fragment up over a fading old one and
 * slides it back down on pop.
 */
package com.soldarix.lib.navigation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.soldarix.lib.fragment.BaseFragment;
import com.soldarix.lib.fragment.ContainerFragment;
import com.soldarix.lib.res.AnimRes;

public abstract class SlideNavigator extends ContainerFragment {
    /**
     * These values are passed as the direction argument of the open and replace methods below.
     */
    public static final int DIRECTION_LEFT = 1;
    public static final int DIRECTION_RIGHT = 2;
    public static final int DIRECTION_OVERLAY = 3;


    /**
     * The arguments are enter, exit, pop enter and pop exit, the same set that DIRECTION_LEFT
     * uses.
     */
    public static void applyForwardAnimations(final FragmentTransaction ft) {
        ft.setCustomAnimations(AnimRes.slide_left_in, AnimRes.slide_left_out, AnimRes.slide_right_in, AnimRes.slide_right_out);
    }

    public static void applyBackwardAnimations(final FragmentTransaction ft) {
        // The mirror of the forward set, matching DIRECTION_RIGHT.
        ft.setCustomAnimations(AnimRes.slide_right_in, AnimRes.slide_right_out, AnimRes.slide_left_in, AnimRes.slide_left_out);
    }

    public void openFragment(final int containerId, final Fragment f, final int direction) {
        if (direction == DIRECTION_LEFT) {
            super.openNextFragment(containerId, f, AnimRes.slide_left_in, AnimRes.slide_left_out, AnimRes.slide_right_in, AnimRes.slide_right_out);
        } else if (direction == DIRECTION_RIGHT) {
            super.openNextFragment(containerId, f, AnimRes.slide_right_in, AnimRes.slide_right_out, AnimRes.slide_left_in, AnimRes.slide_left_out);
        } else if (direction == DIRECTION_OVERLAY) {
            // The outgoing fragment fades out and fades back in on pop, while the new one slides
            // up from the bottom and slides back down when popped.
            super.openNextFragment(containerId, f, AnimRes.slide_in_overlay_bottom_to_up, android.R.anim.fade_out, android.R.anim.fade_in, AnimRes.slide_out_overlay_bottom_to_down);
        } else {
            super.openNextFragment(containerId, f);
        }

    }

    public void replaceTopWithAnimation(final Fragment newContent, final int direction) {
        if (direction == DIRECTION_LEFT) {
            super.replaceTopFragment(newContent, AnimRes.slide_left_in, AnimRes.slide_left_out, AnimRes.slide_right_in, AnimRes.slide_right_out);
        } else if (direction == DIRECTION_RIGHT) {
            super.replaceTopFragment(newContent, AnimRes.slide_right_in, AnimRes.slide_right_out, AnimRes.slide_left_in, AnimRes.slide_left_out);
        } else if (direction == DIRECTION_OVERLAY) {
            super.replaceTopFragment(newContent, AnimRes.slide_in_overlay_bottom_to_up, android.R.anim.fade_out, android.R.anim.fade_in, AnimRes.slide_out_overlay_bottom_to_down);
        } else {
            super.replaceTopFragment(newContent);
        }
    }

    public void replaceWithAnimation(final BaseFragment newContent, final int direction) {
        if (direction == DIRECTION_LEFT) {
            super.replaceFragment(newContent, AnimRes.slide_left_in, AnimRes.slide_left_out, AnimRes.slide_right_in, AnimRes.slide_right_out);
        } else if (direction == DIRECTION_RIGHT) {
            super.replaceFragment(newContent, AnimRes.slide_right_in, AnimRes.slide_right_out, AnimRes.slide_left_in, AnimRes.slide_left_out);
        } else if (direction == DIRECTION_OVERLAY) {
            super.replaceFragment(newContent, AnimRes.slide_in_overlay_bottom_to_up, android.R.anim.fade_out, android.R.anim.fade_in, AnimRes.slide_out_overlay_bottom_to_down);
        } else {
            super.replaceFragment(newContent);
        }
    }

    /**
     * Opens a fragment with container id -1.
     *
     * @param f         fragment to open
     * @param direction see openFragment
     */
    public void openFragmentNoContainer(final Fragment f, final int direction) {
        // Passes -1 as the container id straight to openFragment, with the same direction
        // handling.
        openFragment(-1, f, direction);
    }

    @Override
    protected void setOpenTransition(final FragmentTransaction ft) {
        // The default open transition uses the forward set, the same one DIRECTION_LEFT uses.
        applyForwardAnimations(ft);
    }

}
