/*
 * Shows a paged list of trade records, with summed totals in a footer and a line that sums up the
 * current search criteria. onResume registers resultCallback and posts RefreshTask 800 ms later.
 * That task calls rerunSearch, which clears the list, zeroes the totals and has executeSearch
 * build a ScheduleRecord from the static searchArgs and send it. Replies come back through
 * DataCallback into onDataLoaded, which appends the rows, recomputes the totals and sets the list
 * data. onLoadMore asks for later pages with the same criteria, and onPause cancels the pending
 * refresh, cancels requests and removes the callback.
 */
package jp.co.meltalio.framework.p8.ui.history;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.soldarix.lib.resources.BaseListFragment;
import com.soldarix.lib.resources.ColorRes;
import com.soldarix.lib.resources.LayoutIds;
import com.soldarix.lib.resources.StringIds;
import com.soldarix.lib.resources.ViewIds;
import com.soldarix.lib.views.adapter.ItemViewHolder;
import jp.co.meltalio.framework.p8.model.ItemBlock;
import jp.co.meltalio.framework.p8.model.ItemRecord;
import jp.co.meltalio.framework.p8.model.PairRecord;
import jp.co.meltalio.framework.p8.model.ScheduleRecord;
import jp.co.meltalio.framework.p8.model.TimetableRecord;
import jp.co.meltalio.framework.p8.model.FlightRecord;
import jp.co.meltalio.framework.p8.callback.ResultCallback;
import jp.co.meltalio.framework.p8.service.GetTradeRequest;
import jp.co.meltalio.framework.p8.ui.dialog.ActionDialog;
import jp.co.meltalio.framework.p8.ui.dialog.TradingSearchDialog;
import jp.co.meltalio.framework.p8.utils.Logger;
import jp.co.meltalio.framework.p8.utils.P8Util;

public class TradingDetailsFragment extends BaseListFragment<FlightRecord> {

    private static final String logTag = TradingDetailsFragment.class.getSimpleName();

    private RelativeLayout searchParamLayout;
    private ImageView searchButton;
    private TextView searchContentView;
    private View rootView;

    /**
     * Set from the response's id in onDataLoaded and read by onLoadMore, where a value of 0 stops
     * further page requests; it is null until the first response arrives.
     */
    private Integer totalCount;

    /**
     * These three are recomputed from zero by sumTotals on every update and are never carried over
     * from an earlier sum.
     */
    private double tradeFeeTotal = 0.0;
    private double profitLossTotal = 0.0;
    private double pricePremiumTotal = 0.0;
    private TextView pricePremiumView;
    private TextView tradeFeeView;
    private TextView profitLossView;
    /**
     * Product pairs read from the configuration on each executeSearch; lookupCode scans this list,
     * so it must be filled before that call.
     */
    private List<PairRecord> codes;
    /**
     * Outputs of selectTransferType, which only assigns them on a match, so executeSearch clears
     * them before each call.
     */
    private String transferTypeCode = "";
    private String transferTypeFlag = "";
    /**
     * Whether finishLoad() is due once the next data or error arrives.
     */
    boolean reloadPending = false;
    /**
     * Created with the fragment, so it posts to the looper of the thread that constructed it.
     */
    private Handler handler = new Handler();
    /**
     * Posted with a delay in onResume and removed in onPause, so a pause inside the delay cancels
     * the search.
     */
    private Runnable refreshTask = new RefreshTask(this);

    /**
     * Rebuilt by each executeSearch; onLoadMore reuses it and changes only the start position.
     */
    private ScheduleRecord searchCondition;
    /**
     * Static, so the criteria outlive this fragment instance. Order: product name, transfer type
     * label, status label, start date, end date; the dates are text that reads as yyyyMMdd once
     * its slashes are removed.
     */
    static String[] searchArgs;
    /**
     * Created in onCreate; DataCallback also passes it to the error dialog.
     */
    GetTradeRequest tradingService;
    /**
     * Written by DataCallback just before it calls onDataLoaded.
     */
    TimetableRecord response;
    /**
     * Rows gathered across all loaded pages; null until the first response, and cleared in place
     * by rerunSearch.
     */
    private List<FlightRecord> items;

