/*
 * First counted step of startup, answering the company info request. It wraps the flagged items as
 * the manager's pair configuration and builds the code and name lookup maps. It then tells the
 * registered SymbolListListener, bumps the loaded count, and sends an empty SimpleRecord through
 * the quote request answered by QuoteCallback. Errors open the connection-error dialog.
 */
package jp.co.meltalio.penguin8.ui.tabs;

import java.util.HashMap;
import java.util.LinkedList;

import jp.co.meltalio.framework.p8.model.Flag;
import jp.co.meltalio.framework.p8.model.PairListRecord;
import jp.co.meltalio.framework.p8.model.PairRecord;
import jp.co.meltalio.framework.p8.model.SimpleRecord;
import jp.co.meltalio.framework.p8.callback.ResultCallback;
import jp.co.meltalio.penguin8.model.FlaggedListResponse;

class SymbolListCallback implements ResultCallback<FlaggedListResponse>
{
    final TabsFragment fragment;

    SymbolListCallback(TabsFragment fragment) {
        this.fragment = fragment;
    }

    public void onError(Flag t)
    {
        this.fragment.showConnectionErrorDialog();
    }


    public void onResult(FlaggedListResponse pairs)
    {
        PairListRecord rec = new PairListRecord();
        // Copies the items into a new LinkedList, so the configuration holds its own list.
        rec.setPairs(new LinkedList<PairRecord>(pairs.getFlaggedItems()));
        fragment.getP8WebServiceManager().setConfiguration(rec);
        // One map goes from code to decimals, the other from name to code. When keys repeat, the
        // last item's value wins.
        HashMap<String, Integer> values = new HashMap<String, Integer>();
        HashMap<String, String> texts = new HashMap<String, String>();
        for(PairRecord item : pairs.getFlaggedItems())
        {
            values.put(item.getCode(), item.getDecimals());
            texts.put(item.getName(), item.getCode());
        }
        fragment.getP8WebServiceManager().setIdMap(values);
        fragment.getP8WebServiceManager().setNameMap(texts);
        // The listener is optional and is set through TabsFragment.setSymbolListener; when it is
        // null, no notice is sent.
        if(fragment.symbolListener != null)
        {
            fragment.symbolListener.onSymbolsLoaded(pairs.getFlaggedItems());
        }
        fragment.getP8WebServiceManager().setIndex(fragment.getP8WebServiceManager().getIndex() + 1);

        SimpleRecord request = new SimpleRecord();
        fragment.quoteRequest.setRequestData(request);
        // While the error dialog is up, the chain stops here; a retry restarts it from the version
        // request.
        if(!fragment.showedDialog) {
            fragment.quoteRequest.startRequest();
        }
    }

}
