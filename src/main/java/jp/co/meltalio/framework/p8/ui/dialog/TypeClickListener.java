/*
 * Click handler for the type row that opens the choice list for this dialog's type key.
 */
package jp.co.meltalio.framework.p8.ui.dialog;

import android.view.View;

class TypeClickListener implements View.OnClickListener {
    final TradingSearchDialog dialog;

    TypeClickListener(TradingSearchDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.showSelector(dialog.typeKey);
    }
}
