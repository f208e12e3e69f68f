/*
 * Main tab fragment that loads startup data behind a splash before the tabs are usable.
 * onBodyViewCreated shows the SplashDialog and sends the version request. VersionCallback then
 * resets the loaded count and runs the company info, settings, status, status and product requests
 * in turn, each callback bumping the count and starting the next. A background WaitForServiceTask
 * waits for a count of 5, then calls stopLoading on the UI thread. A failure shows a retry dialog,
 * and the showedDialog flag halts the chain until the dialog is answered.
 */
package jp.co.meltalio.penguin8.ui.tabs;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.hirose.financial.R;
import com.soldarix.lib.fragment.BaseFragment;
import com.soldarix.lib.resources.TabIndicatorView;
import com.soldarix.lib.tabs.TabInfo;

import java.util.Locale;

import jp.co.meltalio.framework.p8.model.DateRecord;
import jp.co.meltalio.framework.p8.model.NameValueListRecord;
import jp.co.meltalio.framework.p8.model.ServiceRecord;
import jp.co.meltalio.framework.p8.callback.ResultCallback;
import jp.co.meltalio.framework.p8.service.SysSettingsRequest;
import jp.co.meltalio.framework.p8.service.SysStatusRequest;
import jp.co.meltalio.framework.p8.ui.dialog.ConfirmDialog;
import jp.co.meltalio.framework.p8.ui.main.TradingTabsFragment;
import jp.co.meltalio.penguin8.model.CompanyInfoRequest;
import jp.co.meltalio.penguin8.model.FlaggedListResponse;
import jp.co.meltalio.penguin8.model.ProductCodeHolder;
import jp.co.meltalio.penguin8.model.ProductListResponse;
import jp.co.meltalio.penguin8.model.TermInfoResponse;
import jp.co.meltalio.penguin8.request.ProductRequest;
import jp.co.meltalio.penguin8.request.StatusRequest;
import jp.co.meltalio.penguin8.request.VersionRequest;
import jp.co.meltalio.penguin8.ui.FinanceUtils;

public class TabsFragment extends TradingTabsFragment
{
	public static final int REQUEST_TIMEOUT_MS = 30000;
    public static final int RETRY_TIMEOUT_MS = 30000;
	/**
	 * The host activity, captured in onCreate and used for dialog strings and by HistoryCallback.
	 */
	Context context;
	SymbolListListener symbolListener;
	/**
	 * Created in initRequests. startRequests adds one callback to each, and the callbacks reach
	 * the next request through these package-private fields.
	 */
	SysSettingsRequest quoteRequest;
	SysStatusRequest historyRequest;
	StatusRequest positionRequest;
	ProductRequest rateRequest;
	CompanyInfoRequest accountRequest;
    VersionRequest versionRequest;
    SplashDialog splashDialog;
    private String language;

	/**
	 * Static, so it outlives this instance; ShowTabsTask sets it once loading ends.
	 */
	static boolean tabsReady = false;
	/**
	 * True from showProgressDialog until stopLoading. While it is true, CancelClickListener
	 * finishes the activity instead of only dismissing its dialog.
	 */
	public static boolean isProgressShowing = false;
	public static TabsFragment newInstance()
	{

		return new TabsFragment();
	}
    public static boolean isTabsReady() { return tabsReady; }
	public static TradingTabsFragment createFragment()
	{
		return newInstance();
	}

    private void showProgressDialog()
    {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.addToBackStack(null);
        splashDialog.setCancelable(false);
        splashDialog.show(ft, "");
        isProgressShowing = true;

    }


    /**
     * Runs on the UI thread once the count reaches 5. Removing every callback means later replies
     * to these requests no longer drive the chain.
     */
    final void stopLoading() {
        splashDialog.fadeOut();
        accountRequest.removeListener(symbolListCallback);
        quoteRequest.removeListener(quoteCallback);
        historyRequest.removeListener(historyCallback);
        positionRequest.removeListener(positionCallback);
        rateRequest.removeListener(settingsCallback);
        versionRequest.removeListener(versionCallback);
        isProgressShowing = false;
    }

