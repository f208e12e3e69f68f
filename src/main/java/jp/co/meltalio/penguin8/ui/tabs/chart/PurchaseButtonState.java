/*
 * Maps each purchase button state to its images, text style and shadow. PURCHASING alone uses the
 * active images with no shadow; BEFORE_PURCHASE and UNEXPIRED share the disabled images and a
 * shadow.
 */
package jp.co.meltalio.penguin8.ui.tabs.chart;

import com.hirose.financial.R;

public enum PurchaseButtonState {
	BEFORE_PURCHASE(false),
	PURCHASING(true),
	UNEXPIRED(false);

	public final int leftImage;
	public final int centerImage;
	public final int rightImage;
	public final int textStyle;
	public final boolean hasShadow;
	/**
	 * Holds a color resource id, not a color value; PurchasePanel resolves it with getColor.
	 */
	public final int shadowColor;
	public final int shadowRadius;
	public final int shadowDx;
	public final int shadowDy;

	/**
	 * The shadow offsets of 1 and 2 and radius of 3 are set only in the disabled branch, where
	 * hasShadow is true.
	 */
	PurchaseButtonState(boolean enabled) {
		if (enabled) {
			this.leftImage = R.drawable.button_purchase_left;
			centerImage = R.drawable.button_purchase_center;
			rightImage = R.drawable.button_purchase_right;
			textStyle = R.style.chart_footer_active_status;
			hasShadow = false;
			shadowDx = 0;
			shadowDy = 0;
			shadowRadius = 0;
			shadowColor = 0;
		}
		else {
			this.leftImage = R.drawable.button_purchase_disable_left;
			centerImage = R.drawable.button_purchase_disable_center;
			rightImage = R.drawable.button_purchase_disable_right;
			textStyle = R.style.chart_footer_deactive_status;
			hasShadow = true;
			shadowColor = R.color.chart_footer_active_status_shadow;
			shadowDx = 1;
			shadowDy = 2;
			shadowRadius = 3;
		}
	}

}
