/*
 * Image button that steps the picker when a press ends. Releasing or cancelling a touch or
 * trackball press, or releasing Enter or the d-pad centre key, calls increment or decrement
 * according to the button's id. setPicker must be called before any of these events arrive. Each
 * override still passes the event on to ImageButton, so normal click and long-click handling keep
 * working.
 */
package jp.co.meltalio.penguin8.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageButton;

import com.hirose.financial.R;

class NumberPickerButton extends ImageButton {

	private NumberPicker picker;
	
	public NumberPickerButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public NumberPickerButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NumberPickerButton(Context context) {
		super(context);
	}

	private void stepValue() {
		// Ids other than increment and decrement step nothing.
		if(R.id.increment == getId()) {
			picker.increment();
		} else if(R.id.decrement == getId()) {
			picker.decrement();
		}
	}
	
	private void handleTouch(MotionEvent event) {
		// Cancel counts as well as up, so a press that is cancelled still steps once.
		if(event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
			stepValue();
		}
	}
	
	public void setPicker(NumberPicker picker) {
		this.picker = picker;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_ENTER || keyCode==KeyEvent.KEYCODE_DPAD_CENTER)
			stepValue();
		
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		handleTouch(event);
		return super.onTouchEvent(event);
	}

	@Override
	public boolean onTrackballEvent(MotionEvent event) {
		handleTouch(event);
		return super.onTrackballEvent(event);
	}

}
