/*
 * Fetches current trades with no query parameters and parses the reply into a RateListResponse.
 * processData casts its input to PlaceholderItem, which requestTradeNow does not read, and
 * parseResponse forwards the reply to parseTradeNow.
 */
package jp.co.meltalio.penguin8.request;

import org.apache.http.Header;

import android.content.Context;

import com.loopj.android.http.RequestParams;

import jp.co.meltalio.framework.p8.service.BaseService;
import jp.co.meltalio.penguin8.model.PlaceholderItem;
import jp.co.meltalio.penguin8.model.RateListResponse;

public class TradeNowRequest extends BaseService {

    public TradeNowRequest(Context context) {
        super(context);
    }

    /**
     * The parse result is ignored, so a RateListResponse is always returned, even for a response
     * that failed to parse.
     */
    protected RateListResponse parseTradeNow(int statusCode, Header[] headerParams, String response) {


        RateListResponse rs = new RateListResponse();
        rs.parse(response);


        return rs;
    }

    @Override
    protected void processData(Object data) {
        this.requestTradeNow((PlaceholderItem) data);

    }

    /**
     * Sends an empty parameter set, so every call issues the same GET.
     */
    protected void requestTradeNow(PlaceholderItem item) {
        RequestParams params = new RequestParams();


        getRequest("gettradenow_v2.aspx", params);
    }

    /**
     * The status code and headers are passed along, but parseTradeNow reads only the body.
     */
    @Override
    protected Object parseResponse(int statusCode,	Header[] headerParams, String result) {
        return parseTradeNow( statusCode, headerParams, result);

    }
}
