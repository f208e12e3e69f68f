/*
 * Requests gettradenow.aspx and parses the reply into a FlightListRecord, the same result type as
 * InputTradeRequest and the AbandTrade requests. The SimpleRecord passed to processData is cast
 * but not read, so every call sends the same empty query.
 */
package jp.co.meltalio.framework.p8.service;

import org.apache.http.Header;

import android.content.Context;

import com.loopj.android.http.RequestParams;

import jp.co.meltalio.framework.p8.model.FlightListRecord;
import jp.co.meltalio.framework.p8.model.SimpleRecord;

public class TradeNowRequest extends BaseService {

    public TradeNowRequest(Context context) {
        super(context);
    }

    /**
     * Returns null when parse rejects the body.
     */
    protected FlightListRecord newResult(int statusCode, Header[] headers, String responseBody) {
        FlightListRecord result = new FlightListRecord();
        if (!result.parse(responseBody)) {
            return null;
        }
        return result;
    }

    @Override
    protected void processData(Object parameter) {
        SimpleRecord record = (SimpleRecord)parameter;
        // A parameter of any type other than SimpleRecord throws ClassCastException here, even
        // though its contents are unused.
        sendTradeNow(record);
    }

    protected void sendTradeNow(SimpleRecord record) {
        RequestParams params = new RequestParams();
        getRequest("gettradenow.aspx", params);
    }

    @Override
    protected Object parseResponse(int statusCode, Header[] headers, String responseBody) {
        return newResult(statusCode, headers, responseBody);
    }
}
