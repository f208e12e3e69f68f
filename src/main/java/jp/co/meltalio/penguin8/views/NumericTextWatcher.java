/*
 * Keeps the dialog's field in display form. When the raw entry differs from previousText, it
 * parses the entry into the dialog's value, stores it as previousText and writes the grouped form
 * back. Input that BigDecimal rejects, such as a lone ".", stays unformatted and leaves value
 * unchanged.
 */
package jp.co.meltalio.penguin8.views;

import android.text.Editable;
import android.text.TextWatcher;

import java.math.BigDecimal;

class NumericTextWatcher implements TextWatcher {

	final NumericInputDialog dialog;

	NumericTextWatcher(NumericInputDialog dialog) {
		this.dialog = dialog;
	}

	public void afterTextChanged(Editable s) {

		if (this.dialog.text.length() > 0) {
			if (this.dialog.placeholder.length() > 0)
				this.dialog.inputField.setSelection(this.dialog.inputField
						.getText().toString().length());
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int count, int after) {

		if (this.dialog.text.length() > 0) {
			try {

				// The setText below re-enters this method; previousText is then the same string as
				// text, so the nested call stops.
				if (this.dialog.previousText != this.dialog.text) {
					this.dialog.value = new BigDecimal(
							this.dialog.text.toString());
					this.dialog.previousText = this.dialog.text;
					this.dialog.inputField.setText(this.dialog
							.formatNumber(this.dialog.previousText));
				}
			} catch (NumberFormatException ex) {

			}

		}
	}

}
