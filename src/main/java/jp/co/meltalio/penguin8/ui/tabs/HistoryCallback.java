package jp.co.meltalio.penguin8.ui.tabs;

import com.hirose.financial.R;

import jp.co.meltalio.framework.p8.model.CodeRecord2;
import jp.co.meltalio.framework.p8.model.DateRecord;
import jp.co.meltalio.framework.p8.model.Flag;
import jp.co.meltalio.framework.p8.callback.ResultCallback;
import jp.co.meltalio.penguin8.quote.feed.QuoteManager;

/**
 * Third counted step. Applies the date record, then requests the name-value list for a fixed set
 * of text ids and the company code.
 */
class HistoryCallback implements ResultCallback<DateRecord>
{
    final TabsFragment fragment;

    HistoryCallback(TabsFragment fragment) {
        this.fragment = fragment;
    }

    public void onResult(DateRecord rec)
    {
        QuoteManager manager = (QuoteManager) fragment.getP8WebServiceManager();
        manager.setStatusInfo(rec);
        manager.setResetThreshold(rec.getId());


        fragment.getP8WebServiceManager().setIndex(fragment.getP8WebServiceManager().getIndex() + 1);
        CodeRecord2 request = new CodeRecord2();
        // All text ids are sent as one comma-separated string.
        request.setTextIds("10000001,10000002,10000003,10000004,10000101,10000102,10000103,10000104,10000201,10000202,10000203");
        request.setCompanyCode(fragment.context.getString(R.string.cmp_code));
        fragment.positionRequest.setRequestData(request);
        if(!fragment.showedDialog) {
            fragment.positionRequest.startRequest();
        }
    }

    public void onError(Flag t) {
        this.fragment.showConnectionErrorDialog();
    }
}
