/*
 * Click handler that dismisses a TradingSearchFragment without reporting any search values.
 */
package jp.co.meltalio.penguin8.views;

import android.view.View;

class DismissClickListener implements View.OnClickListener {


	DismissClickListener(final TradingSearchFragment dialog) {
		this . dialog = dialog;
	}

	final TradingSearchFragment dialog;

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
