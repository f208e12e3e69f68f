/*
 * Builds the purchase page of the chart footer: an amount text, three add buttons whose increments
 * come from the amount settings, a clear button, and a PurchaseController that owns the purchase
 * button and lock views. Click listeners in the package use the package-visible fields and call
 * refreshAmount after changing the controller's amount. The controller is created in
 * onCreateBodyView, so onConfigurationChanged and onResume assume the body view was built first.
 * While the page is resumed a quote observer is registered, and a selected quote unbinds the
 * controller's tracker.
 */
package jp.co.meltalio.penguin8.ui.tabs.chart;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.hirose.financial.R;
import com.soldarix.lib.tabs.BaseFragment;

import java.math.BigDecimal;

import jp.co.meltalio.penguin8.account.AmountSettings;
import jp.co.meltalio.penguin8.quote.feed.QuoteManager;
import jp.co.meltalio.penguin8.quote.feed.QuoteObserver;
import jp.co.meltalio.penguin8.ui.FinanceUtils;
import jp.co.meltalio.penguin8.views.NumberInputListener;
import jp.co.meltalio.penguin8.views.NumericInputDialog;

/**
 * The PurchaseFragment controls the entire bottom button section including the lock display.
 */
public class PurchaseFragment extends BaseFragment {
    /**
     * Set only through newInstance, so a fragment created any other way has a null host.
     */
    ChartFragment2 host;
    PurchaseController controller;
    private TextView amountText;
    private Button addLeftButton;
    private Button addCenterButton;
    private Button addRightButton;
    /**
     * Add-button increments; they start at zero and are replaced by loadAmounts from the settings.
     */
    BigDecimal leftAmount = new BigDecimal(0);
    BigDecimal centerAmount = new BigDecimal(0);
    BigDecimal rightAmount = new BigDecimal(0);
    /**
     * The last dialog opened from the amount text, kept so a configuration change can restore its
     * text.
     */
    NumericInputDialog amountDialog;
    private final QuoteObserver amountListener = new PurchaseSettingsListener(this);
    private QuoteManager quoteManager;

    public static PurchaseFragment newInstance(ChartFragment2 host) {
        PurchaseFragment fragment = new PurchaseFragment();
        fragment.setHost(host);
        return fragment;
    }

    private void updateButtonText(Button btn, BigDecimal newAmount) {
        String symbol = FinanceUtils.getCurrencySymbol(getActivity(), getP8WebServiceManager().getUserInfo().getValue());
        // The label is a plus sign, the currency symbol, and the amount formatted to the number of
        // decimals given by the user info count.
        btn.setText("+" + symbol + FinanceUtils.formatWithDecimals(newAmount.doubleValue(), getP8WebServiceManager().getUserInfo().getCount().intValue()));
    }

    private void setHost(ChartFragment2 host) {
        this.host = host;
    }

    private void bindButtons() {
        // Amounts load before the listeners are set, and the listeners read the fields at click
        // time, so later reloads take effect without rebinding.
        loadAmounts();
        addLeftButton.setOnClickListener(new LeftAddClickListener(this));
        addCenterButton.setOnClickListener(new CenterAddClickListener(this));
        addRightButton.setOnClickListener(new RightAddClickListener(this));
    }

    /**
     * Refreshes the currently stored value.
     *
     */
    final void refreshAmount() {
        String symbol = FinanceUtils.getCurrencySymbol(getActivity(), getP8WebServiceManager().getUserInfo().getValue());
        // The controller formats its own running amount using the symbol and the user's decimal
        // count.
        amountText.setText(controller.formatValue(symbol, getP8WebServiceManager().getUserInfo().getCount().intValue()));
    }

    /**
     * Clears the previously stored value.
     *
     */
    final void clearAmount() {
        controller.resetAmount();
        // Leaves the text empty rather than showing a formatted zero.
        amountText.setText("");
    }

