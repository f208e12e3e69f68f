/*
 * Hosts the list of open positions and decides, for each one, whether it may be closed. onResume
 * fetches the QuoteManager, loads its channels and registers a PositionListUpdater, which passes
 * filtered rows back through setData; onPause unregisters it. Rows are PositionItemView instances
 * that read this fragment's isEmbedded, allowClose and isBusy flags, its webService and its shared
 * messageView. isBusy is switched by the ProgressListener attached through bindLockViews.
 */
package jp.co.meltalio.penguin8.ui.tabs.positions;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.hirose.financial.R;
import com.soldarix.lib.resources.BaseListFragment;
import com.soldarix.lib.date.DateUtils;
import com.soldarix.lib.views.adapter.ItemViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import jp.co.meltalio.framework.p8.model.DateRecord;
import jp.co.meltalio.framework.p8.utils.P8Util;
import jp.co.meltalio.penguin8.ui.Constants;
import jp.co.meltalio.penguin8.ui.LockButtonController;
import jp.co.meltalio.penguin8.model.RateRecord;
import jp.co.meltalio.penguin8.quote.feed.ListObserver;
import jp.co.meltalio.penguin8.quote.feed.QuoteManager;

public class PositionListFragment extends BaseListFragment<RateRecord> {
    /**
     * PositionsFragment uses this in embedded mode. Keeping parentFragment lets the updater
     * refresh that fragment's clock after each data change.
     */
    public static PositionListFragment newInstance(boolean embeddedMode, PositionsFragment fragment) {
        PositionListFragment instance = new PositionListFragment();
        instance.isEmbedded = embeddedMode;
        instance.parentFragment = fragment;
        return instance;
    }
    boolean allowClose = true;
    public boolean isBusy = false;
    boolean isEmbedded;
    private LockButtonController lockController;
    PositionsFragment parentFragment;
    String selectedUserId = "";
    TextView messageView;
    private ImageView lineView;
    QuoteManager webService;

    // Decides whether the close button is enabled for a position.
    boolean isOrderValid(RateRecord data) {
        // Returns true only when all of these hold: the status end value is non-zero; the current
        // time and selected quote exist; closeDelay seconds have passed since orderTime; and
        // closeLimitTime has not passed. In standalone mode the position must also belong to the
        // selected account. Finally, the entry rate must differ from the reference rate by more
        // than the tolerance band, or the band must be zero.
        boolean ret = false;
        DateRecord r = getP8WebServiceManager().getStatusInfo();
        if (r == null || r.getEnd() == 0) {
            return false;
        }
        ((QuoteManager) getP8WebServiceManager()).getConfig();
        // Both values are parsed with Integer.parseInt, so non-numeric text throws out of this
        // method into the caller. Each call overwrites the fields with the values from the record
        // being checked.
        delaySeconds = Integer.parseInt(data.closeDelay);
        tolerance = Integer.parseInt(data.closeTolerance);

        final SimpleDateFormat updatedAtFormat = new SimpleDateFormat(
                "yyyyMMddHHmmssSSS",
                Locale.US
        );

        if (this.webService.getCurrentTime() == null ||
                this.webService.getSelectedQuote() == null ||
                this.webService.getSelectedQuote() == null)
            return ret;
        try {
            Date dataUpdatedAt = updatedAtFormat.parse(data.orderTime);
            // Age is in whole seconds, truncated. For example, 12.9 s after orderTime with
            // closeDelay 10 gives 12, which passes. If orderTime cannot be parsed, the delay check
            // is skipped and evaluation continues.
            long   timeSeconds = (this.webService.getCurrentTime().getTime() - dataUpdatedAt.getTime()) / 1000;
            if (timeSeconds < delaySeconds)
                return ret;
        }catch (ParseException e){
            e.printStackTrace();
        }
        // In standalone mode, only the selected account's positions can be closed. Both modes then
        // refuse once closeLimitTime is at least a full second in the past; a limit 0.8 s ago
        // still gives 0 and passes.
        if (!isEmbedded) {
            if (!this.webService.getSelectedQuote().account.equals(data.userId))
                return ret;
            if (this.webService.getSelectedQuote().account.equals(data.userId)) {
                Date luringStartData = DateUtils.parseDate(data.closeLimitTime, "yyyyMMddHHmmssSSS");
                long timeSeconds = (this.webService.getCurrentTime().getTime() - luringStartData.getTime()) / 1000;
                if (timeSeconds > 0)
                    return ret;
            }
        } else {
            Date luringStartData = DateUtils.parseDate(data.closeLimitTime, "yyyyMMddHHmmssSSS");
            long timeSeconds = (this.webService.getCurrentTime().getTime() - luringStartData.getTime()) / 1000;
            if (timeSeconds > 0)
                return ret;
        }

        // The reference rate is the currentRate of the first service item with the same userId,
        // matched by user rather than by pair. With no match it stays 0.0.
        Double targetRate = 0.0;
        Double spotRate = 0.0;
        for (int i = 0;i< webService.getItems().size();i++)
        {
            if (webService.getItems().get(i).userId.equals(data.userId))
            {
                targetRate = P8Util.parseDoubleSafe(webService.getItems().get(i).currentRate);
                break;
            }
        }

        // The band is tolerance × 0.001 for pairs containing JPY and tolerance × 0.00001
        // otherwise. For example, tolerance 5 on a JPY pair gives 0.005, so entry 150.000 against
        // reference 150.004 returns false. A tolerance of 0 makes the band 0 and skips this test.
        Double rangeValue = 0.0;
        if (data.currencyPair.contains("JPY"))
            rangeValue = JPY_TOLERANCE * tolerance;
        else
            rangeValue = OTHER_TOLERANCE * tolerance;
        Double dataRate = P8Util.parseDoubleSafe(data.entryRate);
        if (rangeValue != 0 && Math.abs(dataRate - targetRate) <= rangeValue)
            return ret;
        return true;
    }

