/*
 * Click handler that makes the search fragment open its choice dialog for the optype field, using
 * the fragment's optypeKind code.
 */
package jp.co.meltalio.penguin8.views;

import android.view.View;

class OptypeClickListener implements android.view.View.OnClickListener {

	final TradingSearchFragment fragment;

	OptypeClickListener(TradingSearchFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {

		this.fragment.openPicker(this.fragment.optypeKind);
	}

}
