/*
 * Pages through exchange history. processData casts the request to ResponseData,
 * requestExchangeHistory maps its getters onto the query of a GET to getexerchist.aspx, and the
 * reply is parsed into an ItemListResponse. The inherited session check applies, so a stored key
 * is needed before anything is sent.
 */
package jp.co.meltalio.framework.p8.service;

import org.apache.http.Header;

import android.content.Context;

import com.loopj.android.http.RequestParams;

import jp.co.meltalio.framework.p8.model.ItemListResponse;
import jp.co.meltalio.framework.p8.model.ResponseData;

public class ExchangeHistoryService extends BaseService
{

    public ExchangeHistoryService(Context context)
    {
        super(context);
    }

    protected ItemListResponse parseExchangeHistory(int statusCode, Header[] headers, String content)
    {
        ItemListResponse exchangeListResponse = new ItemListResponse();
        if(!exchangeListResponse.parse(content)) return null;
        return exchangeListResponse;
    }

    @Override
    protected void processData(Object requestData)
    {
        ResponseData exchangeRecord = (ResponseData) requestData;
        requestExchangeHistory(exchangeRecord);
    }

    protected void requestExchangeHistory(ResponseData exchangeHistoryRequestParams)
    {
        RequestParams params = new RequestParams();

        // The getter names do not match the parameters they fill: title feeds comcode, subtitle
        // feeds optype, message feeds tradetype, code feeds from, and detail feeds to. Each one is
        // skipped when null.
        if(exchangeHistoryRequestParams.getTitle() != null){
            params.add("comcode", exchangeHistoryRequestParams.getTitle());
        }
        if(exchangeHistoryRequestParams.getSubtitle() != null){
            params.add("optype", exchangeHistoryRequestParams.getSubtitle());
        }
        if(exchangeHistoryRequestParams.getMessage() != null){
            params.add("tradetype", exchangeHistoryRequestParams.getMessage());
        }
        if(exchangeHistoryRequestParams.getCode() != null){
            params.add("from", exchangeHistoryRequestParams.getCode());
        }
        if(exchangeHistoryRequestParams.getDetail() != null){
            params.add("to", exchangeHistoryRequestParams.getDetail());
        }
        // Paging is crossed the same way: getStatus supplies count and getCount supplies start,
        // both as toString text. For example, a status of 50 and a count of 100 send count=50 and
        // start=100.
        if(exchangeHistoryRequestParams.getStatus() != null){
            params.add("count", exchangeHistoryRequestParams.getStatus().toString());
        }
        if(exchangeHistoryRequestParams.getCount() != null){
            params.add("start", exchangeHistoryRequestParams.getCount().toString());
        }

        getRequest("getexerchist.aspx", params);
    }

    @Override
    protected Object parseResponse(int statusCode, Header[] headers, String content)
    {
        return parseExchangeHistory(statusCode, headers, content);
    }

}
