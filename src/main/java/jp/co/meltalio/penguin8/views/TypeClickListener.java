/*
 * Click handler that makes the search fragment open its choice dialog for the type field, using
 * the fragment's typeKind code.
 */
package jp.co.meltalio.penguin8.views;

import android.view.View;

class TypeClickListener implements android.view.View.OnClickListener {

	final TradingSearchFragment fragment;

	TypeClickListener(TradingSearchFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		this.fragment.openPicker(this.fragment.typeKind);
	}

}
