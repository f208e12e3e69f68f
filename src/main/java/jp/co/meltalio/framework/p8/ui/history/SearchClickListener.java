/*
 * Opens the search dialog of the TradingDetailsFragment it holds whenever the bound view is
 * clicked.
 */
package jp.co.meltalio.framework.p8.ui.history;

import android.view.View;

class SearchClickListener implements View.OnClickListener {

	final TradingDetailsFragment fragment;

	SearchClickListener(TradingDetailsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		this.fragment.showSearchDialog();
	}

}
