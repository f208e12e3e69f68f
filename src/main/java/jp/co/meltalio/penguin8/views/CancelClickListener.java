/*
 * Button handler that closes a DatePickerDialog2 without calling its date listener.
 */
package jp.co.meltalio.penguin8.views;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

	CancelClickListener(final DatePickerDialog2 dialog) {
		this. dialog = dialog;
	}

	final  DatePickerDialog2 dialog;

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
