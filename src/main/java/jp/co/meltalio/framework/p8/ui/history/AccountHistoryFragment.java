/*
 * Shows a paged list of history records filtered by account, transfer type and a date range. The
 * filter lives in the static searchParams array, which the search dialog fills through
 * SearchResultListener. refreshSearchLabel turns that array into the summary text, and fetchPage
 * turns it into a ResponseData that historyManager sends. Each response reaches
 * HistoryPageCallback, which appends rows to items, records totalCount and hands the list to the
 * base list fragment. The first load is posted from onResume after a delay, and
 * HistoryScrollListener calls onLoadMore when the list is scrolled to its end.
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

import com.soldarix.lib.resources.BaseListFragment;
import com.soldarix.lib.resources.LayoutIds;
import com.soldarix.lib.resources.StringIds;
import com.soldarix.lib.resources.ViewIds;
import com.soldarix.lib.views.adapter.ItemViewHolder;
import jp.co.meltalio.framework.p8.callback.ResultCallback;
import jp.co.meltalio.framework.p8.service.ExchangeHistoryService;
import jp.co.meltalio.framework.p8.model.ItemBlock;
import jp.co.meltalio.framework.p8.model.ItemListResponse;
import jp.co.meltalio.framework.p8.model.ItemRecord;
import jp.co.meltalio.framework.p8.model.PairRecord;
import jp.co.meltalio.framework.p8.model.ResponseData;
import jp.co.meltalio.framework.p8.model.RouteRecord;
import jp.co.meltalio.framework.p8.ui.dialog.ActionDialog;
import jp.co.meltalio.framework.p8.ui.dialog.TradingSearchDialog;
import jp.co.meltalio.framework.p8.utils.Logger;
import jp.co.meltalio.framework.p8.utils.P8Util;

import java.util.List;

public class AccountHistoryFragment extends BaseListFragment<RouteRecord> {
    public static String logTag = AccountHistoryFragment.class.getName();
    /**
     * Milliseconds between onResume and the first load. onPause removes the pending task, so
     * leaving the screen within this time sends no request.
     */
    private static final long BUILD_LOAD_DELAY = 800L;
    /**
     * Static, so the chosen filter is shared by every instance and kept when the fragment is
     * recreated. Slot 0 holds the account label, 1 the type label, 2 the start date and 3 the end
     * date.
     */
    static String[] searchParams;
    private String accountNo = "";
    private List<PairRecord> accountList;
    private Handler handler = new Handler();
    /**
     * Taken from the page value of the last response; onLoadMore sends nothing while it is zero.
     */
    Integer totalCount = Integer.valueOf(0);
    ExchangeHistoryService historyManager;
    /**
     * Accumulates rows across pages; reloadFirstPage empties it before a new search.
     */
    protected List<RouteRecord> items;
    private Runnable initialLoad = new InitialLoadTask(this);
    protected ResultCallback<ItemListResponse> listener = new HistoryPageCallback(this);
    /**
     * Set by HistoryScrollListener when it starts a page load and cleared by HistoryPageCallback,
     * so another load-more is not started while one is pending.
     */
    boolean loadingMore = false;
    private RelativeLayout searchBar;
    private ImageView searchButton;
    private TextView searchText;
    private ResponseData searchRequest;
    private View rootView;
    private String typeCode = "";

    // Resolves the selected type label into an account number and a type code ("01" or "02")
    private void applySearchType(String type) {
        // The "all" label leaves accountNo and typeCode as the caller reset them, so no account or
        // type filter is sent.
        if (!type.equals(getString(StringIds.tranfer_type_all))) {
            ItemBlock menuItems = null;
            if (!(getP8WebServiceManager() == null || getP8WebServiceManager().getAccountInfo() == null)) {
                menuItems = getP8WebServiceManager().getAccountInfo();
            }
            if (menuItems == null) {
                return;
            }
            List<ItemRecord> pageInfos = menuItems.getItems();
            if (pageInfos != null && pageInfos.size() > 0) {
                // The first match wins, and for each item the note form is tried before the url
                // form. For example, subtitle "A" with note "B" matches the label "AB" and yields
                // type "01".
                for (int i = 0; i < pageInfos.size(); i++) {
                    String nextCompare = pageInfos.get(i).getSubtitle() + pageInfos.get(i).getNote();
                    String previousCompare = pageInfos.get(i).getSubtitle() + pageInfos.get(i).getUrl();
                    if (type.equals(nextCompare)) {
                        this.accountNo = pageInfos.get(i).getTitle();
                        this.typeCode = "01";
                        return;
                    } else if (type.equals(previousCompare)) {
                        this.accountNo = pageInfos.get(i).getTitle();
                        this.typeCode = "02";
                        return;
                    }
                }
            }
        }
    }

    /**
     * Returns getCode of the pair whose getName equals accountNo, or an empty string.
     * accountList must be set first.
     */
    private String findAccountName(String accountNo) {
        // Linear scan where the first match wins. equals is called on the argument, so it must not
        // be null; fetchPage passes only a non-empty label.
        for (int i = 0; i < this.accountList.size(); i++) {
            if (accountNo.equals(this.accountList.get(i).getName())) {
                return this.accountList.get(i).getCode();
            }
        }
        return "";
    }

    public static AccountHistoryFragment newInstance() {
        return new AccountHistoryFragment();
    }

    /**
     * Needs rootView, so it runs only after onBodyViewCreated has stored it. The bar opens the
     * search dialog, the button reloads from the first page with the current filter, and the
     * scroll listener drives paging.
     */
    private void bindViews() {
        this.searchText = (TextView) this.rootView.findViewById(ViewIds.searchContent);
        this.searchBar = (RelativeLayout) this.rootView.findViewById(ViewIds.searchParam);
        this.searchBar.setOnClickListener(new SearchOpenClickListener(this));
        this.searchButton = (ImageView) this.rootView.findViewById(ViewIds.startSearch);
        this.searchButton.setOnClickListener(new SearchClickListener2(this));
        getListView().setOnScrollListener(new HistoryScrollListener(this));
    }

    @Override
    protected ItemViewHolder<RouteRecord> createItemView(int viewType) {
        return new JudgmentHistoryItemView(this, getActivity());
    }

    @Override
    protected void onLoadMore() {
        // Reuses the searchRequest built by the last fetchPage, so a search must have run first.
        // The same filter is resent with a new count: with 20 rows loaded, the count becomes 21.
        if (this.totalCount.intValue() != 0) {
            this.getHelper().showProgress();
            this.searchRequest.setCount(Integer.valueOf(this.items.size() + 1));
            this.historyManager.setRequestData(this.searchRequest);
            this.historyManager.startRequest();
        }
    }

    @Override
    protected int getLayoutResId() {
        return LayoutIds.judgement_fragment_history;
    }

    @Override
    protected boolean isNeedLogin() {
        return true;
    }

    @Override
    protected boolean isSupportStartupScreen() {
        return true;
    }

    @Override
    protected void addDivider() {
    }

    @Override
    protected void onBodyViewCreated(Bundle savedInstanceState, View baseChildView) {
        super.onBodyViewCreated(savedInstanceState, baseChildView);
        this.rootView = baseChildView;
        bindViews();
        String currentDate = P8Util.getCurrentDate();
        // Defaults are filled only while the static array is null: both filters get the "all"
        // label and both dates get today. Later instances keep the last selection.
        if (searchParams == null) {
            searchParams = new String[]{getString(StringIds.tranfer_type_all), getString(StringIds.tranfer_type_all), currentDate, currentDate};
        }
        refreshSearchLabel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasNavigationBar(true);
        setHasLoginLogoutOnNaviBar(true);
        setTitle(getString(StringIds.judgement_history_title));
        // Created here, before onResume registers the listener on it.
        this.historyManager = new ExchangeHistoryService(getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ActionDialog.setShowing(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops a first load still waiting on the delay, cancels any request in flight and
        // unregisters the callback, so no response reaches the fragment while it is paused.
        this.handler.removeCallbacks(this.initialLoad);
        this.historyManager.cancelAll();
        this.historyManager.removeListener(this.listener);
        getHelper().dismissProgress();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.historyManager.addListener(this.listener);
        // The listener is added before the load is posted, so the response has a receiver.
        this.handler.postDelayed(this.initialLoad, BUILD_LOAD_DELAY);
    }

    @Override
    public void pauseScreen() {
        // Routes the screen-level pause hook through onPause, which cancels requests and
        // unregisters the callback; restartScreen mirrors this with onResume.
        super.pauseScreen();
        onPause();
    }

    protected void reloadFirstPage() {
        try {
            setDisplayProgressBar(true);
            // Emptying the list and pushing it to the adapter first means the next response's rows
            // are appended to an empty list rather than after the old results.
            if (this.items != null && this.items.size() > 0) {
                this.items.clear();
                setData(this.items);
            }
            fetchPage();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void restartScreen() {
        super.restartScreen();
        onResume();
    }

    protected void fetchPage() {
        // A fresh request for each search, which onLoadMore later reuses for further pages.
        this.searchRequest = new ResponseData();
        try {
            // The account label is turned into the code of the pair whose name matches it; a label
            // that matches no pair leaves the title unset.
            if (!(searchParams == null || searchParams.length <= 0 || TextUtils.isEmpty(searchParams[0]) || getP8WebServiceManager() == null || getP8WebServiceManager().getConfiguration() == null)) {
                this.accountList = getP8WebServiceManager().getConfiguration().getPairs();
                String name = findAccountName(searchParams[0]);
                if (!TextUtils.isEmpty(name)) {
                    this.searchRequest.setTitle(name);
                }
            }
            if (!(searchParams == null || searchParams.length <= 0 || TextUtils.isEmpty(searchParams[1]))) {
                // Reset before the lookup, so a label that matches nothing sends no account or
                // type instead of the previous search's values.
                this.accountNo = "";
                this.typeCode = "";
                applySearchType(searchParams[1]);
                if (!TextUtils.isEmpty(this.accountNo)) {
                    this.searchRequest.setSubtitle(this.accountNo);
                }
                if (!TextUtils.isEmpty(this.typeCode)) {
                    this.searchRequest.setMessage(this.typeCode);
                }
            }
            if (!(searchParams == null || searchParams.length <= 0 || TextUtils.isEmpty(searchParams[2]))) {
                // Every slash is removed, so a slash-separated date is sent as digits only; the
                // end date below goes into the detail field the same way.
                String dateFrom = searchParams[2].replaceAll("/", "");
                if (!TextUtils.isEmpty(dateFrom)) {
                    this.searchRequest.setCode(dateFrom);
                }
            }
            if (!(searchParams == null || searchParams.length <= 0 || TextUtils.isEmpty(searchParams[3]))) {
                String dateFrom = searchParams[3].replaceAll("/", "");
                if (!TextUtils.isEmpty(dateFrom)) {
                    this.searchRequest.setDetail(dateFrom);
                }
            }
            this.historyManager.setRequestData(this.searchRequest);
            this.historyManager.startRequest();
        } catch (Exception ex) {
            if (!TextUtils.isEmpty(ex.getMessage())) {
                Logger.error(logTag, ex.getMessage());
            }
        }
    }

    public void showSearchDialog() {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        // A dialog already shown under this tag is removed first, so only one search dialog is on
        // screen. Adding the transaction to the back stack lets Back close it.
        Fragment prev = getFragmentManager().findFragmentByTag("DIALOG_SEARCH");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        TradingSearchDialog pickDlg = new TradingSearchDialog();
        pickDlg.setChoices(searchParams, 3);
        pickDlg.show(ft, "DIALOG_SEARCH");
        // The callback is set after show. SearchResultListener stores the chosen values, refreshes
        // the label and reloads.
        pickDlg.setCallback(new SearchResultListener(this));
    }

    protected void refreshSearchLabel() {
        String searchLabel = "";
        String allLabel = getString(StringIds.tranfer_type_all);
        if (searchParams == null || searchParams.length <= 0) {
            searchLabel = "";
        } else {
            String fromDate = "";
            if (!TextUtils.isEmpty(searchParams[2])) {
                fromDate = searchParams[2];
            }
            if (!TextUtils.isEmpty(searchParams[3])) {
                // Equal start and end dates show a single date; otherwise the two are joined with
                // a fullwidth tilde, as "D1～D2, ". If only the end date is set, the label starts
                // with the tilde.
                if (fromDate.equalsIgnoreCase(searchParams[3])) {
                    searchLabel = searchLabel + fromDate + ", ";
                } else {
                    searchLabel = (searchLabel + fromDate + "\uff5e") + searchParams[3] + ", ";
                }
            }
            // Account and type are added only when they differ from the "all" label, compared
            // ignoring case. With params {all, T, D1, D2}, the result is "D1～D2, T" once the
            // trailing separator is cut below.
            if (!(TextUtils.isEmpty(searchParams[0]) || searchParams[0].equalsIgnoreCase(allLabel))) {
                searchLabel = searchLabel + searchParams[0] + ", ";
            }
            if (!(TextUtils.isEmpty(searchParams[1]) || searchParams[1].equalsIgnoreCase(allLabel))) {
                searchLabel = searchLabel + searchParams[1] + ", ";
            }
        }
        if (searchLabel.endsWith(", ")) {
            searchLabel = searchLabel.substring(0, searchLabel.length() - 2);
        }
        this.searchText.setText(searchLabel);
    }
}