    /**
     * Must run before startRequests, which adds callbacks to these objects.
     */
    private void initRequests()
    {
        accountRequest = new CompanyInfoRequest(getActivity());
        quoteRequest = new SysSettingsRequest(getActivity());
        historyRequest = new SysStatusRequest(getActivity());
        positionRequest = new StatusRequest(getActivity());
        rateRequest = new ProductRequest(getActivity());
        versionRequest = new VersionRequest(getActivity());
    }

    /**
     * Only the version request is started here, with a new ProductCodeHolder as its payload; each
     * later request is started by the previous step's callback.
     */
    private void startRequests()
    {
        accountRequest.addListener(symbolListCallback);
        quoteRequest.addListener(quoteCallback);
        historyRequest.addListener(historyCallback);
        positionRequest.addListener(positionCallback);
        rateRequest.addListener(settingsCallback);
        versionRequest.addListener(versionCallback);
        ProductCodeHolder productCodeHolder = new ProductCodeHolder();
        versionRequest.setRequestData(productCodeHolder);
        versionRequest.startRequest();
    }

    /**
     * Shared error path for all six callbacks. The showedDialog check makes repeated failures show
     * a single dialog, and setting the flag stops callbacks from starting the next request until
     * RetryDialogListener clears it.
     */
    final void showConnectionErrorDialog() {
        if (!showedDialog) {
            showedDialog = true;
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.addToBackStack(null);
            // accountRequest is handed to the dialog together with retry and cancel labels; the
            // answer goes to RetryDialogListener.
            ConfirmDialog dialog = ConfirmDialog.createFull(accountRequest, context.getString(R.string.message_connection_error), context.getString(R.string.try_again_title), context.getString(R.string.cancel_title), true);
            dialog.setCancelable(false);
            dialog.setExitOnCancel(true);
            dialog.setResultListener(new RetryDialogListener(TabsFragment.this));
            if (this.getActivity() != null && ft != null) {
                dialog.show(ft, null);
            }
            splashDialog.setProgressVisible(true);
        }
    }

    /**
     * Called by VersionCallback when the reply's parsed term code is below its termFrom value. It
     * has no showedDialog guard, and the answer goes to VersionUpgradeListener.
     */
    final void showVersionUpgradeDialog() {
        showedDialog = true;
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.addToBackStack(null);
        ConfirmDialog dialog = ConfirmDialog.createWithButtons(versionRequest, context.getString(R.string.version_upgrade_message), context.getString(R.string.version_upgrade_button));
        dialog.setCancelable(false);
        dialog.setExitOnCancel(true);
        dialog.setResultListener(new VersionUpgradeListener(TabsFragment.this));
        if (this.getActivity() != null && ft != null) {
            dialog.show(ft, null);
        }
        splashDialog.setProgressVisible(true);
    }

    public void setSymbolListener(SymbolListListener listener)
	{
		symbolListener = listener;
	}
	/**
	 * Each callback is created once per fragment, so the same instance can be added and removed by
	 * reference in startRequests, stopLoading and the dialog listeners.
	 */
	ResultCallback<FlaggedListResponse> symbolListCallback = new SymbolListCallback(this);
    ResultCallback<ServiceRecord> quoteCallback = new QuoteCallback(this);
    ResultCallback<DateRecord> historyCallback = new HistoryCallback(this);
    ResultCallback<NameValueListRecord> positionCallback = new PositionCallback(this);
    ResultCallback<ProductListResponse> settingsCallback = new SettingsCallback(this);
    ResultCallback<TermInfoResponse> versionCallback = new VersionCallback(this);

