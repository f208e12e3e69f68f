package jp.co.meltalio.penguin8.views;

/**
 * Interface to listen for changes to the picker value
 */
public interface ValueChangeListener {

	/**
	 * Called when the picker value is changed
	 * @param picker The picker associated with this listener
	 * @param oldVal The previous value
	 * @param newVal The new value
	 */
	void onValueChange(NumberPicker picker, int oldVal, int newVal);
}
