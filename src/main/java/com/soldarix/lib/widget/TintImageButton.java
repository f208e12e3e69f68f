/*
 * Image button with a transparent background and no padding, tinted by a multiply color filter
 * while pressed and while disabled. Touch handling adds or clears the pressed tint, and setEnabled
 * applies or removes the disabled tint.
 */
package com.soldarix.lib.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageButton;

import com.soldarix.lib.res.ColorRes;

public class TintImageButton extends ImageButton
{
	public TintImageButton(Context context)
	{
		super(context);

		setBackgroundColor(Color.TRANSPARENT);
		setPadding(0, 0, 0, 0);
	}

	public TintImageButton(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		setBackgroundColor(Color.TRANSPARENT);
		setPadding(0, 0, 0, 0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		if (isEnabled())
		{
			int action = event.getAction();

			// ACTION_MASK strips the pointer index, so multi-touch variants still match these
			// cases.
			switch (action & MotionEvent.ACTION_MASK)
			{
			case MotionEvent.ACTION_DOWN:
				setColorFilter(getResources().getColor(ColorRes.comm_btn_filter_color_touched),PorterDuff.Mode.MULTIPLY);
				break;

			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_OUTSIDE:
				clearColorFilter();
				break;
			}
		}

		// The touch is always passed on, so clicks and the pressed state still work whether or not
		// the filter changed.
		return super.onTouchEvent(event);
	}

	@Override
	public void setEnabled(boolean enabled)
	{
		// Enabling clears any filter, including a pressed tint left from an earlier touch.
		if (enabled)
		{
			clearColorFilter();
		} else
		{
			setColorFilter(getResources().getColor(ColorRes.comm_btn_filter_color_disabled), PorterDuff.Mode.MULTIPLY);
		}

		super.setEnabled(enabled);
	}
}
