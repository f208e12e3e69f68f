/*
 * Sizes an ImageView from its drawable's aspect ratio when one dimension of the measure spec is
 * zero, deriving the other dimension from it; the spec modes are ignored and only the sizes are
 * used.
 */
package com.soldarix.lib.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AspectRatioImageView extends ImageView {

	public AspectRatioImageView(Context context) {
		super(context);
	}

	public AspectRatioImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AspectRatioImageView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		try {
			Drawable d = getDrawable();
			if (d == null) {
				this.setMeasuredDimension(0, 0);
			} else {
				int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
				int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
				if (measuredHeight == 0 && measuredWidth == 0) {
					this.setMeasuredDimension(measuredWidth, measuredHeight);
				} else if (measuredHeight == 0) {
					// Example: a width of 300 and a 200x100 drawable give a height of 300*100/200
					// = 150; integer division truncates.
					int width = measuredWidth;
					int height = width * d.getIntrinsicHeight()
							/ d.getIntrinsicWidth();
					this.setMeasuredDimension(width, height);
				} else if (measuredWidth == 0) {
					int height = measuredHeight;
					int width = height * d.getIntrinsicWidth()
							/ d.getIntrinsicHeight();
					this.setMeasuredDimension(width, height);
				} else {
					this.setMeasuredDimension(measuredWidth, measuredHeight);
				}
			}
		} catch (Exception ex) {
			// A zero intrinsic width or height makes the division throw, which lands here and
			// falls back to normal measuring.
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
}
