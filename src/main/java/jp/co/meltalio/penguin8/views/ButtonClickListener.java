/*
 * Handles a plain click on the picker's increment or decrement button. It first commits whatever
 * is typed in the input field and keeps focus there, then steps the value by one in the direction
 * given by the clicked view's id.
 */
package jp.co.meltalio.penguin8.views;

import android.view.View;

import com.hirose.financial.R;

class ButtonClickListener implements View.OnClickListener {

	final NumberPicker picker;
	
	ButtonClickListener(NumberPicker picker) {
		this.picker = picker;
	}
	
	/**
	 * {@inheritDoc}
	 */
        @Override
	public void onClick(View v) {
		NumberPicker.validateInput(picker, picker.inputField);
		
		if(!picker.inputField.hasFocus()) {
			picker.inputField.requestFocus();
		}
		
		// now perform the increment/decrement
		if(R.id.increment == v.getId()) {
			picker.setValue(picker.value + 1);
		} else if(R.id.decrement == v.getId()) {
			picker.setValue(picker.value - 1);
		}
	}

}
