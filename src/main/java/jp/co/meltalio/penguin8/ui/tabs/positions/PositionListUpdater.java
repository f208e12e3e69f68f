/*
 * Receives the quote feed's position list, enriches and filters a copy, and hands that copy to the
 * list fragment. For each position whose currency pair matches a quote's market, ignoring case, it
 * copies expiryTime into displayEndTime, sets currentRate from the quote's ticket, and sets
 * flagged from isOrderValid. Outside embedded mode, positions belonging to users other than the
 * selected account are then dropped. Finally, the parent fragment's clock is refreshed.
 */
package jp.co.meltalio.penguin8.ui.tabs.positions;

import java.util.ArrayList;

import jp.co.meltalio.penguin8.model.RateRecord;
import jp.co.meltalio.penguin8.quote.feed.ListObserver;

class PositionListUpdater implements ListObserver {
    final PositionListFragment fragment;

    PositionListUpdater(PositionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemsChanged(ArrayList<RateRecord> data) {
        // The copy means removals below leave the caller's list untouched, but the RateRecord
        // objects are shared and are changed in place.
        ArrayList<RateRecord> rateList = new ArrayList<RateRecord>(data);
        // With no selected quote, selectedUserId keeps its previous value; an empty id turns the
        // user filter off.
        if (this.fragment.webService.getSelectedQuote() != null)
            this.fragment.selectedUserId = this.fragment.webService.getSelectedQuote().account;
        if (rateList != null && rateList.size() > 0) {
            if (this.fragment.webService.quotes != null) {
                for (int i = 0; i < rateList.size(); i++) {
                    for (int j = 0; j < this.fragment.webService.quotes.size(); j++) {
                        if (this.fragment.webService.quotes.get(j).market.equalsIgnoreCase(rateList.get(i).currencyPair)) {
                            rateList.get(i).displayEndTime = rateList.get(i).expiryTime;
                            rateList.get(i).currentRate = String.valueOf(this.fragment.webService.quotes.get(j).ticket);
                            if (!this.fragment.isOrderValid(rateList.get(i)))
                            {
                                rateList.get(i).flagged = false;
                            }
                            else
                                rateList.get(i).flagged = true;
                        }
                    }
                }
            }

            if (!this.fragment.selectedUserId.equalsIgnoreCase("") && !this.fragment.isEmbedded) {
                // Walking backwards keeps the remaining indices valid while items are removed.
                for (int i = rateList.size() - 1; i >= 0; i--) {
                    if (!rateList.get(i).userId.equalsIgnoreCase(this.fragment.selectedUserId)) {
                        rateList.remove(i);
                    }
                }
            }
        }

        this.fragment.setData(rateList);
        if (this.fragment.parentFragment != null) {
            this.fragment.parentFragment.updateClock();
        }
    }
}
