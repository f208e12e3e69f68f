package com.soldarix.lib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.view.WindowManager;

import com.soldarix.lib.date.DensityUtil;

/**
 * Base class for dialogs, which automatically obey size limits on large-screen devices
 */
public abstract class BaseDialog extends Dialog {

	public BaseDialog(Context context) {
		super(context);
		// Touches outside the dialog never cancel it unless a subclass turns this back on.
		setCanceledOnTouchOutside(false);
	}

	public BaseDialog(Context context, int theme) {
		super(context, theme);
		setCanceledOnTouchOutside(false);
	}

	/**
	 * Sets the dialog width from the smaller screen dimension.
	 */
	protected void applyScreenSize() {
		int minDimension = 0;
		int scrwid = DensityUtil.getScreenWidth(getContext());
		int scrhei = DensityUtil.getScreenHeight(getContext());

		// Sizing uses the smaller side, so the width is the same in portrait and landscape.
		minDimension = scrwid < scrhei ? scrwid : scrhei;

		// Example: a 1080x1920 screen gives 972 px; large screens scale that to 777, extra-large
		// to 680.
		int width = (int) (0.9 * minDimension);

		if (DensityUtil.isLargeScreen(getContext())) {
			width = (int) (width * 0.8);
		} else if (DensityUtil.isXLargeScreen(getContext())) {
			width = (int) (width * 0.7);
		}
		setDialogWidth(width);
	}

	/**
	 * Called with the new screen orientation.
	 * 
	 * @param orientation
	 *            Screen orientation
	 * @see Configuration
	 */
	public void onOrientationChanged(int orientation) {

	}

	/**
	 * Calls the orientation change method
	 * 
	 * @param newConfig
	 *            the new configuration
	 * @see BaseDialog#onOrientationChanged(int)
	 */
	public void onConfigChanged(Configuration newConfig) {
		onOrientationChanged(newConfig.orientation);
	}

	public void onShow() {

	}

	/**
	 * Sets the dialog width.
	 * 
	 * @param width
	 *            the width in pixels
	 */
	protected void setDialogWidth(int width) {
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.width = width;
		// Changing the attribute object alone does nothing; setAttributes() applies it to the
		// window.
		getWindow().setAttributes(params);
	}

	public void onDismissed() {

	}

	/**
	 * Sets the dialog height.
	 * 
	 * @param height
	 *            the height in pixels
	 */
	protected void setDialogHeight(int height) {
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.height = height;
		getWindow().setAttributes(params);
	}

	public void onRelease() {

	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, so the width follows the current screen after a rotation.
		applyScreenSize();
	}
}
