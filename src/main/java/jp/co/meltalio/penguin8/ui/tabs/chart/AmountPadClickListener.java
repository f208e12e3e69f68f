/*
 * Opens a numeric input dialog when the amount text is tapped. The dialog is seeded with the
 * controller's current price text and the user's currency symbol, and is wired to the listener
 * given at construction.
 */
package jp.co.meltalio.penguin8.ui.tabs.chart;

import android.view.View;

import com.hirose.financial.R;

import jp.co.meltalio.penguin8.ui.FinanceUtils;
import jp.co.meltalio.penguin8.views.NumericInputDialog;
import jp.co.meltalio.penguin8.views.NumberInputListener;

class AmountPadClickListener implements View.OnClickListener {
    private final NumberInputListener listener;
    final PurchaseFragment fragment;
    AmountPadClickListener(PurchaseFragment fragment, NumberInputListener listener) {
        this.fragment = fragment;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        String symbol = FinanceUtils.getCurrencySymbol(fragment.getActivity(), fragment.getP8WebServiceManager().getUserInfo().getValue());
        // The dialog is kept on the fragment so onConfigurationChanged can restore its text; each
        // tap replaces the previous reference.
        fragment.amountDialog = new NumericInputDialog(fragment.host.getActivity(), R.style.Theme_TransparentDialog, fragment.controller.getPriceText(), symbol);
        fragment.amountDialog.setListener(listener);
        fragment.amountDialog.show();
    }
}
