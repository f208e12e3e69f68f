/*
 * Receives the number confirmed in the amount input dialog, parses it as a BigDecimal, hands it to
 * the purchase controller's removeAmount and redraws the amount text.
 */
package jp.co.meltalio.penguin8.ui.tabs.chart;

import java.math.BigDecimal;

import jp.co.meltalio.penguin8.views.NumberInputListener;

class AmountInputListener implements NumberInputListener {
    final PurchaseFragment fragment;

    AmountInputListener(PurchaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValueConfirmed(String newValue) {
        // new BigDecimal throws NumberFormatException for text that is not a decimal number.
        fragment.controller.removeAmount(new BigDecimal(newValue));
        fragment.refreshAmount();
    }
}
