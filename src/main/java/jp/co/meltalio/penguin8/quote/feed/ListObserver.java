/*
 * Receives the manager's rate list after channel, product and status responses.
 */
package jp.co.meltalio.penguin8.quote.feed;

import java.util.ArrayList;

import jp.co.meltalio.penguin8.model.RateRecord;

public interface ListObserver {
    void onItemsChanged(ArrayList<RateRecord> items);
}
