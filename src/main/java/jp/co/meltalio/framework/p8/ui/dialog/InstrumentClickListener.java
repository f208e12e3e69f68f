/*
 * Click handler for the instrument row that asks its TradingSearchDialog to open the choice list
 * for the instrument key.
 */
package jp.co.meltalio.framework.p8.ui.dialog;

import android.view.View;

class InstrumentClickListener implements View.OnClickListener {
    final TradingSearchDialog dialog;

    InstrumentClickListener(TradingSearchDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.showSelector(dialog.instrumentKey);
    }
}