    /**
     * Fragmentのインスタンスを生成します。
     *
     * @return 生成されたFragmentのインスタンス
     */
    public static TradingDetailsFragment newInstance() {

        TradingDetailsFragment fragment = new TradingDetailsFragment();
        return fragment;
    }

    /**
     * Needs rootView, which onBodyViewCreated assigns before calling this.
     */
    private void bindViews () {
        searchContentView = (TextView) rootView.findViewById (ViewIds.searchContent);
        searchParamLayout = (RelativeLayout) rootView.findViewById (ViewIds.searchParam);
        searchParamLayout.setOnClickListener (new SearchClickListener (this));
        searchButton = (ImageView) rootView.findViewById (ViewIds.startSearch);
        searchButton.setOnClickListener (new ApplyResultClickListener (this));
        pricePremiumView = (TextView) rootView.findViewById (ViewIds.pricePremiumTotal);
        tradeFeeView = (TextView) rootView.findViewById (ViewIds.tradefeeTotal);
        profitLossView = (TextView) rootView.findViewById (ViewIds.profitLossTotal);
        getListView ().setOnScrollListener (new ScrollStateListener (this));

    }

    /**
     * Only the labels are reset here, to white "0"; the numeric totals are zeroed on the next
     * sumTotals.
     */
    private void resetTotals () {

        if (pricePremiumView != null) {
            pricePremiumView.setText ("0");
        }

        if (tradeFeeView != null) {
            tradeFeeView.setText ("0");
        }

        if (profitLossView != null) {
            profitLossView.setText ("0");
        }

        if (pricePremiumView != null) {
            pricePremiumView.setTextColor (getResources ().getColor (ColorRes.white));
        }

        tradeFeeView.setTextColor (getResources ().getColor (ColorRes.white));
        profitLossView.setTextColor (getResources ().getColor (ColorRes.white));

    }

    /**
     * Updates the totals with a running sum.
     */
    private void updateTotals () {

        // Each total shows red when negative and white otherwise. For example, fees "100" and
        // "-150" sum to -50, which is shown in red.
        sumTotals ();

        if (pricePremiumTotal < 0.0) {
            pricePremiumView.setTextColor (getResources ().getColor (ColorRes.red_color));

        } else {
            pricePremiumView.setTextColor (getResources ().getColor (ColorRes.white));
        }

        pricePremiumView.setText (P8Util.formatDecimal (String.valueOf ((pricePremiumTotal))));

        if (tradeFeeTotal < 0.0) {
            tradeFeeView.setTextColor (getResources ().getColor (ColorRes.red_color));

        } else {
            tradeFeeView.setTextColor (getResources ().getColor (ColorRes.white));
        }

        tradeFeeView.setText (P8Util.formatDecimal (String.valueOf (tradeFeeTotal)));

        if (profitLossTotal < 0.0) {
            profitLossView.setTextColor (getResources ().getColor (ColorRes.red_color));

        } else {
            profitLossView.setTextColor (getResources ().getColor (ColorRes.white));
        }

        profitLossView.setText (P8Util.formatDecimal (String.valueOf (profitLossTotal)));

    }

    /**
     * Sums totals for display at the footer.
     */
    private void sumTotals () {

        // Zeroing first keeps repeated calls from counting rows twice: after a second page of 20
        // rows the totals cover all 40 rows.
        tradeFeeTotal = 0.0;
        profitLossTotal = 0.0;
        pricePremiumTotal = 0.0;

        if (items != null) {
            for (int j = 0; j < items.size(); j++) {

                // Null or empty fields are skipped; text that Double.parseDouble cannot read
                // throws NumberFormatException out of this method.
                if (!TextUtils.isEmpty (items.get (j).getTradeFee ())) {
                    tradeFeeTotal += Double.parseDouble (items.get (j).getTradeFee ());
                }

                if (!TextUtils.isEmpty (items.get (j).getProfitLoss ())) {
                    profitLossTotal += Double.parseDouble (items.get (j).getProfitLoss ());
                }

                if (!TextUtils.isEmpty (items.get (j).getPricePremium ())) {
                    pricePremiumTotal += Double.parseDouble (items.get (j).getPricePremium ());
                }

            }
        }
    }

