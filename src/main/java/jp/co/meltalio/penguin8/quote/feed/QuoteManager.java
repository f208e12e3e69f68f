/*
 * Holds the quote feed state and drives the requests that refresh it. Each status response,
 * handled by StatusListener, sets the server time and the target counts, then restarts every
 * loader whose own count is still below target; each loader's listener writes that count back
 * here. updateQuoteStates splits allQuotes by server time into the open list quotes, picks a
 * default selection and notifies every QuoteObserver. PollTask runs on mainHandler every
 * quoteIntervalMs between startPolling and stopPolling; it repeats that rebuild and moves the
 * selection on once the selected quote fills. Loader callbacks are attached in onStart,
 * startLoader and requestCalcParam and detached in onStop.
 */
package jp.co.meltalio.penguin8.quote.feed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.hirose.financial.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import jp.co.meltalio.framework.p8.callback.PollingManager;
import jp.co.meltalio.framework.p8.callback.ResultCallback;
import jp.co.meltalio.framework.p8.model.DateRecord;
import jp.co.meltalio.framework.p8.model.Flag;
import jp.co.meltalio.framework.p8.model.ServiceRecord;
import jp.co.meltalio.framework.p8.model.SimpleRecord;
import jp.co.meltalio.framework.p8.service.BaseService;
import jp.co.meltalio.framework.p8.service.SysSettingsRequest;
import jp.co.meltalio.framework.p8.service.SysStatusRequest;
import jp.co.meltalio.framework.p8.service.TextRequest;
import jp.co.meltalio.penguin8.model.BaseModel;
import jp.co.meltalio.penguin8.model.EntryListResponse;
import jp.co.meltalio.penguin8.model.RateHistoryEntry;
import jp.co.meltalio.penguin8.model.HistoryResponse;
import jp.co.meltalio.penguin8.model.OrderDetail;
import jp.co.meltalio.penguin8.model.ProductListResponse;
import jp.co.meltalio.penguin8.model.RateListResponse;
import jp.co.meltalio.penguin8.model.RateRecord;
import jp.co.meltalio.penguin8.model.SelectableItem;
import jp.co.meltalio.penguin8.model.StatusResponse;
import jp.co.meltalio.penguin8.model.TripleEntry;
import jp.co.meltalio.penguin8.request.AccountRequest;
import jp.co.meltalio.penguin8.request.CalcParamRequest;
import jp.co.meltalio.penguin8.request.NewTickRequest;
import jp.co.meltalio.penguin8.request.ProductRequest;
import jp.co.meltalio.penguin8.request.StatusRequest;
import jp.co.meltalio.penguin8.request.TradeNowRequest;
import jp.co.meltalio.penguin8.ui.FinanceUtils;
import jp.co.meltalio.penguin8.ui.Poller;
import jp.co.meltalio.penguin8.ui.tabs.MainActivity;

