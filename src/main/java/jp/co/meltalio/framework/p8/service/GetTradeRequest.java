package jp.co.meltalio.framework.p8.service;

import org.apache.http.Header;

import android.content.Context;

import com.loopj.android.http.RequestParams;

import java.text.SimpleDateFormat;
import java.util.Locale;

import jp.co.meltalio.framework.p8.model.ScheduleRecord;
import jp.co.meltalio.framework.p8.model.TimetableRecord;

/**
 * Queries trades from gettrade.aspx. Every filter is optional. The result is a TimetableRecord.
 */
public class GetTradeRequest extends BaseService {

    public GetTradeRequest(Context context) {
        super(context);
    }

    protected TimetableRecord newResult(int statusCode, Header[] headers, String responseBody) {
        TimetableRecord result = new TimetableRecord();
        if (!result.parse(responseBody)) {
            return null;
        }
        return result;
    }

    @Override
    protected void processData(Object parameter) {
        ScheduleRecord record = (ScheduleRecord)parameter;
        sendGetTrade(record);
    }

    protected void sendGetTrade(ScheduleRecord record) {
        // Two precisions are used. The sysdate range is day-only, 8 digits. The exercise and trade
        // ranges go to the millisecond, 17 digits.
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMdd", Locale.US);
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US);
        RequestParams params = new RequestParams();
        if (record.getCode() != null) {
            params.add("seq", record.getCode());
        }
        // Start and end dates become the sysdatefrom and sysdateto bounds.
        if (record.getStartDate() != null) {
            params.add("sysdatefrom", sdf1.format(record.getStartDate()));
        }
        if (record.getEndDate() != null) {
            params.add("sysdateto", sdf1.format(record.getEndDate()));
        }
        // Name4 goes as productcode and type as comcode.
        if (record.getName4() != null) {
            params.add("productcode", record.getName4());
        }
        if (record.getType() != null) {
            params.add("comcode", record.getType());
        }
        // Open and close dates bound the exercise date. Issue and expiry dates bound the trade
        // date.
        if (record.getOpenDate() != null) {
            params.add("exercdatefrom", sdf2.format(record.getOpenDate()));
        }
        if (record.getCloseDate() != null) {
            params.add("exercdateto", sdf2.format(record.getCloseDate()));
        }
        if (record.getIssueDate() != null) {
            params.add("tradedatefrom", sdf2.format(record.getIssueDate()));
        }
        if (record.getExpiryDate() != null) {
            params.add("tradedateto", sdf2.format(record.getExpiryDate()));
        }
        // City is sent as optype, country as tradetype and zone as tradestatus.
        if (record.getCity() != null) {
            params.add("optype", record.getCity());
        }
        if (record.getCountry() != null) {
            params.add("tradetype", record.getCountry());
        }
        if (record.getZone() != null) {
            params.add("tradestatus", record.getZone());
        }
        if (record.getCity() != null) {
            params.add("tradetype", record.getCountry());
        }
        // Year goes as count, month as start and label as sort. Year and month are sent through
        // toString().
        if (record.getYear() != null) {
            params.add("count", record.getYear().toString());
        }
        if (record.getMonth() != null) {
            params.add("start", record.getMonth().toString());
        }
        if (record.getLabel() != null) {
            params.add("sort", record.getLabel());
        }
        getRequest("gettrade.aspx", params);
    }

    @Override
    protected Object parseResponse(int statusCode, Header[] headers, String responseBody) {
        return newResult(statusCode, headers, responseBody);
    }
}
