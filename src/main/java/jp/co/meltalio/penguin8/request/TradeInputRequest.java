/*
 * Submits a trade entry and parses the reply into a SessionResponse. processData casts its input
 * to HistoryEntry; requestTradeInput either reports an invalid-request error for an incomplete
 * entry or maps the entry's fields to GET parameters, and parseResponse hands the reply to
 * parseSession.
 */
package jp.co.meltalio.penguin8.request;

import org.apache.http.Header;

import android.content.Context;

import com.hirose.financial.R;
import com.loopj.android.http.RequestParams;

import java.text.SimpleDateFormat;
import java.util.Locale;

import jp.co.meltalio.framework.p8.model.Flag;
import jp.co.meltalio.framework.p8.service.BaseService;
import jp.co.meltalio.framework.p8.utils.ErrorCodes;
import jp.co.meltalio.penguin8.model.HistoryEntry;
import jp.co.meltalio.penguin8.model.SessionResponse;

public class TradeInputRequest extends BaseService {

    public TradeInputRequest(Context context) {
        super(context);
    }


    /**
     * Returns null when parse reports failure.
     */
    protected SessionResponse parseSession(int statusCode, Header[] headerParams, String response) {

        SessionResponse rs = new SessionResponse();
        Boolean result = rs.parse(response);
        // The negation unboxes result, so parse must return non-null.
        if (!result) {
            return null;
        }

        return rs;
    }

    @Override
    protected void processData(Object data) {
        this.requestTradeInput((HistoryEntry) data);

    }

    protected void requestTradeInput(HistoryEntry entry) {
        // Locale.US keeps the 17-digit timestamp in ASCII digits whatever the device locale.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US);
        RequestParams params = new RequestParams();

        // An incomplete entry never reaches the network: an error flag with the invalid-request
        // code and localized message goes to notifyError, and the method returns.
        if(entry.isIncomplete())
        {


            Flag test = new Flag();
            test.setErrorCode(ErrorCodes.INVALID_REQUEST_CODE);
            test.setErrorMessage(context.getString(R.string.message_invalid_request));
            notifyError(test);
            return;
        }

        // Server names differ from the entry getters: entryCode goes out as amount and entryName
        // as rateseq.
        params.add("product", entry.getEntryId());

        params.add("type", entry.getEntryType());

        params.add("amount", entry.getEntryCode());

        params.add("rateseq", entry.getEntryName());

        params.add("ratetime", formatter.format(entry.getEntryDate()));
        params.add("rate", entry.getEntryNote());

        //ネットワーク通信実行
        getRequest("inputtrade.aspx", params);
    }

    @Override
    protected Object parseResponse(int statusCode, Header[] headerParams, String response) {
        return parseSession(statusCode, headerParams, response);
    }



}
