/*
 * Click handler that makes the search fragment open its date picker for the end-date field, using
 * the fragment's endDateKind code.
 */
package jp.co.meltalio.penguin8.views;

import android.view.View;

class EndDateClickListener implements android.view.View.OnClickListener {

	final TradingSearchFragment fragment;

	EndDateClickListener(TradingSearchFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		this.fragment.openPicker(this.fragment.endDateKind);
	}

}