    @Override protected ItemViewHolder<FlightRecord> createItemView (int idx) {

        return new TradingItemViewHolder (this,getActivity());
    }

    /**
     * Requests the next page from the current criteria. The 1-based position of the next row goes
     * into setStart; after 20 rows it is 21.
     */
    @Override
    protected void onLoadMore () {

        // Only requests when the last reported count is not 0.
        if (totalCount != 0) {
            getHelper ().showProgress ();
            searchCondition.setStart (items.size () + 1);
            tradingService.setRequestData (searchCondition);
            tradingService.startRequest ();

        }
    }

    @Override
    protected int getLayoutResId () {

        return LayoutIds.trading_fragment_details;
    }

    /**
     * Overridden with an empty body, so this hook does nothing here.
     */
    @Override
    protected void addDivider () {
    }

    @Override
    protected void onBodyViewCreated (Bundle savedInstanceState, View rootView) {

        super.onBodyViewCreated (savedInstanceState, rootView);
        this.rootView = rootView;

        bindViews ();

        String current = P8Util.getCurrentDate ();
        // Defaults are set only when no criteria exist yet: "all" for the three labels and today's
        // date for both ends. Criteria chosen earlier survive the view being recreated.
        if (searchArgs == null) {
            searchArgs = new String[] {
                    getString (StringIds.tranfer_type_all),
                    getString (StringIds.tranfer_type_all),
                    getString (StringIds.tranfer_type_all),
                    current, current
            };
        }
        updateSearchText ();
        resetTotals ();
    }

    @Override
    public void onCreate (Bundle savedInstanceState) {

        super.onCreate (savedInstanceState);
        setHasNavigationBar (true);
        setHasLoginLogoutOnNaviBar (true);

        setTitle (getString (StringIds.trading_title));

        // Created here so that it exists before onResume adds the listener.
        tradingService = new GetTradeRequest (getActivity ());
    }

    @Override public void onDestroyView () {

        super.onDestroyView ();
        // Clears the ActionDialog showing flag when the view goes away.
        ActionDialog.setShowing (false);
    }

    @Override public void onPause () {

        super.onPause ();
        // Order matters: the delayed refresh is dropped, requests in flight are cancelled, and the
        // listener is removed, so no reply reaches the paused fragment.
        handler.removeCallbacks (refreshTask);
        tradingService.cancelAll ();
        tradingService.removeListener (resultCallback);
        getHelper ().dismissProgress ();
    }

    @Override public void onResume () {

        super.onResume ();
        tradingService.addListener (resultCallback);
        // Each resume reruns the whole search after 800 ms.
        handler.postDelayed (refreshTask, 800L);
    }

    @Override
    protected boolean isNeedLogin () {

        return true;
    }

    @Override protected boolean isSupportStartupScreen () {

        return true;
    }

    /**
     * pauseScreen and restartScreen reuse the lifecycle methods, so the refresh and the listener
     * follow the screen pause as well.
     */
    @Override public void pauseScreen () {

        super.pauseScreen ();
        onPause ();
    }

    @Override public void restartScreen () {

        super.restartScreen ();
        onResume ();
    }

    /**
     * Called when the trading data has been received.
     */
    protected void onDataLoaded () {

        // A null response changes nothing. Otherwise the new rows are appended, so a first load
        // expects items to have been cleared by rerunSearch.
        if (response != null) {

            // The response id is used as the count that gates onLoadMore.
            totalCount = response.getId ();

            if (items == null) {
                items = new ArrayList<FlightRecord> ();
            }
            items.addAll (response.getItems ());

            updateTotals ();
            setData (items);
            // Both this path and DataCallback.onError clear reloadPending before finishLoad, so
            // each pending reload ends exactly once.
            if (reloadPending) {
                reloadPending = false;
                finishLoad ();
            }
            setDisplayProgressBar (false);
        }
    }

