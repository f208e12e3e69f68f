/*
 * Sends an abandon-trade call for one trade and reads a name back from the reply. processData
 * casts its input to FieldBundle and builds the request, and parseResponse hands the reply text to
 * parseSeq, which keeps only its second comma-separated field.
 */
package jp.co.meltalio.penguin8.request;

import org.apache.http.Header;

import android.content.Context;

import com.loopj.android.http.RequestParams;

import jp.co.meltalio.framework.p8.service.BaseService;
import jp.co.meltalio.penguin8.model.FieldBundle;
import jp.co.meltalio.penguin8.model.NamedResponse;
import jp.co.meltalio.penguin8.quote.feed.QuoteManager;

public class AbandonTradeRequest extends BaseService {
    public AbandonTradeRequest(Context context) {
        super(context);
    }


    /**
     * Takes index 1 of the comma split, so a reply of "0,ABC" yields name "ABC"; a reply with no
     * comma has no such field and throws.
     */
    protected NamedResponse parseSeq(int statusCode, Header[] headerParams, String response) {


        NamedResponse rs = new NamedResponse();
        String[] vals = response.split(",");


        rs.name = vals[1];
        return rs;
    }

    @Override
    protected void processData(Object data) {
        this.requestAbandonTrade((FieldBundle) data);

    }

    protected void requestAbandonTrade(FieldBundle trade) {
        RequestParams params = new RequestParams();

        params.add("key", QuoteManager.getApplicationValue());

        params.add("seq", trade.seq);
        params.add("rateseq", trade.rateSeq);
        params.add("ratetime", trade.rateTime);
        params.add("rate", trade.rate);


        getRequest("abandtrade.aspx", params);
    }

    @Override
    protected Object parseResponse(int statusCode,	Header[] headerParams, String result) {
        return parseSeq( statusCode, headerParams, result);

    }
}
