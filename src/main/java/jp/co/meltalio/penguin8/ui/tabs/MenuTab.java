package jp.co.meltalio.penguin8.ui.tabs;

import android.support.v4.app.Fragment;

import jp.co.meltalio.framework.p8.ui.screen.LoginGatedFragment;
import jp.co.meltalio.penguin8.ui.tabs.menu.MainMenuFragment;
import jp.co.meltalio.penguin8.ui.tabs.menu.TransferFundsFragment;

/**
 * Transfers are intercepted here; every other fragment goes through the normal login-gated
 * navigation.
 */
public class MenuTab extends LoginGatedFragment {

    @Override
    protected Fragment createRootFragment() {
        return MainMenuFragment.newInstance();
    }

    @Override
    public void openNextFragment(Fragment fragment) {

        // Transfers open the login screen first when the user is not logged in
        if (TransferFundsFragment.class.isInstance(fragment)) {
            // The cast relies on the root being the MainMenuFragment built by createRootFragment.
            MainMenuFragment mainMenuFragment = (MainMenuFragment) getRootFragment();
            if (!getP8WebServiceManager().hasApplicationValue()) {
                openNextFragment(mainMenuFragment.createLoginFragment());
            } else {
                // When logged in, the transfer fragment itself is never opened; a dialog is shown
                // instead.
                mainMenuFragment.showLogDialog();
            }
        } else {
            super.openNextFragment(fragment);
        }
    }
}
