/*
 * Starts press-and-hold stepping. It clears input focus, sets the direction flag by button id, and
 * posts the repeat runnable, which keeps stepping while that flag holds.
 */
package jp.co.meltalio.penguin8.views;

import android.view.View;

import com.hirose.financial.R;

class LongClickListener implements View.OnLongClickListener {

	final NumberPicker picker;
	
	LongClickListener(NumberPicker picker) {
		this.picker = picker;
	}
	
	/**
	 * {@inheritDoc}
	 */
        @Override
	public boolean onLongClick(View v) {
		
		picker.inputField.clearFocus();
		
		if(R.id.increment == v.getId()) {
			picker.isIncrementing = true;			
			picker.host.post(picker.autoRepeatRunnable);
		} else if(R.id.decrement == v.getId()) {
			picker.isDecrementing = true;
			picker.host.post(picker.autoRepeatRunnable);
		}
		// Returning true consumes the long press, so no ordinary click follows when the finger
		// lifts.
		return true;
	}

}
