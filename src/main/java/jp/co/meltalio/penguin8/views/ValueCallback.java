/*
 * Date callback bound to one field of a TradingSearchFragment: it formats the chosen value for
 * display and writes it into the field at index.
 */
package jp.co.meltalio.penguin8.views;

import jp.co.meltalio.framework.p8.utils.StringCallback;

class ValueCallback implements StringCallback {

	ValueCallback(final TradingSearchFragment dialog,
			final int index) {
		super();
		this . dialog = dialog;
		this .  index = index;
	}

	private final int index;

	final TradingSearchFragment dialog;

	@Override
	public void onValueSelected(final String v) {
		dialog.setFieldText(index, dialog.formatDisplayDate(v));


	}
}
