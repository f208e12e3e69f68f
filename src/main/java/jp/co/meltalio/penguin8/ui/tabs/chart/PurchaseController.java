package jp.co.meltalio.penguin8.ui.tabs.chart;

import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import java.math.BigDecimal;
import java.util.Date;

import jp.co.meltalio.penguin8.account.AmountSettings;
import jp.co.meltalio.penguin8.ui.Constants;
import jp.co.meltalio.penguin8.ui.LockButtonController;
import jp.co.meltalio.penguin8.ui.UnlockCallback;
import jp.co.meltalio.penguin8.model.MoneyAmount;

// Provides handling of user input on purchase panel
public class PurchaseController implements UnlockCallback, ChartStateListener {

	final PurchaseFragment host;
	final PurchasePanel panel;
	MoneyAmount priceData;
	private final ImageView imageView;
	private final Button button;
	private final LockButtonController tracker;
	Date lastClick;

	// Construct controller object and bind input widgets
	public PurchaseController(PurchaseFragment host, ViewGroup purchasePanel, Button button, ImageView imageView) {
		this.host = host;
		this.button = button;
		this.imageView = imageView;
		// The panel is built first because loadPriceData reports to it. Its text starts hidden
		// when the chart is visible.
		panel = new PurchasePanel(this.host.getActivity(), purchasePanel, isChartVisible());

		// Load previous data
		loadPriceData();

		// Setup initial click timeout
		lastClick = new Date();

		// Attach event handlers
		purchasePanel.setOnClickListener(new PanelClickListener(this));

		tracker = new LockButtonController(this.button, this.imageView, Constants.purchasePadlockIcons,
			this);
		tracker.attach();
		// Clear panel
		panel.onClear();

		// Hide buttons and put the panel into hidden state
		hideButtons();
		// onHide hides the buttons only while PURCHASING, so they are hidden explicitly here;
		// onHide then moves the panel to UNEXPIRED.
		onHide();
	}

	private void hideButtons() {
		button.setVisibility(View.GONE);
		imageView.setVisibility(View.GONE);
	}

	private void showButtons() {
		imageView.setVisibility(View.VISIBLE);
		button.setVisibility(View.VISIBLE);
	}

	private boolean isChartVisible() {
		return this.host.isChartVisible();
	}

	// Format amount value according to localization
	public String formatValue(String value, int valueDirection) {
		return this.priceData.formatWithPrefix(value, valueDirection);
	}

	// Disable purchase panel
	public void lockPanel() {
		this.panel.lockPanel();
	}

	// Update UI on configuration change
	public void applyConfiguration(Configuration newConfiguration) {
		tracker.onConfigurationChanged(newConfiguration);
	}

	// Add amount value from padkit and update panel
	public void addAmount(BigDecimal value) {
		// Data-ready is raised only on a change from zero to non-zero. Adding to a non-zero amount
		// never clears it, even if the sum reaches zero.
		if (this.priceData.isZero()) {
			this.priceData.add(value);
			if (!this.priceData.isZero()) {
				this.panel.setDataReady();
			}
		}
		else {
			this.priceData.add(value);
		}
	}

	// Hide buttons on date change
	@Override
	public void onDateChanged(Date value) {
		if (this.panel.getState() == PurchaseButtonState.PURCHASING) {
			this.hideButtons();
		}
		this.panel.onDateChanged(value);
	}

	// Remove disabling lock from panel
	public void unlockPanel() {
		this.panel.unlock();
	}

	// Update amount value and panel
	public void removeAmount(BigDecimal value) {
		// Replaces the amount with value; the ready flag follows the change across zero in both
		// directions.
		if (this.priceData.isZero()) {
			this.priceData.setAmount(value);
			if (!this.priceData.isZero()) {
				this.panel.setDataReady();
			}
		}
		else {
			this.priceData.setAmount(value);
			if (this.priceData.isZero()) {
				this.panel.clearDataReady();
			}
		}
	}

	// Reset amount value
	public void resetAmount() {
		this.priceData.reset();
		this.panel.clearDataReady();
	}

	public void loadPriceData() {
		BigDecimal value = ((AmountSettings)this.host.getP8Settings()).getInitialAmount();
		// BigDecimal.equals compares scale too, so a stored 1.0 against a current 1.00 counts as
		// changed and rebuilds. An equal value keeps the current amount and the panel flag.
		if (this.priceData == null || !this.priceData.getAmount().equals(value)) {
			this.priceData = new MoneyAmount(value);
			if (!priceData.isZero()) {
				this.panel.setDataReady();
			}
			else {
				this.panel.clearDataReady();
			}
		}
	}

	public boolean isAmountValid() {
		return this.priceData.isClean();
	}

	// Update UI on panel show
	@Override
	public void onShow() {
		// Once the panel is PURCHASING, further onShow calls do nothing.
		if (this.panel.getState() != PurchaseButtonState.PURCHASING) {
			showButtons();
			this.panel.onShow();
		}
	}

	// Update UI on panel hide
	@Override
	public void onHide() {
		if (this.panel.getState() == PurchaseButtonState.PURCHASING) {
			this.hideButtons();
		}
		if (this.panel.getState() != PurchaseButtonState.UNEXPIRED) {
			this.panel.onHide();
		}
	}

	// Disable purchase on unlock
	@Override
	public void onUnlock() {
		// Purchase is enabled while the tracker is locked and disabled when it unlocks.
		panel.disablePurchase();
	}

	// Enable purchase on lock
	@Override
	public void onLock() {
		panel.enablePurchase();
	}

	public ChartCallback getPanel() {
		return panel;
	}

	public void hidePanelText() {
		if (panel != null) {
			panel.hideText();
		}

	}

	public void showPanelText() {
		if (panel != null) {
			panel.showText();
		}
	}
	
	public String getPriceText() {
		return priceData.toPlainString();
	}

	public void unbindTracker() {
		if (tracker != null) {
			tracker.dismissUnlock();
		}
	}
}
