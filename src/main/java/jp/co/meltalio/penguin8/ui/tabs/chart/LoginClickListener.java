/*
 * When the login button in the footer's login prompt is tapped, opens a new login screen through
 * the footer's host.
 */
package jp.co.meltalio.penguin8.ui.tabs.chart;

import android.view.View;

import jp.co.meltalio.framework.p8.ui.dialog.LoginFragment;

class LoginClickListener implements View.OnClickListener {
    final ChartFooter footer;

    LoginClickListener(ChartFooter footer) {
        this.footer = footer;
    }

    @Override
    public void onClick(View view) {
        footer.host.openNextFragment(LoginFragment.newInstance());
    }
}
