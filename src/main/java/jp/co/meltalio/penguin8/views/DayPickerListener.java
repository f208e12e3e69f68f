/*
 * Day picker handler: stores the new day on the DatePicker, then calls its clampDay, updateDisplay
 * and notifyChanged in that order.
 */
package jp.co.meltalio.penguin8.views;

class DayPickerListener implements ValueChangeListener {

	DayPickerListener(final DatePicker picker) {
		this . picker = picker;
	}

	final DatePicker picker;

	@Override
	public void onValueChange(final NumberPicker picker, final int oldVal,
			final int newVal) {
		this . picker . day = newVal;
		this . picker . clampDay();
		this . picker . updateDisplay();
		this . picker . notifyChanged();
	}
}
