/*
 * Stores a value picked for the trading search dialog in the owner's field for the given type,
 * with no checks.
 */
package jp.co.meltalio.framework.p8.ui.dialog;

import jp.co.meltalio.framework.p8.utils.StringCallback;

class ValueSelectListener implements StringCallback {

    final TradingSearchDialog owner;
	
	// Local fields for click event
	private final int type;
	
	ValueSelectListener(TradingSearchDialog o, int t) {
		owner = o;
		type = t;
	}
	
	@Override
	public void onValueSelected(String value) {
		owner.setFieldText(type, value);
	}

}
