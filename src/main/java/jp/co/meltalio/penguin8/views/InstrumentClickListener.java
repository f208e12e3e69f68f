/*
 * Click handler that makes the search fragment open its choice dialog for the instrument field,
 * using the fragment's instrumentKind code.
 */
package jp.co.meltalio.penguin8.views;

import android.view.View;

class InstrumentClickListener implements android.view.View.OnClickListener {

	final TradingSearchFragment fragment;

	InstrumentClickListener(TradingSearchFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		this.fragment.openPicker(this.fragment.instrumentKind);
	}

}