public class QuoteManager extends PollingManager {
    Handler mainHandler;
    /**
     * Delay between PollTask runs, in milliseconds. It is 1000 unless the interval preference
     * gives another value.
     */
    long quoteIntervalMs;
    public boolean paused;
    private String filterText;
    private String sortText;
    /**
     * Server time from the last status response, not the device clock. It is null until the first
     * response, and updateQuoteStates reads it without a null check.
     */
    Date currentTime;
    /**
     * Full product list from the last product response, including quotes not yet open or already
     * filled.
     */
    ArrayList<OrderDetail> allQuotes;
    /**
     * Open subset of allQuotes, cleared and refilled by each updateQuoteStates call. Observers
     * receive this same list object.
     */
    public ArrayList<OrderDetail> quotes;
    private Poller quoteCache;
    public ArrayList<RateRecord> items;
    private ErrorListener errorListener;
    PairObserver quoteListener;
    ListObserver listener;
    ListObserver secondListener;
    Date lastUpdate;
    /**
     * Quote currently shown as selected. Its hedged flag marks the selection among the quote
     * objects.
     */
    OrderDetail selectedQuote;
    /**
     * Quote chosen by PollTask after a fill, kept so RefreshTask can announce it when the delayed
     * refresh runs.
     */
    OrderDetail pendingQuote;
    public OrderDetail pinned;
    /**
     * Target from the status response. StatusListener restarts the position loader until limit
     * reaches it, and the account loader until serverCount does.
     */
    int expectedCount;
    int displayCount;
    /**
     * ConfigListener, InfoListener and QuoteListener write these counts back. StatusListener
     * re-requests sys status, info and calc params while each count is below maxIndex, unboxing it
     * there, so all three start at 0 rather than null.
     */
    Integer resetThreshold;
    Integer quoteThreshold;
    Integer tickThreshold;
    int serverCount;
    int limit;
    /**
     * Target from the status response for the product count and the three counts above. It is 0
     * until the first status response, so reloadIfIncomplete requests nothing before then.
     */
    int maxIndex;
    ProductRequest quoteLoader;
    NewTickRequest statusLoader;
    TradeNowRequest positionLoader;
    CalcParamRequest calcParamLoader;
    private SysSettingsRequest infoLoader;
    private SysStatusRequest sysStatusLoader;
    AccountRequest accountLoader;
    ServiceRecord config;
    private String description;
    String labelText;
    /**
     * Ticket count of the last product response, which StatusListener compares with maxIndex.
     * fetchedCount gets the same value for reloadIfIncomplete.
     */
    int receivedCount;

    ArrayList<TripleEntry> currencies;
    ArrayList<QuoteObserver> observers;
    /**
     * While this is true, selectQuote changes the selection without telling observers. RefreshTask
     * clears it and announces pendingQuote.
     */
    public boolean refreshPending;
    /**
     * Seconds since a fill after which PollTask switches the selection at once instead of
     * scheduling a refresh. scheduleRefresh replaces the value with the config count.
     */
    int refreshSeconds;
    /**
     * Quotes count as about to open during the 300000 ms (five minutes) before their placedAt.
     */
    private final long staleThresholdMs = 300_000L;
    private int fetchedCount;
    /**
     * This and updateFrom come from the last status response, and requestStatusUpdate sends both
     * back. Before any response they are "" and 0.
     */
    String lastSeq;
    boolean initialized;
    /**
     * Entries from the last status response that had any. applyPairInfo and toQueryCode read them.
     */
    ArrayList<RateHistoryEntry> pairList;
    int updateFrom;
    private boolean autoStart;
    private Handler refreshHandler;
    private Handler uiHandler;
    private ResultCallback<HistoryResponse> statusCallback;

    public ResultCallback<HistoryResponse> getStatusCallback() {
        return statusCallback;
    }

    private ResultCallback<ProductListResponse> settingsCallback;

    /**
     * Sends a record holding "en", as requestInfo does. Results go to ConfigListener, which
     * onStart attaches.
     */
    final void requestSysStatus() {
        SimpleRecord requestData = new SimpleRecord();
        requestData.setValue("en");

        sysStatusLoader.setRequestData(requestData);
        sysStatusLoader.startRequest();
    }

    private ResultCallback<RateListResponse> channelCallback;

    final void requestInfo() {
        SimpleRecord requestData = new SimpleRecord();
        requestData.setValue("en");

        infoLoader.setRequestData(requestData);
        infoLoader.startRequest();
    }

    private ResultCallback<DateRecord> sysStatusCallback;
    private ResultCallback<StatusResponse> accountCallback;

    /**
     * Attaches quoteCallback on every call, so QuoteListener receives the result whichever caller
     * starts the request. onStop detaches it.
     */
    final void requestCalcParam() {
        calcParamLoader.addListener(quoteCallback);

        BaseModel requestData = new BaseModel();
        calcParamLoader.setRequestData(requestData);
        calcParamLoader.startRequest();
    }

    private ResultCallback<EntryListResponse> quoteCallback;

