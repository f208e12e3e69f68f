/*
 * Makes a LinearLayout usable as a Checkable by passing the checked state through to a
 * CheckedTextView child that is found once inflation ends. Until such a child is found, isChecked
 * reports false, and setChecked and toggle do nothing.
 */
package jp.co.meltalio.framework.p8.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

public class P8CheckableLinearLayout extends LinearLayout implements
		Checkable {
	/**
	 * Set only in onFinishInflate, so it stays null for a layout whose children are added in code
	 * rather than inflated.
	 */
	private CheckedTextView checkedTextView;

	public P8CheckableLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean isChecked() {
		return checkedTextView != null ? checkedTextView.isChecked() : false;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		int count = getChildCount();
		View child;
		// Only direct children are scanned, so a CheckedTextView nested deeper is not found.
		for (int i = 0; i < count; i++) {
			child = this.getChildAt(i);
			// Each match overwrites the field, so if several children are CheckedTextViews, the
			// last one wins.
			if (child instanceof CheckedTextView)
				this.checkedTextView = (CheckedTextView) child;
		}
	}

	@Override
	public void setChecked(boolean checked) {
		if (checkedTextView != null)
			checkedTextView.setChecked(checked);
	}

	@Override
	public void toggle() {
		if (checkedTextView != null)
			checkedTextView.toggle();
	}
}
