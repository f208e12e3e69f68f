/*
 * Commits typed text through NumberPicker.validateInput when the input field loses focus; gaining
 * focus does nothing.
 */
package jp.co.meltalio.penguin8.views;

import android.view.View;

class FocusChangeListener implements View.OnFocusChangeListener {

	final NumberPicker picker;
	
	FocusChangeListener(NumberPicker picker) {
		this.picker = picker;
	}
	
	/**
	 * {@inheritDoc}
	 */
        @Override
	public void onFocusChange(View v, boolean hasFocus) {
		if(!hasFocus)
			NumberPicker.validateInput(picker,v);
	}

}
