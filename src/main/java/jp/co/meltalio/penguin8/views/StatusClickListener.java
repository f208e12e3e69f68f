/*
 * Click handler that makes the search fragment open its choice dialog for the status field, using
 * the fragment's statusKind code.
 */
package jp.co.meltalio.penguin8.views;

import android.view.View;

class StatusClickListener implements android.view.View.OnClickListener {

	final TradingSearchFragment fragment;

	StatusClickListener(TradingSearchFragment fragment) {
		this.fragment = fragment;
	}
	
	public void onClick(View v) {
		this.fragment.openPicker(this.fragment.statusKind);
	}

}
