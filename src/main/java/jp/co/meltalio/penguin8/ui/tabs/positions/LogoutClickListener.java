/*
 * Forwards taps on the logout icon, wired up in PositionsFragment.onBodyViewCreated, to the
 * fragment's showLogoutDlg.
 */
package jp.co.meltalio.penguin8.ui.tabs.positions;

import android.view.View;

class LogoutClickListener implements View.OnClickListener {
    final PositionsFragment fragment;

    LogoutClickListener(PositionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.showLogoutDlg();
    }
}
