package com.soldarix.lib.views;

import android.view.MotionEvent;

/**
 * Set on ListViewAntiLackContent to replace its own decision on intercepting touches.
 */
public interface OnInterceptTouchListener {
	
	/**
	 * 
	 * @param motionEvent
	 * @return return true to intercept event.
	 */
	public boolean onInterceptTouch(MotionEvent motionEvent);

}
