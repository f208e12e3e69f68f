/*
 * Hosts the chart screen. It inflates the body and embeds a ChartFragment for the plot and a
 * RateHeaderFragment for the title. It drives the high/low buttons and their rate labels through a
 * ChartFooter, which also serves as its ChartStateListener and ChartCallback. On resume it
 * registers with the QuoteManager and binds the selected quote, turning its times, product code
 * and raw rate into a title, a scaled spread and a chart data request. PriceListener feeds live
 * rates and the lock state back into the labels and the active flag, and ChartQuoteObserver
 * rebinds when the selection changes.
 */
package jp.co.meltalio.penguin8.ui.tabs.chart;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hirose.financial.R;
import com.soldarix.lib.tabs.BaseFragment;
import jp.co.meltalio.framework.p8.model.PairRecord;
import jp.co.meltalio.penguin8.ui.FinanceUtils;
import jp.co.meltalio.penguin8.ui.MessageListener;
import jp.co.meltalio.penguin8.ui.NoticeNotifier;
import jp.co.meltalio.penguin8.model.OrderDetail;
import jp.co.meltalio.penguin8.quote.feed.QuoteManager;
import jp.co.meltalio.penguin8.quote.feed.QuoteObserver;
import jp.co.meltalio.penguin8.ui.tabs.rate.RateHeaderFragment;

import java.util.List;
import java.util.Locale;

/**
 * A :class:`BaseFragment` subclass which shows the chart of the selected quote
 * together with its high/low controls.
 * <p/>
 * The chart itself is shown by :class:`ChartFragment`.
 */
@SuppressLint("InlinedApi")
public class ChartFragment2 extends BaseFragment implements MessageListener {

    public String title;
    /**
     * Assigned from the web service manager in onResume; the click listeners and
     * ChartQuoteObserver read it, so it is null until the first onResume.
     */
    public QuoteManager quoteManager;
    /**
     * Created in onCreateBodyView and also stored as stateListener and callback, so button
     * presses, resets and countdown state all reach this same footer object.
     */
    ChartFooter controller;
    /**
     * The three times hold "yyyyMMddHHmmssSSS" strings filled by bindSpreadItemBundle and passed
     * to requestData; they stay empty until a quote is bound.
     */
    public String openTime = "";
    public String expiryTime = "";
    public String closeTime = "";
    public String productCode = "";
    public String dealId = "";
    private String productName;
    /**
     * Created in onCreateBodyView; onMessage, onDismiss and bindSpreadData check it for null
     * before hiding, showing or querying it.
     */
    ChartFragment mainFragment;
    /**
     * Currently shown header
     */
    RateHeaderFragment headerFragment;
    ChartStateListener stateListener;
    /**
     * The quote's unscaled note string, handed to the header and to applyRate, which scales it by
     * the product's decimals.
     */
    private String rawRate;
    private ChartCallback callback;
    /**
     * The spread rate
     */
    private float spread;
    /**
     * The low and high rates are set by PriceListener to the live rate minus and plus the offset.
     */
    private float lowRate;
    private float highRate;
    TextView rateText;
    TextView highRateText;
    TextView lowRateText;
    private ImageView positionButton;
    private ImageButton lowButton;
    private ImageButton highButton;
    private RelativeLayout highLowLayout;
    private LinearLayout highLowContainer;
    private TextView emptyWarning;
    NoticeNotifier notifier;
    /**
     * Set by PriceListener.onLockChanged. When false, refreshButtons whitens both buttons and
     * hides the rate labels, and the high/low click listeners ignore presses.
     */
    boolean active;
    private OrderDetail spreadItem;
    /**
     * Starts as portrait, so onStart in landscape triggers updateLayout once; calls with the same
     * orientation skip relayout.
     */
    private int currentOrientation = Configuration.ORIENTATION_PORTRAIT;
    /**
     * Registered with quoteManager in onResume and removed in onPause, so quote events reach the
     * fragment only while it is resumed.
     */
    QuoteObserver spreadListener = new ChartQuoteObserver(this);
    /**
     * Handed to mainFragment in onBodyViewCreated so that chart updates and lock changes come back
     * here.
     */
    ChartListener priceListener = new PriceListener(this);

    /**
     * Divides by 10 to the power digits, with the power built in a long loop. For 1234 with digits
     * 3 the scale is 1000 and the result is 1.234. Zero or negative digits leave the input
     * unchanged.
     */
    private float applyDecimals(float inputRate, int digits) {
        long powerScale = 1L;

        for (int i = 0; i < digits; ++i) {
            powerScale *= 10;
        }

        return inputRate / powerScale;
    }

