/*
 * Click handler for one action sheet button: it dismisses the sheet first and then, if a listener
 * is set, passes it the clicked view and the item's stored index.
 */
package com.soldarix.lib.dialog.actionsheet;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final ActionSheet sheet;
    private final ActionSheetItem item;

    ItemClickListener(final ActionSheet sheet, final ActionSheetItem item) {
        this.sheet = sheet;
        this.item = item;
    }

    @Override
    public void onClick(final View v) {
        sheet.dismiss();
        if (sheet.listener != null) {
            sheet.listener.onItemClick(v, item.getIndex());
        }
    }
}
