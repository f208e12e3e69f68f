/*
 * Requests rate history for one key and parses the reply into a ChartResponse. processData casts
 * its input to AccountDetails; requestRateHistory copies the key and any non-null filters into the
 * GET parameters, and parseResponse hands the reply to parseRateHistory. isSessionValid is
 * overridden to return true.
 */
package jp.co.meltalio.penguin8.request;

import org.apache.http.Header;

import android.content.Context;

import com.loopj.android.http.RequestParams;

import jp.co.meltalio.framework.p8.service.BaseService;
import jp.co.meltalio.penguin8.model.AccountDetails;
import jp.co.meltalio.penguin8.model.ChartResponse;

public class RateHistoryRequest extends BaseService {

    public RateHistoryRequest(Context context) {
        super(context);
    }


    /**
     * Returns null unless parse returns Boolean.TRUE, so a null or false result both give null.
     */
    protected ChartResponse parseRateHistory(int statusCode, Header[] headerParams, String response) {


        ChartResponse rs = new ChartResponse();
        Boolean result = rs.parse(response);
        if (result != Boolean.TRUE) {
            return null;
        }


        return rs;
    }

    @Override
    protected void processData(Object data) {
        this.requestRateHistory((AccountDetails) data);

    }

    protected void requestRateHistory(AccountDetails details) {
        RequestParams params = new RequestParams();

        // key is added with no null check, unlike the filters that follow.
        params.add("key", details.getKey());

        // Each optional filter is sent only when set, so details holding just a key and a count of
        // 20 yield key plus count=20 and nothing else.
        if(details.getPairCode() != null) {
            params.add("comcode", details.getPairCode());

        }
        if(details.getOpType() != null) {
            params.add("optype", details.getOpType());

        }
        if(details.getFrom() != null) {
            params.add("from", details.getFrom());

        }
        if(details.getTo() != null) {
            params.add("to", details.getTo());

        }
        // count and start are objects turned into text with toString, which the null checks make
        // possible.
        if(details.getCount() != null) {
            params.add("count", details.getCount().toString());

        }
        if(details.getStart() != null) {
            params.add("start", details.getStart().toString());

        }

        getRequest("getratehistexerc_v2.aspx", params);
    }

    @Override
    protected Object parseResponse(int statusCode,	Header[] headerParams, String result) {
        return parseRateHistory( statusCode, headerParams, result);

    }

    @Override
    protected boolean isSessionValid() {
        return true;
    }
}
