/*
 * Click handler that cancels the given action sheet, which also runs any cancel listener set on
 * it.
 */
package com.soldarix.lib.dialog.actionsheet;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final ActionSheet sheet;

    CancelClickListener(final ActionSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(final View v) {
        sheet.cancel();
    }
}
