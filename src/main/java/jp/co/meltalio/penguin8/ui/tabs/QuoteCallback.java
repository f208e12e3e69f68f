/*
 * Second counted step of startup. It gives the service record to QuoteManager as its configuration
 * and info data, with the quote threshold taken from the record's sequence, then bumps the loaded
 * count. Next it sends an empty SimpleRecord through the history request answered by
 * HistoryCallback, skipping the send while the error dialog is up.
 */
package jp.co.meltalio.penguin8.ui.tabs;

import jp.co.meltalio.framework.p8.model.Flag;
import jp.co.meltalio.framework.p8.model.ServiceRecord;
import jp.co.meltalio.framework.p8.model.SimpleRecord;
import jp.co.meltalio.framework.p8.callback.ResultCallback;
import jp.co.meltalio.penguin8.quote.feed.QuoteManager;

class QuoteCallback implements ResultCallback<ServiceRecord>
{
    final TabsFragment fragment;

    QuoteCallback(TabsFragment fragment) {
        this.fragment = fragment;
    }

    public void onResult(ServiceRecord rec)
    {
        QuoteManager manager = (QuoteManager) fragment.getP8WebServiceManager();
        manager.setConfig(rec);
        manager.setQuoteThreshold(rec.getSequence());
        manager.setInfoData(rec);
        fragment.getP8WebServiceManager().setIndex(fragment.getP8WebServiceManager().getIndex() + 1);

        SimpleRecord request = new SimpleRecord();
        fragment.historyRequest.setRequestData(request);
        if(!fragment.showedDialog) {
            fragment.historyRequest.startRequest();
        }
    }

    public void onError(Flag t) {
        this.fragment.showConnectionErrorDialog();
    }
}
