/*
 * Confirm handler for DatePickerDialog2: passes the picked date to the dialog's listener, if one
 * is set, then dismisses the dialog.
 */
package jp.co.meltalio.penguin8.views;

import android.view.View;

class ChangeDateClickListener implements View.OnClickListener {

	ChangeDateClickListener(final DatePickerDialog2 dialog) {
		this. dialog = dialog;
	}

	final DatePickerDialog2 dialog;


	@Override
	public void onClick(View v) {
		dialog.datePicker.requestFocus();

		int day = dialog.datePicker.getDayOfMonth();
		// The picker's month is zero-based, so January 0 is sent as 1.
		int month = dialog.datePicker.getMonth() + 1;
		int year = dialog.datePicker.getYear();

		if (dialog.listener != null) {
			dialog.listener . onDateSelected(day, month, year);
		}

		dialog.dismiss();

	}
}
