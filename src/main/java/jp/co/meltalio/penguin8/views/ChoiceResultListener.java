/*
 * Callback for one search field's choice dialog: the picked string goes through the fragment's
 * formatDisplayDate and is written into the field whose kind code was given at construction.
 */
package jp.co.meltalio.penguin8.views;

import jp.co.meltalio.framework.p8.utils.StringCallback;

class ChoiceResultListener implements StringCallback {

	private final int fieldId;

	final TradingSearchFragment fragment;

	ChoiceResultListener(TradingSearchFragment fragment, int id) {
		this.fragment = fragment;
		this.fieldId = id;
	}

	@Override
	public void onValueSelected(String value) {
		fragment.setFieldText(this.fieldId, this.fragment.formatDisplayDate(value));
	}
}