	/**
	 * True only when the active network is connected or connecting and the Wi-Fi or the mobile
	 * network is as well; a missing network type counts as not connected.
	 */
	public boolean isNetworkAvailable(Context context) {

	    ConnectivityManager connectivityManager = (ConnectivityManager)
	    context.getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    boolean networkConnected =  false;
	    if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting())
	    {
	        NetworkInfo wifiNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
	        NetworkInfo mobileNetwork =  connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
	        networkConnected =  (mobileNetwork != null && mobileNetwork.isConnectedOrConnecting()) || (wifiNetwork != null && wifiNetwork.isConnectedOrConnecting());
	    }
	    return networkConnected;
	}

    @Override
    protected TabInfo createTabInfo(int index, View root, FragmentTabHost tabsHost)
    {

        // Indices 0 to 4 get a content class and an icon indicator with empty text, and only the
        // account tab gets a tag. Any other index keeps what the base class built.
        final TabInfo tab = super.createTabInfo(index, root, tabsHost);
        switch(index)
        {
            case 0:
                tab.contentClass = ThirdTab.class;
                tab.indicator = TabIndicatorView.createIndicator(TabsFragment.this.getActivity(), R.drawable.rate_tab_custom, "");
                break;
            case 1:
                tab.contentClass = ChartTabHost.class;
                tab.indicator = TabIndicatorView.createIndicator(TabsFragment.this.getActivity(), R.drawable.chart_tab_custom, "");
                break;
            case 2:
                tab.contentClass = SecondTab.class;
                tab.indicator = TabIndicatorView.createIndicator(TabsFragment.this.getActivity(), R.drawable.position_tab_custom, "");
                break;
            case 3:
                tab.contentClass = AccountTabHost.class;
                tab.tag = "TAB_ACCOUNT";
                tab.indicator = TabIndicatorView.createIndicator(TabsFragment.this.getActivity(), R.drawable.account_tab_custom, "");
                break;
            case 4:
                tab.contentClass = MenuTab.class;
                tab.indicator = TabIndicatorView.createIndicator(TabsFragment.this.getActivity(), R.drawable.menu_tab_custom, "");
                break;
        }
        return tab;
    }

    /**
     * Clears and re-adds every tab, then selects the startup tab from settings.
     */
    public void rebuildTabs() {
        getTabHost().clearAllTabs();
        addTabs(getBodyView(), getTabHost());
        setupTabClickListeners();
        selectTab(getP8Settings().getStartupTabIndex());

    }

    @Override
    protected void onBodyViewCreated(Bundle savedInstanceState, View view) {
        super.onBodyViewCreated(savedInstanceState, view);

        language = Locale.getDefault().getLanguage();

        // Set by MainActivity on a language change. It is cleared first, so the tabs are rebuilt
        // once and later views skip this step.
        if (FinanceUtils.isOnCreate) {
            FinanceUtils.isOnCreate = false;
            rebuildTabs();
        }
        // Order matters: the splash and the requests must exist before showProgressDialog and
        // startRequests use them, and the count is reset to 0 before any reply can bump it.
        splashDialog = new SplashDialog();
        initRequests();
        getHelper().initialize();
        showProgressDialog();
        getP8WebServiceManager().setIndex(0);
        startRequests();


    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = getActivity();
    }


    @Override
    public boolean onKeyBackPressed()
    {
        // The back key goes to the nested fragment first. The close-app confirmation, answered by
        // ExitListener, appears only when that fragment is null or returns false, and the key is
        // always consumed.
        BaseFragment bf = getNestedFragment();
        if(bf == null || !bf.onKeyBackPressed())
        {
            ConfirmDialog dialog = ConfirmDialog.createFull(null, getString(R.string.close_app_title), getString(R.string.dialog_ok_button), getString(R.string.cancel_title), true);
            dialog.setResultListener(new ExitListener(TabsFragment.this));
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.addToBackStack(null);
            dialog.show(ft, null);
        }

       return true;
    }





	@Override
	public void onResume() {
		super.onResume();


	}

}
