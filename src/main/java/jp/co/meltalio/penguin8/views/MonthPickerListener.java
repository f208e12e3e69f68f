/*
 * Month picker handler: stores the month on the DatePicker in zero-based form, then calls
 * clampDay, updateDisplay and notifyChanged in that order.
 */
package jp.co.meltalio.penguin8.views;

class MonthPickerListener implements ValueChangeListener {

	MonthPickerListener(final DatePicker picker) {
		this . picker = picker;
	}


	final DatePicker picker;

	@Override
	public void onValueChange(final NumberPicker picker, final int oldVal,
			final int newVal) {
		// to deal with mismatch between Calendar and NumberPicker values
		this . picker . month = newVal - 1;
		this . picker . clampDay();
		this . picker . updateDisplay();
		this . picker . notifyChanged();
	}
}
