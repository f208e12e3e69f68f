/*
 * Drives press-and-hold stepping. Each run moves the picker value one step up or down, then
 * reposts itself on the picker's host after repeatDelayMs. It stops once neither direction flag is
 * set.
 */
package jp.co.meltalio.penguin8.views;

class AutoRepeatRunnable implements Runnable {

	final NumberPicker picker;
	
	AutoRepeatRunnable(NumberPicker picker) {
		this.picker = picker;
	}
	
	/**
	 * {@inheritDoc}
	 */
        @Override
	public void run() {
		if(picker.isIncrementing) {
			final int x = picker.value + 1;			
			picker.setValue(x);
			picker.host.postDelayed(this, picker.repeatDelayMs);
		} else if(picker.isDecrementing) {
			final int x = picker.value - 1;
			picker.setValue(x);
			picker.host.postDelayed(this, picker.repeatDelayMs);
		}
	}

}
