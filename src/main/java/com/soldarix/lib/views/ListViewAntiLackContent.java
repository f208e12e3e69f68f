/*
 * A ListView that logs and swallows exceptions from child layout, maps points to visible row
 * views, and lets a listener take over touch interception.
 */
package com.soldarix.lib.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.soldarix.lib.date.Logger;

public class ListViewAntiLackContent extends ListView {

	private OnInterceptTouchListener mOnInterceptTouchListener;

	public ListViewAntiLackContent(Context context) {
		this(context, null);
	}

	public ListViewAntiLackContent(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ListViewAntiLackContent(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public View findChildAtPoint(int x, int y) {
		// Adapter position minus first visible position is the child index: with first visible 10,
		// a point on row 12 gives child 2. A point off any row (-1) gives a negative index and
		// null.
		final int position = pointToPosition(x, y) - getFirstVisiblePosition();
		if(position < 0 || position >= getChildCount())
			return null;
		else
			return getChildAt(position);
	}

	@Override
	protected void layoutChildren() {
		try {
			super.layoutChildren();
		} catch (Exception ex) {
			Logger.logException(ex);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if(mOnInterceptTouchListener != null){
			// When set, the listener's answer fully replaces the default interception; setting
			// null restores it.
			return mOnInterceptTouchListener.onInterceptTouch(ev);
		}
		return super.onInterceptTouchEvent(ev);
	}
	
	public void setOnInterceptTouchEvent(OnInterceptTouchListener listener){
		this.mOnInterceptTouchListener = listener;
	}
}