    public QuoteManager(Context context) {
        super(context);
        // The no-argument Handler binds to the constructing thread's Looper, so the manager must
        // be built on a thread that has one. PollTask then runs on that thread.
        mainHandler = new Handler();
        quoteIntervalMs = 1000L;
        paused = false;
        // quoteCache must exist before the setQuoteIntervalMs call below, which calls its
        // refreshInterval.
        quoteCache = new Poller(this);
        pollTask = new PollTask(this);

        filterText = "";
        sortText = "";
        fetchedCount = 0;
        serverCount = 0;
        limit = 0;

        maxIndex = 0;
        expectedCount = 0;
        displayCount = 0;
        resetThreshold = 0;
        quoteThreshold = 0;
        tickThreshold = 0;
        lastSeq = "";
        description = "";
        labelText = "";
        updateFrom = 0;
        receivedCount = 0;

        initialized = false;
        refreshSeconds = 30;
        // While autoStart is true, onStart does not start polling.
        autoStart = true;
        uiHandler = new Handler();
        refreshHandler = new Handler();
        refreshPending = false;
        refreshTask = new RefreshTask(this);
        quoteCallback = new QuoteListener(this);
        settingsCallback = new SettingsListener(this);
        statusCallback = new StatusListener(this);
        infoCallback = new InfoListener(this);
        channelCallback = new ChannelListener(this);
        accountCallback = new AccountListener(this);
        sysStatusCallback = new ConfigListener(this);
        setSkipLocalLoad(true);
        observers = new ArrayList<>();

        quoteLoader = new ProductRequest(this.context);
        statusLoader = new NewTickRequest(this.context);
        infoLoader = new SysSettingsRequest(this.context);
        positionLoader = new TradeNowRequest(this.context);
        calcParamLoader = new CalcParamRequest(context);
        sysStatusLoader = new SysStatusRequest(this.context);
        accountLoader = new AccountRequest(this.context);

        // The interval preference is in seconds; keep the default if it cannot be read
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            String interval = prefs.getString(context.getString(R.string.pref_interval_time), "1");

            int timeValue = Integer.parseInt(interval);

            // A stored "5" becomes 5000 ms.
            setQuoteIntervalMs(timeValue * 1000);

        } catch (Exception exc) {
        }
    }

    /**
     * For each open quote, copies the formatted price, time and code from each pair entry whose
     * group equals the quote's market (case-sensitive). When several entries share a group, the
     * last one wins. Quotes outside the open list keep older values until a later call finds them
     * open. quotes and pairs must be non-null.
     */
    void applyPairInfo(ArrayList<RateHistoryEntry> pairs) {

        for (int x = 0; (x < this.quotes.size()); ++x) {

            for (int k = 0; k < pairs.size(); k++) {

                if (this.quotes.get(x).market.equals(pairs.get(k).group)) {

                    this.quotes.get(x).ticket = FinanceUtils.formatByCurrency(pairs
                            .get(k).price,
                            pairs.get(k).group);

                    this.quotes.get(x).updatedAt = pairs.get(k).time;

                    this.quotes.get(x).kind = pairs.get(k).code;
                }
            }
        }
    }

    /**
     * When no dialog is visible, shows an alert for the loader through MainActivity's fragment
     * manager, so context must be a MainActivity. Otherwise it restarts the loader's request after
     * one second on uiHandler instead of stacking a second dialog.
     */
    void showDialog(BaseService<?, ?> loader, String messageText) {
        boolean dialogShowing = FinanceUtils.isDialogVisible();

        if (!dialogShowing) {
            MainActivity activity = (MainActivity) this.context;
            FragmentManager manager = activity.getSupportFragmentManager();

            FinanceUtils.showAlertDialog(this.context, manager, loader, messageText);
        } else {
            this.uiHandler.postDelayed(new DelayedLoaderStart(this, loader), 1000);
        }
    }

    /**
     * Errors are dropped when no ErrorListener is set.
     */
    void notifyError(BaseService<?, ?> service, Flag flag) {

        if (this.errorListener != null) {

            this.errorListener.onError(service, flag);
        }
    }

    /**
     * scheduleRefresh posts this on refreshHandler, and cancelQuoteRefresh removes it.
     */
    private Runnable refreshTask;
    /**
     * Re-posts itself on mainHandler after each run, so startPolling removes any pending copy
     * first.
     */
    Runnable pollTask;
    private Runnable updateCallback;

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Among open quotes in the selected quote's market (case-insensitive), picks the one whose
     * expiresAt is nearest the server time, preferring one still ahead over any already past. For
     * example, with expiries 10 s past and 60 s ahead in that order, the first seeds nearest and
     * the second replaces it because it is ahead and the seed is past. With no selection or no
     * match it falls back to the first open quote, so it returns null only when quotes is empty.
     */
    final OrderDetail findNearestQuote() {
        OrderDetail nearest = null;

        for (int t = 0; (t < this.quotes.size()); ++t) {
            OrderDetail newQuote = this.quotes.get(t);

            if ((this.selectedQuote != null)
                    && (newQuote.market.equalsIgnoreCase(this.selectedQuote.market))) {

                if (nearest == null) {
                    nearest = newQuote;
                }
                long deltaNew = newQuote.expiresAt.getTime() - getCurrentTime().getTime();
                long deltaBest = nearest.expiresAt.getTime() - getCurrentTime().getTime();

                if ((deltaNew > 0L) && (deltaBest < 0L)) {
                    nearest = newQuote;

                } else if ((deltaNew < 0L) && (deltaBest > 0L)) {
                    continue;
                } else if (Math.abs(deltaNew) < Math.abs(deltaBest)) {
                    nearest = newQuote;
                }
            }
        }

        if ((nearest == null) && (this.quotes.size() > 0)) {
            nearest = this.quotes.get(0);
        }

        return nearest;
    }


    /**
     * fetchedCount is the ticket count of the last product response. While it is below maxIndex,
     * each PollTask run requests products again.
     */
    final void reloadIfIncomplete() {
        if ((this.fetchedCount < this.maxIndex)
                && (this.quoteLoader != null)) {

            reloadQuotes();
        }
    }

    public OrderDetail getSelectedQuote() {
        return this.selectedQuote;
    }

    public ArrayList<OrderDetail> getQuotes() {
        return this.quotes;
    }

    /**
     * Removes only the product and status callbacks; onStop detaches the rest.
     */
    public void unregisterListeners() {
        this.quoteLoader.cancelAll();
        this.quoteLoader.removeListener(this.settingsCallback);
        this.statusLoader.cancelAll();
        this.statusLoader.removeListener(this.statusCallback);
    }

    /**
     * Stopping first removes any pending pollTask, so repeated calls leave a single poll chain.
     * The first run is posted at once.
     */
    public void startPolling() {
        stopPolling();

        this.mainHandler.post(this.pollTask);

        this.quoteCache.start();
    }

    /**
     * Works like startPolling, but also requests a fresh product list before the first poll.
     */
    public void restartPolling() {
        stopPolling();

        this.quoteLoader.startRequest();

        this.mainHandler.post(this.pollTask);

        this.quoteCache.start();
    }

    private ResultCallback<ServiceRecord> infoCallback;

    /**
     * A pending refreshTask is left queued; cancelQuoteRefresh removes that.
     */
    public void stopPolling() {
        this.mainHandler.removeCallbacks(this.pollTask);
        this.quoteCache.stop();
    }


    public Date getCurrentTime() {
        return this.currentTime;
    }

    public int getDisplayCount() {
        return displayCount;
    }

    public void cancelQuoteRefresh() {

        if (refreshHandler != null) {
            refreshHandler.removeCallbacks(refreshTask);
        }
    }

    /**
     * Rebuilds quotes from allQuotes against currentTime, then notifies observers and
     * updateCallback. allQuotes, currentTime and quotes must be non-null. When nothing is selected
     * and the list is non-empty, it picks a USDJPY quote under a zh locale, or else the first open
     * quote, sets its hedged flag and announces it.
     */
    public void updateQuoteStates() {
        if (quotes != null) {
            quotes.clear();
        }

        // Classify each quote against the server time; only open ones are listed
        for (int k = 0; k < allQuotes.size(); ++k) {

            if (allQuotes.size() > k) {
                OrderDetail item = allQuotes.get(k);

                // Quantity is 0 while currentTime is before placedAt minus five minutes, 1 while
                // it lies strictly between that and placedAt, and otherwise 2. A quote of state 2
                // is listed only while currentTime is before filledAt. For example, placedAt 4
                // minutes ahead gives 1 and 6 minutes ahead gives 0.
                long beginTime = item.placedAt.getTime() - staleThresholdMs;

                    if (currentTime.getTime() < beginTime) {
                        item.quantity = 0;


                    } else if (beginTime < currentTime.getTime()
                            && currentTime.getTime() < item.placedAt.getTime()) {

                        item.quantity = 1;


                    } else {
                        item.quantity = 2;

                        if (currentTime.getTime() < item.filledAt.getTime()) {
                            quotes.add(item);
                        }
                    }
                }
            }

        if (this.observers != null) {
            for (int i = 0; i < this.observers.size(); i++) {
                this.observers.get(i).onQuotesChanged(this.quotes, this.filterText, this.sortText);
            }
        }
        if (this.updateCallback != null) {
            this.updateCallback.run();
        }
        // This runs after observers were told of the new list, so a default selection is announced
        // separately through onQuoteSelected.
        if (this.selectedQuote == null && this.quotes.size() > 0) {
            if (Locale.getDefault().getLanguage().equals("zh")) {
                selectUsdJpyQuote();
            }
            if (selectedQuote == null) {
                this.selectedQuote = this.quotes.get(0);
            }
            this.selectedQuote.hedged = true;

            if (this.observers != null) {
                for (int i = 0; i < this.observers.size(); i++) {
                    this.observers.get(i).onQuoteSelected(this.selectedQuote);
                }
            }
        }
    }

    /**
     * Selects the last open USDJPY quote whose filledAt minus placedAt is three whole minutes.
     * Integer division makes any span from 180000 to 239999 ms count; for example, 200000 / 60000
     * = 3. With no match the selection is left as it was.
     */
    public void selectUsdJpyQuote() {
        OrderDetail searchQuote = null;
        for (int t = 0; t < this.quotes.size(); t++) {
            OrderDetail newQuote = this.quotes.get(t);
            if (newQuote.market.equals("USDJPY")) {
                long diffFilled = newQuote.filledAt.getTime() - newQuote.placedAt.getTime();
                long diffMin = diffFilled / 60000L;
                if (diffMin == 3.0F) {
                    searchQuote = newQuote;
                }
            }
        }
        if (searchQuote != null) {
            this.selectedQuote = searchQuote;
        }
    }

    /**
     * ChannelListener, which onStart attaches, receives the results.
     */
    public void loadChannels() {
        positionLoader.startRequest();
    }

    public String getLabelText() {
        return labelText;
    }

    public ArrayList<OrderDetail> getQuoteEntries() {
        return quotes;
    }

    public ServiceRecord getConfig() {
        return config;
    }

    public OrderDetail getCurrentQuote() {
        return selectedQuote;
    }

    public ArrayList<RateRecord> getItems() {
        return items;
    }

    public ArrayList<OrderDetail> getAllQuotes() {
        return allQuotes;
    }

    public Date getLastUpdate() {
        return lastUpdate;
    }

    /**
     * SettingsListener receives the result; it asks for a status update and rebuilds the lists.
     */
    public void reloadQuotes() {
        this.quoteLoader.startRequest();
    }

    /**
     * Sends lastSeq and updateFrom as the previous status response returned them. The first
     * request sends "" and 0.
     */
    public void requestStatusUpdate() {
        SelectableItem statusRequest = new SelectableItem();

        statusRequest.setTitle(lastSeq);
        statusRequest.setCount(updateFrom);

        statusLoader.addListener(statusCallback);
        statusLoader.setRequestData(statusRequest);
        statusLoader.startRequest();
    }

    public Poller getQuoteCache() {
        return quoteCache;
    }

    public long getIntervalMs() {
        return quoteIntervalMs;
    }

    public void setQuoteThreshold(Integer quoteThreshold) {
        this.quoteThreshold = quoteThreshold;
    }

    /**
     * Run after each rebuild of the open quote list, once the listeners have been told.
     */
    public void setUpdateCallback(Runnable callback) {
        this.updateCallback = callback;
    }

    public void setErrorListener(ErrorListener callback) {
        this.errorListener = callback;
    }

    public void addListener(QuoteObserver observer) {
        this.observers.add(observer);
    }

    public void setQuoteListener(PairObserver observer) {
        this.quoteListener = observer;
    }

    public void setListener(ListObserver observer) {
        this.listener = observer;
    }

    /**
     * Stores the product list and its ticket count and rebuilds the open list when server time is
     * known. It then points selectedQuote at the new list's open entry with the same account
     * (case-insensitive); if none matches, the old object stays selected. Observers get
     * onQuotesChanged here even when no rebuild ran, and a second time when one did.
     */
    public void setProductList(ProductListResponse state) {
        allQuotes = state.items;
        fetchedCount = state.ticketCount;

        if (quotes == null) {
            quotes = new ArrayList<>();
        }
        if ((currentTime != null) && (allQuotes != null)) {
            updateQuoteStates();
            if ((quotes != null) && (quotes.size() > 0)) {
                if (selectedQuote == null) {
                    selectedQuote = quotes.get(0);
                    selectedQuote.hedged = true;
                } else {
                    for (int i = 0; i < quotes.size(); i++) {
                        if (quotes.get(i).account.equalsIgnoreCase(selectedQuote.account)) {
                            selectedQuote = quotes.get(i);
                            selectedQuote.hedged = true;
                        }
                    }
                }
            }
        }
        if (observers != null) {
            for (int i = 0; i < observers.size(); i++) {
                observers.get(i).onQuotesChanged(quotes, filterText, sortText);
            }
        }
    }

    public void setUserInfo(OrderDetail selectedQuote) {
        this.selectedQuote = selectedQuote;
    }

    public void setQuoteIntervalMs(long quoteIntervalMs) {
        this.quoteIntervalMs = quoteIntervalMs;
        this.quoteCache.refreshInterval();
    }

    public void setResetThreshold(Integer resetThreshold) {
        this.resetThreshold = resetThreshold;
    }

    /**
     * A null or empty key only reaches the base class. Any other key also starts the account and
     * calc-param requests.
     */
    @Override
    public void storeValue(String apiKey) {
        super.storeValue(apiKey);

        if (!TextUtils.isEmpty(apiKey)) {
            startLoader();
        }
    }

    public void setConfig(ServiceRecord config) {
        this.config = config;
    }

    public void removeListener(QuoteObserver observer) {
        this.observers.remove(observer);
    }

    public void setSecondListener(ListObserver observer) {
        this.secondListener = observer;
    }

    /**
     * Clears hedged on every quote in allQuotes, sets it on the chosen one and rebuilds the open
     * list. Unless refreshPending is set, it then announces the choice and cancels any queued
     * RefreshTask; otherwise RefreshTask makes the announcement later. allQuotes and quote must be
     * non-null, as both are dereferenced before any check.
     */
    public void selectQuote(OrderDetail quote) {

        for (OrderDetail currentQuote : allQuotes) {
            currentQuote.hedged = false;
        }
        this.selectedQuote = quote;
        this.selectedQuote.hedged = true;
        if ((allQuotes != null) && (allQuotes.size() > 0)
                && (currentTime != null)) {

            updateQuoteStates();
        }
        if (!this.refreshPending) {

            for (int k = 0; k < observers.size(); k++) {
                observers.get(k).onQuoteSelected(quote);
            }
            cancelQuoteRefresh();
        }
    }

    /**
     * Returns the first open quote whose market matches case-insensitively. It returns null when
     * nothing matches or no list has been built.
     */
    public OrderDetail findQuoteBySymbol(String symbol) {
        OrderDetail result = null;

        if (quotes != null) {
            for (int i = 0; i < quotes.size(); i++) {
                if (quotes.get(i).market.equalsIgnoreCase(symbol)) {
                    result = quotes.get(i);
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Reads the refresh seconds from config, which InfoListener must already have stored, and
     * fires RefreshTask once that long has passed since the fill. For example, a count of 30 and
     * elapsedMs 12000 give an 18000 ms delay.
     */
    public void scheduleRefresh(long elapsedMs) {
        refreshSeconds = getConfig().getCount();
        refreshHandler.postDelayed(this.refreshTask, (refreshSeconds * 1000 - elapsedMs));
    }

    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    /**
     * Returns the first open quote whose account matches case-insensitively, or null.
     */
    public OrderDetail findQuoteById(String id) {
        OrderDetail result = null;

        if (quotes != null) {
            for (int i = 0; i < quotes.size(); i++) {
                if (quotes.get(i).account.equalsIgnoreCase(id)) {
                    result = quotes.get(i);
                    break;
                }
            }
        }
        return result;
    }

    /**
     * The manager never filters by this text itself. It rebuilds the open list so observers
     * receive the text with onQuotesChanged, then sends onFilterChanged.
     */
    public void setFilterText(String filterText) {
        this.filterText = filterText;

        if ((allQuotes != null) && (allQuotes.size() > 0)
                && (currentTime != null)) {

            updateQuoteStates();
        }
        for (int i = 0; i < observers.size(); i++) {
            observers.get(i).onFilterChanged(filterText, sortText);
        }
    }

    /**
     * Follows the same pattern as setFilterText, for the sort text.
     */
    public void setSortText(String sortText) {
        this.sortText = sortText;

        if ((allQuotes != null) && (allQuotes.size() > 0)
                && (currentTime != null)) {

            updateQuoteStates();
        }
        for (int i = 0; i < observers.size(); i++) {
            observers.get(i).onFilterChanged(filterText, sortText);
        }
    }

    @Override
    protected void onStart(Activity activity) {
        super.onStart(activity);

        // These callbacks are removed in onStop. calcParamLoader and accountLoader get theirs when
        // their requests start.
        this.quoteLoader.addListener(this.settingsCallback);
        this.statusLoader.addListener(this.statusCallback);
        this.positionLoader.addListener(this.channelCallback);
        this.infoLoader.addListener(this.infoCallback);
        this.sysStatusLoader.addListener(this.sysStatusCallback);

        // autoStart defaults to true, and then polling is left to startPolling or restartPolling.
        if (!this.autoStart) {
            startPolling();
        }
    }

    @Override
    protected TextRequest createLoader() {
        return new StatusRequest(this.context);
    }

    /**
     * Does a linear, case-insensitive match on each entry's first value and returns null when none
     * matches. Only QuoteListener assigns currencies, so a calc-param response must have arrived
     * first.
     */
    public TripleEntry findCurrency(String badgeId) {
        int i = 0;

        while (i < this.currencies.size()) {
            if (this.currencies.get(i).first.equalsIgnoreCase(badgeId)) {
                return this.currencies.get(i);
            }
            ++i;
        }
        return null;
    }

    /**
     * The latest tick seq of the pair from the last status response (entries are added oldest
     * first, so the last matching entry wins); the chart sends it as the first toseq. With no
     * match, the previous lookup's result is returned, or "" before any match.
     */
    public String toQueryCode(String badgeId) {

        if (pairList != null) {

            for (int i = 0; i < pairList.size(); ++i) {

                if (pairList.get(i).group.equals(badgeId)) {
                    description = pairList.get(i).name;
                }
            }
        }

        return description;
    }

    /**
     * Detaches every callback added in onStart plus the calc-param one, then stops polling.
     */
    @Override
    protected void onStop(Activity activity) {
        super.onStop(activity);

        unregisterListeners();
        positionLoader.removeListener(channelCallback);
        calcParamLoader.removeListener(quoteCallback);
        sysStatusLoader.removeListener(sysStatusCallback);
        infoLoader.removeListener(infoCallback);
        stopPolling();
    }

    /**
     * Recreates either loader if it is null, then requests account data and calc params.
     */
    @Override
    public void startLoader() {
        if (accountLoader == null) {
            accountLoader = new AccountRequest(context);
        }

        accountLoader.addListener(accountCallback);
        accountLoader.startRequest();

        if (calcParamLoader == null) {
            calcParamLoader = new CalcParamRequest(context);
        }
        requestCalcParam();
    }
}
