/*
 * Fetches a filtered list of trades and parses it into a HoldingListResponse. processData casts
 * its input to PaymentInfo; requestTrades turns each non-null filter field into a GET parameter,
 * formatting dates on the way, and parseResponse hands the reply to parseTrades, which returns
 * null unless parsing yields TRUE. isSessionValid is overridden to return true.
 */
package jp.co.meltalio.penguin8.request;

import org.apache.http.Header;

import android.content.Context;

import com.loopj.android.http.RequestParams;

import java.text.SimpleDateFormat;
import java.util.Locale;

import jp.co.meltalio.framework.p8.service.BaseService;
import jp.co.meltalio.penguin8.model.HoldingListResponse;
import jp.co.meltalio.penguin8.model.PaymentInfo;

public class TradeListRequest extends BaseService {

    public TradeListRequest(Context context) {
        super(context);

    }


    protected HoldingListResponse parseTrades(int statusCode, Header[] headerParams, String response) {


        HoldingListResponse rs = new HoldingListResponse();
        Boolean result = rs.parse(response);
        // Comparing against Boolean.TRUE treats both false and null from parse as failure.
        if (result != Boolean.TRUE) {
            return null;
        }

        return rs;
    }

    @Override
    protected void processData(Object data) {
        this.requestTrades((PaymentInfo) data);

    }

    protected void requestTrades(PaymentInfo filter) {
        RequestParams params = new RequestParams();

        // System dates go out as 8 digits (yyyyMMdd) and exercise and trade dates as 17 digits
        // down to milliseconds; Locale.UK fixes the digits regardless of device locale.
        SimpleDateFormat formatterSys = new SimpleDateFormat("yyyyMMdd", Locale.UK);
        SimpleDateFormat formatterExr = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.UK);

        // Every filter is optional: a PaymentInfo with only a seq set sends just seq, and an empty
        // one sends no parameters.
        if(filter.getSeq() != null) {
            params.add("seq", filter.getSeq());

        }

        // sysdatefrom and sysdateto take the date part only, so any time of day on the start or
        // end date is dropped.
        if(filter.getStartDate() != null) {
            params.add("sysdatefrom", formatterSys.format(filter.getStartDate()));

        }

        if(filter.getEndDate() != null) {
            params.add("sysdateto", formatterSys.format(filter.getEndDate()));

        }

        if(filter.getProductCode() != null) {
            params.add("productcode", filter.getProductCode());

        }
        if(filter.getPairCode() != null) {
            params.add("comcode", filter.getPairCode());

        }
        if(filter.getExercDateFrom() != null) {
            params.add("exercdatefrom", formatterExr.format(filter.getExercDateFrom()));

        }
        if(filter.getExercDateTo() != null) {
            params.add("exercdateto", formatterExr.format(filter.getExercDateTo()));

        }
        if(filter.getTradeDateFrom() != null) {
            params.add("tradedatefrom", formatterExr.format(filter.getTradeDateFrom()));

        }
        if(filter.getTradeDateTo() != null) {
            params.add("tradedateto", formatterExr.format(filter.getTradeDateTo()));

        }
        if(filter.getOpType() != null) {
            params.add("optype", filter.getOpType());

        }
        if(filter.getTradeType() != null) {
            params.add("tradetype", filter.getTradeType());

        }
        if(filter.getTradeStatus() != null) {
            params.add("tradestatus", filter.getTradeStatus());

        }
        if(filter.getOpType() != null) {
            params.add("tradetype", filter.getTradeType());

        }
        // count and start are objects sent through toString, so a count of 50 goes out as "50".
        if(filter.getCount() != null) {
            params.add("count", filter.getCount().toString());

        }
        if(filter.getStart() != null) {
            params.add("start", filter.getStart().toString());

        }
        if(filter.getSort() != null) {
            params.add("sort", filter.getSort());

        }

        getRequest("gettrade_v2.aspx", params);
    }

    @Override
    protected Object parseResponse(int statusCode,	Header[] headerParams, String result) {
        return parseTrades( statusCode, headerParams, result);

    }

    @Override
    protected boolean isSessionValid() {
        return true;
    }
}