    /**
     * Loads the add-amount values from the settings and updates the button labels.
     *
     */
    private void loadAmounts() {
        // The cast assumes the settings object is an AmountSettings.
        AmountSettings entity = (AmountSettings) getP8Settings();
        // Purchase Amount Left
        BigDecimal newLeft = entity.getAddAmountLeft();
        BigDecimal newCenter = entity.getAddAmountCenter();
        BigDecimal newRight = entity.getAddAmountRight();
        // A field changes only when equals reports a difference; BigDecimal equals also compares
        // scale, so 1.0 and 1.00 count as different.
        if (!newLeft.equals(leftAmount)) {
            leftAmount = newLeft;

        }
        if (!newCenter.equals(centerAmount)) {
            centerAmount = newCenter;

        }
        if (!newRight.equals(rightAmount)) {
            rightAmount = newRight;

        }
        // Labels are refreshed on every call, even when no amount changed.
        updateButtonText(addLeftButton, newLeft);
        updateButtonText(addCenterButton, newCenter);
        updateButtonText(addRightButton, newRight);
    }

    public ChartCallback getTabHandler() {
        // Null until onCreateBodyView builds the controller; ChartFooter checks for null before
        // forwarding.
        return controller == null ? null : controller.getPanel();
    }

    public TickDataProvider getPurchaseAgent() {
        return host.getTickDataProvider();
    }

    public ChartStateListener getChartHandler() {
        return controller;
    }

    public void lockPurchase() {
        if (controller != null) {
            controller.hidePanelText();
        }
    }

    public void unlockPurchase() {
        if (controller != null) {
            controller.showPanelText();
        }
    }

    public boolean isChartVisible() {
        return host == null ? false : host.isLoaded();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Throws if reached before the body view exists, because controller is set there.
        controller.applyConfiguration(newConfig);
        // Setup the dialog
        if (amountDialog != null) {
            // Reseeds the open dialog with the text it held, so typed input survives the
            // configuration change.
            amountDialog.setInitialValue(amountDialog.getPreviousText());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasNavigationBar(false);
        // The cast assumes the web service manager also implements QuoteManager; the same object
        // supplies user info and quote listeners.
        quoteManager = (QuoteManager) getP8WebServiceManager();
    }

    @Override
    protected View onCreateBodyView(LayoutInflater inflater, Bundle savedInstanceState) {
        float fontScale = getResources().getConfiguration().fontScale;
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.chart_footer_purchase_fragment, null);
        //Add amount left
        addLeftButton = (Button) root.findViewById(R.id.chart_purchase_btn_addAmountLeft);
        //Add amount middle
        addCenterButton = (Button) root.findViewById(R.id.chart_purchase_btn_addAmountCenter);
        //Add amount right
        addRightButton = (Button) root.findViewById(R.id.chart_purchase_btn_addAmountRight);
        // The buttons must be found before bindButtons, which sets their labels.
        bindButtons();
        // Clear button
        ImageButton clearBtn = (ImageButton) root.findViewById(R.id.chart_purchase_btn_clear);
        clearBtn.setOnClickListener(new ClearClickListener(this));
        // Lock
        Button lockButton = (Button) root.findViewById(R.id.chart_purchase_btn_lock);
        // Purchase
        ViewGroup purchaseBtn = (ViewGroup) root.findViewById(R.id.chart_purchase_btn_purchase);
        ImageView lockImage = (ImageView) root.findViewById(R.id.chart_purchase_imageview_lock);
        amountText = (TextView) root.findViewById(R.id.chart_purchase_txtView_amountValue);
        // Created after amountText is found because refreshAmount, just below, uses both.
        controller = new PurchaseController(this, purchaseBtn, lockButton, lockImage);
        refreshAmount();
        NumberInputListener listener = new AmountInputListener(this);
        amountText.setOnClickListener(new AmountPadClickListener(this, listener));
        return root;
    }


    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume, so the observer is registered only while the page is resumed.
        quoteManager.removeListener(amountListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        quoteManager.addListener(amountListener);
        AmountSettings entity = (AmountSettings) getP8Settings();
        // A one-shot flag: the initial amount is reloaded from the settings and shown once, then
        // the flag is cleared so later resumes skip this. loadAmounts then picks up any changed
        // presets.
        if (entity.isEnabled()) {
            // Requires the controller, so this resume must follow onCreateBodyView.
            controller.loadPriceData();
            refreshAmount();
            entity.setEnabled(false);
        }
        loadAmounts();
    }

}
