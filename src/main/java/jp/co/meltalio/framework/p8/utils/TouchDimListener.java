/*
 * Darkens a view's background while a touch is down and clears it on release or cancel.
 */
package jp.co.meltalio.framework.p8.utils;

import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;

class TouchDimListener implements View.OnTouchListener {

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.getBackground().setColorFilter(0xCC1A1A1A, PorterDuff.Mode.SRC_ATOP);
			v.invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			v.getBackground().clearColorFilter();
			v.invalidate();
			break;
		}
		// Returning false leaves the event unconsumed, so the view's own press and click handling
		// still runs.
		return false;
	}
}
