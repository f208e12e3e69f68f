/*
 * Checks a date picked for the trading search dialog against the other end of its range before
 * storing it. Type 4 is the start field and type 5 the end field. A bad order shows an error
 * dialog instead of updating the field. Any other type is ignored.
 */
package jp.co.meltalio.framework.p8.ui.dialog;

import com.soldarix.lib.resources.StringIds;

import jp.co.meltalio.framework.p8.utils.StringCallback;

class DateRangeValidator implements StringCallback {

    final TradingSearchDialog owner;

    private final int type;

    DateRangeValidator(TradingSearchDialog o, int x) {
    	owner = o;
    	type = x;
    }
    
	@Override
	public void onValueSelected(String value) {
		if (type == 4) {
			String endDate = owner.endDateText.getText().toString();
			// The check compares strings lexically. This matches date order only when both are
			// zero-padded "yyyy/MM/dd" values, as DatePickerFragment produces. Equal dates are
			// accepted.
			if (value.compareTo(endDate) > 0) {
				owner.showErrorDialog(owner.getActivity().getString(StringIds.account_remain_error_check_date),
						owner.getString(StringIds.dialog_ok_button), "", false);
			} else {
				owner.setFieldText(type, value);
			}
		} else if (type == 5) {
			String startDate = owner.startDateText.getText().toString();
			// A new end date earlier than the current start text is rejected. One on or after it
			// is stored.
			if (value.compareTo(startDate) < 0) {
				owner.showErrorDialog(owner.getActivity().getString(StringIds.account_remain_error_check_date),
						owner.getString(StringIds.dialog_ok_button), "", false);
			} else {
				owner.setFieldText(type, value);
			}
		}
	}

}
