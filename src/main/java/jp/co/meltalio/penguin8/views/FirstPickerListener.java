package jp.co.meltalio.penguin8.views;

/**
 * Year picker: stores the new year, keeps the day within its month, redraws and notifies.
 */
class FirstPickerListener implements ValueChangeListener {


	FirstPickerListener(final DatePicker picker) {
		this . picker = picker;
	}

	final DatePicker picker;

	@Override
	public void onValueChange(final NumberPicker picker, final int oldVal,
			final int newVal) {
		this . picker . year = newVal;
		this . picker . clampDay();
		this . picker . updateDisplay();
		this . picker . notifyChanged();
	}
}
