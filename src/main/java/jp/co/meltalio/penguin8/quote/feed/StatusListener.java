/*
 * Handles status responses, which drive the feed. Each response sets the server time, targets,
 * sequence data and pair list on the manager. It then re-requests every loader whose stored count
 * is still below its target, republishes the rate list and rebuilds the open quotes. The other
 * listeners write those counts, so requests repeat on each status response until those responses
 * catch up.
 */
package jp.co.meltalio.penguin8.quote.feed;

import java.util.ArrayList;

import jp.co.meltalio.framework.p8.callback.ResultCallback;
import jp.co.meltalio.framework.p8.model.Flag;
import jp.co.meltalio.penguin8.model.HistoryResponse;

class StatusListener implements ResultCallback<HistoryResponse> {
    final QuoteManager manager;

    StatusListener(QuoteManager mgr) {
        manager = mgr;
    }

    @Override
    public void onError(Flag flag) {
        this.manager.notifyError(this.manager.statusLoader, flag);
    }

    @Override
    public void onResult(HistoryResponse response) {
        // initialized only goes from false to true, so isInitialized reports whether any status
        // response has arrived.
        if (!this.manager.initialized) {
            this.manager.initialized = true;
        }
        this.manager.expectedCount = response.getRateDigits();
        // updateQuoteStates, findNearestQuote and PollTask compare quotes against this server
        // time.
        this.manager.currentTime = response.getStartTime();
        this.manager.maxIndex = response.getRateScale();
        this.manager.lastSeq = response.getLabel();
        this.manager.updateFrom = response.getRateCount();
        this.manager.displayCount = response.getSequence();
        this.manager.lastUpdate = response.getEndTime();

        // For example, with maxIndex 50 and receivedCount 40, products are requested again.
        if (this.manager.receivedCount < this.manager.maxIndex) {
            this.manager.quoteLoader.startRequest();
        }
        if (this.manager.limit < this.manager.expectedCount) {
            this.manager.positionLoader.startRequest();
        }

        if ((this.manager.listener != null) && (this.manager.items != null)) {
            this.manager.listener.onItemsChanged(this.manager.items);
        }
        if ((this.manager.secondListener != null) && (this.manager.items != null)) {
            this.manager.secondListener.onItemsChanged(this.manager.items);
        }
        if (this.manager.resetThreshold.intValue() < this.manager.maxIndex) {
            this.manager.requestSysStatus();
        }
        if (this.manager.quoteThreshold.intValue() < this.manager.maxIndex) {
            this.manager.requestInfo();
        }
        if (this.manager.tickThreshold.intValue() < this.manager.maxIndex) {
            this.manager.requestCalcParam();
        }
        if (this.manager.serverCount < this.manager.expectedCount) {
            this.manager.accountLoader.startRequest();
        }
        // Both lists are created here so updateQuoteStates below can clear and fill them before
        // any product response.
        if (this.manager.quotes == null) {
            this.manager.quotes = new ArrayList<>();
        }
        if (this.manager.allQuotes == null) {
            this.manager.allQuotes = new ArrayList<>();
        }
        if (response.entries != null) {
            this.manager.pairList = response.entries;

            // The open list is rebuilt before pair info is applied, so prices land on the quotes
            // that are currently open.
            this.manager.updateQuoteStates();
            this.manager.applyPairInfo(response.entries);
        }
    }
}
