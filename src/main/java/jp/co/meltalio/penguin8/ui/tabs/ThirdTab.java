/*
 * Supplies a RateFragment as the root screen of a tab that LoginGatedFragment hosts behind its
 * login requirement.
 */
package jp.co.meltalio.penguin8.ui.tabs;

import android.support.v4.app.Fragment;

import jp.co.meltalio.framework.p8.ui.screen.LoginGatedFragment;
import jp.co.meltalio.penguin8.ui.tabs.rate.RateFragment;

public class ThirdTab extends LoginGatedFragment {

    @Override
    protected Fragment createRootFragment() {
       return RateFragment.newInstance();
    }
}
