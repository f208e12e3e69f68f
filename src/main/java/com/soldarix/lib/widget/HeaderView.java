/*
 * A frame layout whose height is changed through its layout params; the handler is built around
 * this view and reads maxHeight.
 */
package com.soldarix.lib.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A header whose height {@link HeaderHandler} steps between 0 and maxHeight.
 */
public class HeaderView extends FrameLayout {

	int maxHeight;
	final Handler handler = new HeaderHandler(this);

	public HeaderView(Context context) {
		super(context);
	}

	public HeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setHeaderHeight(int height) {
		ViewGroup.LayoutParams params = getLayoutParams();
		// Before the view has a parent it has no layout params, so the call does nothing;
		// setLayoutParams makes the new height take effect.
		if (params != null) {
			params.height = height;
			setLayoutParams(params);
		}
	}
}