    public static ChartFragment2 newInstance() {
        return (new ChartFragment2());
    }

    public static ChartFragment2 newInstance(
            String openTime,
            String expiryTime,
            String closeTime,
            String dealId,
            String productCode,
            int quantity,
            String productName) {
        ChartFragment2 fragment = new ChartFragment2();

        return (fragment);
    }

    /**
     * Redraws the buttons from active and the pressed flags. When inactive, both images are white
     * and both labels are gone. When active, only an unpressed button is whitened, so a pressed
     * one keeps its highlighted image, and both labels are shown. The visibility checks skip
     * setVisibility when a label is already in the wanted state.
     */
    final void refreshButtons() {
        ChartFragment2 fragment = this;

        if (!fragment.active) {
            fragment.lowButton.setImageResource(R.drawable.button_white_low_spread);
            fragment.highButton.setImageResource(R.drawable.button_white_high_spread);

            if (fragment.highRateText.getVisibility() != View.GONE) {
                fragment.highRateText.setVisibility(View.GONE);
            }

            if (fragment.lowRateText.getVisibility() != View.GONE) {
                fragment.lowRateText.setVisibility(View.GONE);
            }
        } else {
            if (!this.lowPressed) {
                fragment.lowButton.setImageResource(R.drawable.button_white_low_spread);
            }
            if (!this.highPressed) {
                fragment.highButton.setImageResource(R.drawable.button_white_high_spread);
            }

            if (fragment.lowRateText.getVisibility() != View.VISIBLE) {
                fragment.lowRateText.setVisibility(View.VISIBLE);
            }

            if (fragment.highRateText.getVisibility() != View.VISIBLE) {
                fragment.highRateText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows the position button when the current orientation is landscape.
     */
    public void showPositionIfLandscape() {
        // Uses getActivity(), so it must only be called while the fragment is attached.
        Configuration config = getActivity().getResources().getConfiguration();
        int orientation = config.orientation;

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.positionButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Whether the high button has been pressed.
     */

    private boolean highPressed = false;

    /**
     * Whether the low button has been pressed.
     */

    private boolean lowPressed = false;

    /**
     * Marks high as pressed and shows the footer. It highlights high, whitens low and shows the
     * labels only when active, then notifies the footer through callback.onStart(). callback is
     * set in onCreateBodyView, so this needs the body view to exist.
     */
    final void pressHigh() {
        this.highPressed = true;
        this.controller.show();
        if (this.active) {
            this.highButton.setImageResource(R.drawable.button_high_spread);
            this.lowButton.setImageResource(R.drawable.button_white_low_spread);
            this.lowRateText.setVisibility(View.VISIBLE);
            this.highRateText.setVisibility(View.VISIBLE);
        } else {
            this.highButton.setImageResource(R.drawable.button_high_spread);
            this.lowButton.setImageResource(R.drawable.button_white_low_spread);
            this.lowRateText.setVisibility(View.GONE);
            this.highRateText.setVisibility(View.GONE);
        }

        callback.onStart();
    }

    /**
     * Mirrors pressHigh for the low button, but ends with callback.onStop().
     */
    final void pressLow() {
        this.lowPressed = true;
        this.controller.show();

        if (this.active) {
            this.lowButton.setImageResource(R.drawable.button_low_spread);
            this.highButton.setImageResource(R.drawable.button_white_high_spread);
            this.lowRateText.setVisibility(View.VISIBLE);
            this.highRateText.setVisibility(View.VISIBLE);
        } else {
            this.lowButton.setImageResource(R.drawable.button_low_spread);
            this.highButton.setImageResource(R.drawable.button_white_high_spread);
            this.lowRateText.setVisibility(View.GONE);
            this.highRateText.setVisibility(View.GONE);
        }

        callback.onStop();
    }

    /**
     * Whitens both buttons whatever active is, clears both pressed flags and tells the footer
     * through onClear. It runs on pause, logout, unlock and quote change.
     */
    final void resetButtons() {
        ChartFragment2 ctx = this;

        if (ctx.active) {
            this.lowButton.setImageResource(R.drawable.button_white_low_spread);
            this.highButton.setImageResource(R.drawable.button_white_high_spread);
        } else {
            this.lowButton.setImageResource(R.drawable.button_white_low_spread);
            this.highButton.setImageResource(R.drawable.button_white_high_spread);
        }

        this.highPressed = false;
        this.lowPressed = false;
        callback.onClear();
    }

    public void setSpread(float spread) {
        this.spread = spread;
    }

    @Override
    public void onMessage(String message) {
        // The views are null-checked so that a notice arriving before the body is bound does not
        // fail; controller is used without a check and needs onCreateBodyView to have run.
        if (emptyWarning != null) {
            emptyWarning.setVisibility(View.VISIBLE);
            emptyWarning.setText(message);
            emptyWarning.bringToFront();
        }

        if (this.headerFragment != null) {
            this.headerFragment.hideHeaderViews();
        }

        if (this.mainFragment != null) {
            // The chart is hidden through a committed transaction rather than removed, so
            // onDismiss can show the same instance again.
            this.getFragmentManager().beginTransaction().hide(this.mainFragment).commit();
        }

        if (this.rateText != null) {
            // INVISIBLE keeps the label's space, so the layout does not shift while the notice is
            // up.
            this.rateText.setVisibility(View.INVISIBLE);
        }

        // Purchasing is paused here and resumed in onDismiss.
        this.controller.pausePurchase();
    }

    public void setSpreadItem(OrderDetail spreadItem) {
        this.spreadItem = spreadItem;
    }

    public float getHighRate() {
        return highRate;
    }

    public float getLowRate() {
        return lowRate;
    }

    public void setLowRate(float lowRate) {
        this.lowRate = lowRate;
    }

    public void setHighLowVisible(boolean visible) {
        if (visible) {
            highLowLayout.setVisibility(View.VISIBLE);
        } else {
            highLowLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Reverses onMessage step by step: hides the warning, restores the header views, chart and
     * rate label, then resumes purchasing.
     */
    @Override
    public void onDismiss() {
        if (this.emptyWarning != null) {
            this.emptyWarning.setVisibility(View.GONE);
        }

        if (this.headerFragment != null) {
            this.headerFragment.showHeaderViews();
        }

        if (this.mainFragment != null) {
            this.getFragmentManager().beginTransaction().show(this.mainFragment).commit();
        }

        if (this.rateText != null) {
            this.rateText.setVisibility(View.VISIBLE);
        }

        this.controller.resumePurchase();
    }

    public float getSpread() {
        return spread;
    }

    public void setHighRate(float highRate) {
        this.highRate = highRate;
    }

    /**
     * With data, first copies its fields through bindSpreadItemBundle. In every case it then
     * rebuilds the header from the current title, productName, notifier state and rawRate. If the
     * chart and quote are available, it rescales the spread and requests chart data. A null
     * argument reuses whatever the previous bind left.
     */
    public void bindSpreadData(OrderDetail data) {
        if (data != null) {
            bindSpreadItemBundle(data);
        }

        this.headerFragment = RateHeaderFragment.newInstance(
                this.title,
                this.productName,
                this.notifier.isShown(),
                rawRate);
        replaceFragment(this.headerFragment, R.id.chart_header_fragment, false);
        // The callback's onFragmentInit is empty, so header initialization triggers nothing
        // further here.
        headerFragment.setOnInitFragmentCallback(new InitCallback(this));

        // The looked-up quote supplies the kind passed to requestData; when no quote matches, no
        // data is requested.
        OrderDetail quote = quoteManager.findQuoteBySymbol(productCode);

        if (this.mainFragment != null
                && quoteManager != null
                && productCode != null
                && quote != null) {
            // Runs before requestData so that getSpread() returns the spread scaled for this
            // product rather than the previous one.
            applyRate(productCode, rawRate);


            Log.e("spreadAct", "spread11: " + getSpread());
            this.mainFragment.requestData(
                    this.openTime,
                    this.expiryTime,
                    this.closeTime,
                    this.productCode,
                    quote.kind,
                    getSpread());
        }
    }

    /**
     * Copies the quote into the fragment's fields and builds the title. The three times are
     * formatted with the same pattern, so characters 8 to 14 are the hours, minutes and seconds.
     */
    private void bindSpreadItemBundle(OrderDetail data) {
        this.spreadItem = data;
        this.openTime = FinanceUtils.formatDate(data.placedAt, "yyyyMMddHHmmssSSS");
        this.expiryTime = FinanceUtils.formatDate(data.expiresAt, "yyyyMMddHHmmssSSS");
        this.closeTime = FinanceUtils.formatDate(data.filledAt, "yyyyMMddHHmmssSSS");
        this.productCode = data.market;
        this.dealId = data.account;

        this.productName = data.rate;
        // Float.parseFloat throws NumberFormatException when note is not numeric, which stops the
        // bind before the title is built; a note of "25" gives 2.5.
        float spread = Float.parseFloat(data.note) / 10.0f;
        String spreadString = String.format("%.02f", spread);
        this.rawRate = data.note;

        String endTime;

        // A quantity of 1 labels the start time taken from openTime; any other quantity labels the
        // end time taken from closeTime. With characters 8 to 14 equal to 093015, the result is
        // "09:30:15" followed by the label string.
        if (String.valueOf(data.quantity).equalsIgnoreCase("1")) {
            endTime = this.openTime.substring(8, 10) + ":" +
                    this.openTime.substring(10, 12) + ":" +
                    this.openTime.substring(12, 14) + " " +
                    getString(R.string.start_time);
        } else {
            endTime = this.closeTime.substring(8, 10) + ":" +
                    this.closeTime.substring(10, 12) + ":" +
                    this.closeTime.substring(12, 14) + " " +
                    getString(R.string.end_time);
        }

        // productCode needs at least six characters; "USDJPY" becomes "USD/JPY " followed by
        // endTime.
        this.title = this.productCode.substring(0, 3) + "/" + this.productCode.substring(3, 6) +
                " " + endTime;
    }

    /**
     * Apply the new spread rate, scaled by the decimal digits of the product.
     * @param productCode product code of the quote.
     * @param rateValue raw spread rate of the quote.
     */
    void applyRate(String productCode, String rateValue) {
        // With rateValue "25" and one decimal, the spread becomes 2.5. When no pair matches,
        // findDecimals returns -1 and the spread keeps its previous value.
        int decimals = findDecimals(productCode);
        float spread;

        if (decimals != -1) {
            spread = Float.parseFloat(rateValue);
            spread = applyDecimals(spread, decimals);
            setSpread(spread);
        }
    }

    private int findDecimals(String productCode) {
        // Linear search of the configured pairs; the first pair whose code equals productCode
        // wins.
        List<PairRecord> list = getP8WebServiceManager().getConfiguration().getPairs();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getCode().equals(productCode)) {
                return list.get(i).getDecimals();
            }
        }
        return -1;
    }

    /**
     * Delegates to resetButtons.
     */
    public void resetState() {
        int orientation = getActivity().getResources().getConfiguration().orientation;
        this.resetButtons();
    }

    public TickDataProvider getTickDataProvider() {
        // Needs mainFragment, which exists only after onCreateBodyView.
        return mainFragment.getTickProvider();
    }

    public void refreshHeader() {
        if (headerFragment != null) {
            // Forwards the header refresh as a session error to the current header, if one has
            // been built.
            headerFragment.onSessionError();
        }
    }

    public boolean isLoaded() {
        return notifier.isShown();
    }

    /**
     * The body view hierarchy is ready and restored.
     * @param savedInstanceState: saved state that can be used for initialization
     * @param bodyView: :class:`View` the view hierarchy of the body.
     */
    @Override
    protected void onBodyViewCreated(Bundle savedInstanceState, View bodyView) {
        /* Always call :func:`super` implemenation **first**. */
        super.onBodyViewCreated(savedInstanceState, bodyView);
        // mainFragment must already have been created in onCreateBodyView. replay() runs after
        // emptyWarning is bound, so a replayed notice can show it.
        this.mainFragment.setUpdateGUI(priceListener);
        emptyWarning = (TextView) bodyView.findViewById(R.id.chart_txtView_emptyproductwarning);
        notifier.replay();
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        // Relayout happens only on a real orientation change compared with currentOrientation.
        if (this.currentOrientation != config.orientation) {
            this.updateLayout(config.orientation);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        /* Always call :func:`super` implemenation **first**. */
        super.onCreate(savedInstanceState);
        // Allows every sensor orientation while the screen is created; onResume, onPause and
        // onDestroy change this again.
        setHasNavigationBar(false);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        // The notifier receives this fragment as its message listener. It is created here because
        // onBodyViewCreated replays it and bindSpreadData reads isShown().
        notifier = new NoticeNotifier((QuoteManager) getP8WebServiceManager(), this);
    }

    @Override
    protected View onCreateBodyView(LayoutInflater inflater, Bundle savedInstanceState) {
        // Inflated without a parent; the base class attaches the returned view.
        ViewGroup rootView = (ViewGroup) inflater.inflate(
                R.layout.chart_fragment, null);
        highLowLayout = (RelativeLayout) rootView.findViewById(R.id.chart_highlow);
        positionButton = (ImageView) rootView.findViewById(R.id.chart_position_button);

        lowButton = (ImageButton)rootView.findViewById(R.id.chart_button_low);
        highButton = (ImageButton)rootView.findViewById(R.id.chart_button_high);
        rateText = (TextView)rootView.findViewById(R.id.chart_textview_rate);
        highRateText = (TextView) rootView.findViewById(R.id.chart_textview_rate_high);
        lowRateText = (TextView)rootView.findViewById(R.id.chart_textview_rate_low);

        highLowContainer = (LinearLayout) rootView.findViewById(R.id.high_low_container);

        // The chart is created before the footer, and the footer is refreshed before the chart is
        // placed into chart_main.
        this.mainFragment = ChartFragment.newInstance(this);
        this.controller = new ChartFooter(this, rootView);
        this.controller.refresh();
        this.stateListener = controller;
        this.callback = controller;
        this.replaceFragment(this.mainFragment, R.id.chart_main, false);
        positionButton.setOnClickListener(new PositionClickListener(this));
        lowButton.setOnClickListener(new LowClickListener(this));
        highButton.setOnClickListener(new HighClickListener(this));
        // Sets the initial button state; active starts false, so both buttons are white and both
        // labels hidden.
        refreshButtons();
        return (rootView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pages left in the fragment manager would be re-attached by the next view's pager in
        // place of the footer's own.
        this.controller.clearPages();
    }

    @Override
    public void onDestroy() {
        // Portrait is requested before super.onDestroy() while getActivity() is still available.
        getActivity().setRequestedOrientation(
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onDestroy();
    }

    /**
     * The user has logged out.
     */
    @Override
    protected void onLogoutSuccess() {
        super.onLogoutSuccess();
        this.controller.showLoginRequired();
        this.resetButtons();
    }

    @Override
    public void onPause() {
        /* Always call :func:`super` implemenation **first**. */
        super.onPause();
        // Dialogs are suppressed while this screen is resumed and allowed again on pause.
        FinanceUtils.setDialogsSuppressed(false);
        this.resetButtons();
        /* Returns to portrait for the next screen */
        this.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Stops quote events from reaching the fragment while it is paused.
        quoteManager.removeListener(spreadListener);
        // When the default locale language is Chinese, the manager's USD/JPY quote is selected on
        // leaving.
        if (Locale.getDefault().getLanguage().equals("zh")) {
            quoteManager.selectUsdJpyQuote();
        }
    }

    @Override
    public void onResume() {
        /* Always call :func:`super` implemenation **first**.  */
        super.onResume();
        FinanceUtils.setDialogsSuppressed(true);
        /* Let the user's orientation setting apply while this screen is active. */
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        quoteManager = (QuoteManager) getP8WebServiceManager();
        // The listener is added before binding, so later selection changes arrive through
        // ChartQuoteObserver.
        quoteManager.addListener(spreadListener);
        OrderDetail item = quoteManager.getSelectedQuote();
        // Binding runs even without a selection, so the header fragment is always built on resume.
        if (item != null) {
            bindSpreadData(item);
        } else {
            bindSpreadData((OrderDetail) null);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        this.controller.onLoginChanged();
        // Covers orientation changes made while the fragment was stopped, which
        // onConfigurationChanged did not see.
        int orientation = getActivity().getResources().getConfiguration().orientation;
        if (orientation != this.currentOrientation) {
            this.updateLayout(orientation);
        }
    }

    /**
     * The orientation has changed.
     *
     * @param orientation: int new orientation.
     */
    private void updateLayout(int orientation) {
        // Records the orientation first so later comparisons use it, then lets the footer adapt
        // before the button and container are repositioned.
        this.currentOrientation = orientation;
        controller.applyLayout(orientation);
        RelativeLayout.LayoutParams chartParams
                = (RelativeLayout.LayoutParams) positionButton.getLayoutParams();
        RelativeLayout.LayoutParams containerParams
                = (RelativeLayout.LayoutParams) highLowContainer.getLayoutParams();

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            /* We are in landscape mode. */
            this.positionButton.setVisibility(View.VISIBLE);
            // The tab bar is hidden in landscape and shown again in portrait.
            this.getTabsFragment().setTabsDisplayed(false, false);
            highLowContainer.setGravity(Gravity.CENTER);
            // On screens that are not large, the position button is pinned to the parent bottom
            // and the high/low container is placed above the lock image view.
            if (!FinanceUtils.isLargeScreen(this.getActivity())) {
                chartParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                containerParams.addRule(RelativeLayout.ABOVE, R.id.chart_position_imgview_lock);
            }
        } else {
            /* We are in portrait mode. */
            this.positionButton.setVisibility(View.GONE);
            this.getTabsFragment().setTabsDisplayed(true, false);
            highLowContainer.setGravity(Gravity.CENTER);
        }
        // Reassigning the modified params applies the new rules to both views.
        this.positionButton.setLayoutParams(chartParams);
        this.highLowContainer.setLayoutParams(containerParams);
    }
}
