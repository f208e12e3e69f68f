/*
 * Holds a TradingDetailsFragment, fixed at construction, so that a view click can act on it.
 */
package jp.co.meltalio.framework.p8.ui.history;

import android.view.View;

/**
 * Calls the fragment's rerunSearch on click.
 */
class ApplyResultClickListener implements View.OnClickListener {

	final TradingDetailsFragment fragment;

	ApplyResultClickListener(TradingDetailsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		this.fragment.rerunSearch();
	}

}
