/*
 * Dismisses the VersionInfoDialog when its OK button is clicked.
 */
package jp.co.meltalio.penguin8.ui.tabs.menu;

import android.view.View;

class VersionInfoOkListener implements View.OnClickListener {
    final VersionInfoDialog dialog;

    VersionInfoOkListener(VersionInfoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
