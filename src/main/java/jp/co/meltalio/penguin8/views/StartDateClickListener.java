/*
 * Click handler that makes the search fragment open its date picker for the start-date field,
 * using the fragment's startDateKind code.
 */
package jp.co.meltalio.penguin8.views;

import android.view.View;

class StartDateClickListener implements android.view.View.OnClickListener {

	final TradingSearchFragment fragment;

	StartDateClickListener(TradingSearchFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		this.fragment.openPicker(this.fragment.startDateKind);
	}

}
