/*
 * Closes the owning version dialog when its OK button is tapped.
 */
package jp.co.meltalio.framework.p8.ui.history;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final VersionInfoDialog owner;

    DismissClickListener(VersionInfoDialog host) {
        this.owner = host;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
    }
}