    private void executeSearch () {

        // A fresh record, so no criterion carries over from the last search; each field is set
        // only when its argument maps to a non-empty value.
        searchCondition = new ScheduleRecord ();
        // Locale.US keeps date parsing independent of the device locale.
        SimpleDateFormat sdf = new SimpleDateFormat ("yyyyMMdd", Locale.US);

        try {
            if (searchArgs != null && searchArgs.length > 0) {
                if (!TextUtils.isEmpty (searchArgs[0])) {

                    // Without the service manager or its configuration, no product code is set.
                    if ((getP8WebServiceManager () != null) && (getP8WebServiceManager ().getConfiguration () != null)) {
                        codes = getP8WebServiceManager ().getConfiguration ().getPairs ();
                        String productType = lookupCode (searchArgs[0]);
                        if (!TextUtils.isEmpty (productType)) {
                            searchCondition.setComCode (productType);
                        }
                    }
                }

                if (!TextUtils.isEmpty (searchArgs[1])) {
                    transferTypeCode = "";
                    transferTypeFlag = "";
                    selectTransferType (searchArgs[1]);
                    if (!TextUtils.isEmpty (transferTypeCode)) {
                        searchCondition.setOpType (transferTypeCode);
                    }
                    if (!TextUtils.isEmpty (transferTypeFlag)) {
                        searchCondition.setTradeType (transferTypeFlag);
                    }
                }

                if (!TextUtils.isEmpty (searchArgs[2])) {
                    // For example, the exercised label maps to "10,13" and the cancel label maps
                    // to "05".
                    String statusText = tradingStatusCodes (searchArgs[2]);
                    if (!TextUtils.isEmpty (statusText)) {
                        searchCondition.setTradeStatus (statusText);
                    }
                }

                if (!TextUtils.isEmpty (searchArgs[3])) {
                    String startText = searchArgs[3].replaceAll ("/", "");
                    if (!TextUtils.isEmpty (startText)) {
                        // A ParseException here goes to the catch below, so no request is sent and
                        // the message is logged.
                        searchCondition.setStartDate (sdf.parse (startText)); // start date
                    }
                }

                if (!TextUtils.isEmpty (searchArgs[4])) {
                    String endText = searchArgs[4].replaceAll ("/", "");
                    if (!TextUtils.isEmpty (endText)) {
                        searchCondition.setEndDate (sdf.parse (endText)); // end date
                    }
                }

            }

            // Runs even when searchArgs is null or empty, and then sends a record with no
            // criteria.
            tradingService.setRequestData (searchCondition);
            tradingService.startRequest ();

        } catch (Exception e) {
            if (!TextUtils.isEmpty (e.getMessage ())) {
                Logger.error (logTag, e.getMessage ());
            }
        }
    }

    /**
     * Clears the current list and runs the search again.
     */
    protected void rerunSearch () {

        try {

            setDisplayProgressBar (true);
            // Clearing the list and pushing it to the adapter removes the old rows before new ones
            // arrive, since onDataLoaded appends.
            if (items != null && items.size () > 0) {
                items.clear ();
                setData (items);
            }

            resetTotals ();
            executeSearch ();

        } catch (Exception e) {
            e.printStackTrace ();
        }
    }

    /**
     * Receives the results of the trading request.
     */
    protected ResultCallback<TimetableRecord> resultCallback = new DataCallback (this);

    /**
     * show Dialog.
     */
    public void showSearchDialog () {

        // Any dialog already tagged DIALOG_SEARCH is removed first, and the transaction joins the
        // back stack. The new dialog starts from the current searchArgs, and SearchParamsListener
        // receives its choices.
        FragmentTransaction ft = getFragmentManager ().beginTransaction ();
        Fragment prev = getFragmentManager ().findFragmentByTag ("DIALOG_SEARCH");

        if (prev != null) {
            ft.remove (prev);
        }

        ft.addToBackStack (null);

        TradingSearchDialog searchDialog = new TradingSearchDialog ();
        searchDialog.setChoices (searchArgs, 1);
        searchDialog.show (ft, "DIALOG_SEARCH");

        searchDialog.setCallback (new SearchParamsListener (this));
    }