    @Override
    protected void addDivider() {
        
    }

    public static PositionListFragment newDetachedInstance(boolean isEmbedded) {
        PositionListFragment instance = new PositionListFragment();
        instance.isEmbedded = isEmbedded;
        return instance;
    }

    /**
     * onConfigurationChanged dereferences lockController, so this must have run first;
     * PositionsFragment calls it from onBodyViewCreated.
     */
    public void bindLockViews(Button lockButton, ImageView imageView) {
        lockController = new LockButtonController(lockButton, imageView,
                Constants.closePadlockIcons, new ProgressListener(this));
        lockController.attach();
    }

    @Override
    protected ItemViewHolder<RateRecord> createItemView(int viewType) {
        return new PositionItemView(this, getActivity(), this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.position_fragment;
    }
    
    @Override
    protected boolean isNeedLogin() {
        return true;
    }

    public void setMessageView(TextView messageView) {
        this.messageView = messageView;
    }

    @Override
    protected void onBodyViewCreated(Bundle savedInstanceState, View bodyView) {
        super.onBodyViewCreated(savedInstanceState, bodyView);
        if (!isEmbedded) {
            lineView = (ImageView) bodyView.findViewById(R.id.position_line);
            lineView.setVisibility(View.VISIBLE);
        }
        // When a host has supplied a message view through setMessageView, the list's own message
        // view is hidden and the supplied one is used. Otherwise the list's own view is taken.
        if (messageView == null) {
            messageView = (TextView) bodyView.findViewById(R.id.position_mes);
        } else {
            TextView temp = (TextView) bodyView.findViewById(R.id.position_mes);
            temp.setVisibility(View.GONE);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        lockController.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Automatic loading is switched off; rows reach the list through setData calls from
        // PositionListUpdater.
        setAutoLoad(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        webService.setListener(null);
    }

    private int delaySeconds;
    private int tolerance;
    private final double JPY_TOLERANCE = 0.001;
    private final double OTHER_TOLERANCE = 0.00001;
    private ListObserver listener;

    @Override
    public void onResume() {
        super.onResume();
        webService = (QuoteManager) this.getP8WebServiceManager();
        if (webService != null) {
            webService.loadChannels();
        }
        // A new updater is made on each resume and registered, so changes to the quote feed's
        // position list reach setData until onPause clears the listener.
        listener = new PositionListUpdater(this);
        getListAdapter();
        webService.setListener(listener);
    }
}
