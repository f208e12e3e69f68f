/*
 * Draws the purchase button panel and decides whether it accepts taps. Four flags feed updateText:
 * the price level set by onStart, onStop and onClear; dataReady, meaning an amount is entered;
 * canPurchase; and locked. updateText runs only in the PURCHASING state, so flags changed in other
 * states take effect at the next onShow. onDateChanged and onHide switch to BEFORE_PURCHASE or
 * UNEXPIRED with fixed text, a hidden padlock and no taps.
 */
package jp.co.meltalio.penguin8.ui.tabs.chart;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hirose.financial.R;

import java.util.Date;

import jp.co.meltalio.penguin8.ui.FinanceUtils;

public class PurchasePanel implements ChartCallback, ChartStateListener {

	private final String label = " Purchase";
	private final TextView titleText;
	private final ViewGroup container;
	/**
	 * NONE until onStart or onStop; getLevelCode returns null for NONE, "01" for HIGH and "02" for
	 * LOW.
	 */
	private PriceLevel state = PriceLevel.NONE;
	private final ImageView leftImage;
	private final ImageView centerImage;
	private final ImageView rightImage;
	private PurchaseButtonState purchaseState = PurchaseButtonState.BEFORE_PURCHASE;
	private boolean dataReady;
	private final Context context;
	private boolean canPurchase;
	private final ImageView lockImage;
	private boolean locked = false;

	public PurchasePanel(Context context, ViewGroup container, boolean hideTextInitially) {
		this.context = context;
		this.container = container;
		this.titleText = (TextView)container.findViewById(R.id.chart_purchase_txtview_purchase);
		this.leftImage = (ImageView)container.findViewById(R.id.chart_purchase_btn_purchase_left);
		this.centerImage = (ImageView)container.findViewById(R.id.chart_purchase_btn_purchase_center);
		this.rightImage = (ImageView)container.findViewById(R.id.chart_purchase_btn_purchase_right);
		this.lockImage = (ImageView)container.findViewById(R.id.chart_purchase_btn_purchase_lock_center);
		if (hideTextInitially) {
			hideText();
		}
	}

	private void applyImages(PurchaseButtonState state) {
		this.leftImage.setImageResource(state.leftImage);
		this.centerImage.setImageResource(state.centerImage);
		this.rightImage.setImageResource(state.rightImage);
	}

	private String formatDate(Date date) {
		return FinanceUtils.formatTime(date);
	}

	private void applyTextStyle() {
		applyImages(purchaseState);
		this.titleText.setTextAppearance(this.context, purchaseState.textStyle);
		// The shadow color is a resource id and is resolved to a color here.
		if (purchaseState.hasShadow) {
			this.titleText.setShadowLayer(purchaseState.shadowRadius, purchaseState.shadowDx, purchaseState.shadowDy,
				this.context.getResources().getColor(purchaseState.shadowColor));
		}
	}

	private void updateText() {
		boolean purchaseEnabled = false;

		// NONE: set general button text
		if (this.state == PriceLevel.NONE) {
			titleText.setText(R.string.chart_pruchase_panel_btn_title1);
		}
		// Display appropriate panel text, unlock panel if amount is set and purchase is enabled
		else if (!this.dataReady) {
			titleText.setText(R.string.chart_purchase_panel_btn_title3);
		}
		else {
			titleText.setText(R.string.chart_purchase_panel_btn_title2);
			if (this.canPurchase) {
				purchaseEnabled = true;
			}
		}

		if (purchaseEnabled) {
			lockImage.setVisibility(View.INVISIBLE);
		}
		else {
			lockImage.setVisibility(View.VISIBLE);
		}

		// lockPanel, called while an order is being submitted, keeps the panel from taking taps
		// even when a purchase is otherwise allowed.
		boolean isClickable = !this.locked && purchaseEnabled;
		this.container.setClickable(isClickable);
	}

	// Update texts on panel if currently purchasing
	private void refreshIfPurchasing() {
		// Outside PURCHASING the text is fixed by onDateChanged or onHide, so the setters below
		// only record their flag.
		if (this.purchaseState == PurchaseButtonState.PURCHASING) {
			updateText();
		}
	}

	// Indicate that amount input is non-empty
	public void setDataReady() {
		this.dataReady = true;
		refreshIfPurchasing();
	}

	@Override
	public void onDateChanged(Date date) {
		// Disable panel clicking during date shift
		this.container.setClickable(false);
		this.purchaseState = PurchaseButtonState.BEFORE_PURCHASE;
		applyTextStyle();
		this.lockImage.setVisibility(View.INVISIBLE);
		// The title shows the formatted time followed by the title2 text.
		this.titleText.setText(this.formatDate(date) + " " + this.context.getString(R.string.chart_purchase_panel_btn_title2));
	}

	// Indicate that amount was cleared
	public void clearDataReady() {
		this.dataReady = false;
		refreshIfPurchasing();
	}

	// Enable purchase
	public void enablePurchase() {
		this.canPurchase = true;
		refreshIfPurchasing();
	}

	// Disable purchase
	public void disablePurchase() {
		this.canPurchase = false;
		refreshIfPurchasing();
	}

	public String getLevelCode() {
		return state.code;
	}

	@Override
	public void onShow() {
		// Entering PURCHASING redraws the images, style and text from all current flags at once.
		purchaseState = PurchaseButtonState.PURCHASING;
		this.applyTextStyle();
		this.updateText();
	}

	@Override
	public void onHide() {
		// Disable panel clicking
		this.container.setClickable(false);
		this.purchaseState = PurchaseButtonState.UNEXPIRED;
		this.applyTextStyle();
		this.lockImage.setVisibility(View.INVISIBLE);
		this.titleText.setText(R.string.chart_purchase_panel_btn_title4);
	}

	@Override
	public void onStart() {
		state = PriceLevel.HIGH;
		this.refreshIfPurchasing();
	}

	@Override
	public void onStop() {
		state = PriceLevel.LOW;
		this.refreshIfPurchasing();
	}

	@Override
	public void onClear() {
		state = PriceLevel.NONE;
		this.refreshIfPurchasing();
	}

	// Lock the panel
	public void lockPanel() {
		locked = true;
		// Only the images switch to the disabled look; purchaseState is kept, so unlock can
		// restore the matching images through applyTextStyle.
		applyImages(PurchaseButtonState.BEFORE_PURCHASE);
		this.refreshIfPurchasing();
	}
	
	// Unlock the panel
	public void unlock() {
		locked = false;
		this.applyTextStyle();
		this.refreshIfPurchasing();
	}
	
	public PurchaseButtonState getState() {
		return this.purchaseState;
	}

	public void hideText() {
		if (this.titleText != null) {
			this.titleText.setVisibility(View.INVISIBLE);
		}
	}

	public void showText() {
		if (this.titleText != null) {
			this.titleText.setVisibility(View.VISIBLE);
		}
	}
}