    private void selectTransferType (String value) {

        // The "all" label skips the lookup, leaving both the code and the flag empty.
        if (!value.equals (getString (StringIds.tranfer_type_all))) {

            ItemBlock block = null;
            if ((getP8WebServiceManager () != null) && (getP8WebServiceManager ().getAccountInfo () != null)) {
                block = getP8WebServiceManager ().getAccountInfo ();
            }

            if (block != null) {
                List<ItemRecord> records = block.getItems ();
                if ((records != null) && (records.size () > 0)) {
                    for (int i = 0; i < records.size (); i++) {

                        // Each account record offers two labels: subtitle plus note gives flag
                        // "01", and subtitle plus url gives flag "02". Both take the record's
                        // title as the code, and the first record that matches wins. For example,
                        // subtitle "A" with note "B" matches "AB" with flag "01".
                        String tempFlag = records.get (i).getSubtitle () + records.get (i).getNote ();
                        String tempPrice = records.get (i).getSubtitle () + records.get (i).getUrl ();

                        if (value.equals (tempFlag)) {
                            transferTypeCode = records.get (i).getTitle ();
                            transferTypeFlag = "01";
                            break;
                        } else if (value.equals (tempPrice)) {
                            transferTypeCode = records.get (i).getTitle ();
                            transferTypeFlag = "02";
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps a status label to a comma-separated list of status codes. "All" lists every code. An
     * unknown label returns "", so no trade status is set.
     */
    private String tradingStatusCodes (String types) {

        String mapText = "";

        if (types.equals (getString (StringIds.trading_exercised))) {
            mapText = "10,13";

        } else if (types.equals (getString (StringIds.trading_expired))) {

            mapText = "12";

        } else if (types.equals (getString (StringIds.trading_abondan))) {

            mapText = "11";

        } else if (types.equals (getString (StringIds.trading_cancel))) {

            mapText = "05";

        } else if (types.equals (getString (StringIds.tranfer_type_all))) {

            mapText = "05,10,12,13,11";
        }

        return mapText;
    }

    /**
     * A linear search for the first pair whose name equals the label; it returns that pair's code,
     * or "" when none matches.
     */
    private String lookupCode (String code) {

        String tempCode = "";
        for (int i = 0; i < codes.size (); i++) {
            if (code.equals (codes.get (i).getName ())) {
                tempCode = codes.get (i).getCode ();
                break;
            }
        }

        return tempCode;
    }

    /**
     * Updates the UI per new search conditions.
     */
    protected void updateSearchText () {

        // Builds the summary: the date range first, then each label that is not "all", each
        // followed by ", ". For example, {all, X, all, d, d} gives "d, X".
        String text = "";

        String labelAll = getString (StringIds.tranfer_type_all);

        if (searchArgs != null && searchArgs.length > 0) {

            String startDate = "";
            if (!TextUtils.isEmpty (searchArgs[3])) {
                startDate = searchArgs[3];
            }

            if (!TextUtils.isEmpty (searchArgs[4])) {

                // Equal dates show once; otherwise they show as start～end, which becomes "～end"
                // when the start is empty.
                if (startDate.equalsIgnoreCase (searchArgs[4])) {
                    text += startDate + ", ";
                } else {
                    text += startDate + "～" + searchArgs[4] + ", ";
                }

            }

            if (!TextUtils.isEmpty (searchArgs[0]) &&
                    !searchArgs[0].equalsIgnoreCase (labelAll)) {
                text += searchArgs[0] + ", ";
            }

            if (!TextUtils.isEmpty (searchArgs[1]) &&
                    !searchArgs[1].equalsIgnoreCase (labelAll)) {
                text += searchArgs[1] + ", ";
            }

            if (!TextUtils.isEmpty (searchArgs[2]) &&
                    !searchArgs[2].equalsIgnoreCase (labelAll)) {
                text += searchArgs[2] + ", ";
            }
        }

        // Strips the separator after the last item; an empty summary stays empty.
        if (text.endsWith (", ")) {
            text = text.substring (0, text.length () - 2);
        }

        searchContentView.setText (text);
    }

}
