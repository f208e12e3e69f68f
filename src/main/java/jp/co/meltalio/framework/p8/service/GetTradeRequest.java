/*
 * Queries gettrade.aspx with filters taken from a ScheduleRecord and parses the reply into a
 * TimetableRecord. sendGetTrade adds only the non-null fields, so an empty record sends a query
 * with no parameters. There is no required field and no error path. parseResponse returns
 * newResult's record, which is null when parse fails.
 */
package jp.co.meltalio.framework.p8.service;

import org.apache.http.Header;

import android.content.Context;

import com.loopj.android.http.RequestParams;

import java.text.SimpleDateFormat;
import java.util.Locale;

import jp.co.meltalio.framework.p8.model.ScheduleRecord;
import jp.co.meltalio.framework.p8.model.TimetableRecord;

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
        // Two formats are needed. sdf1 gives day precision as eight digits (year, month, day) for
        // the sysdate range. sdf2 gives 17 digits down to milliseconds for the exercise and trade
        // ranges. Both use Locale.US and the default time zone.
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMdd", Locale.US);
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US);
        RequestParams params = new RequestParams();
        // Seq, product code and com code are sent as plain strings, with no check on their
        // content.
        if (record.getSeq() != null) {
            params.add("seq", record.getSeq());
        }
        if (record.getStartDate() != null) {
            params.add("sysdatefrom", sdf1.format(record.getStartDate()));
        }
        if (record.getEndDate() != null) {
            params.add("sysdateto", sdf1.format(record.getEndDate()));
        }
        if (record.getProductCode() != null) {
            params.add("productcode", record.getProductCode());
        }
        if (record.getComCode() != null) {
            params.add("comcode", record.getComCode());
        }
        if (record.getExercDateFrom() != null) {
            params.add("exercdatefrom", sdf2.format(record.getExercDateFrom()));
        }
        if (record.getExercDateTo() != null) {
            params.add("exercdateto", sdf2.format(record.getExercDateTo()));
        }
        if (record.getTradeDateFrom() != null) {
            params.add("tradedatefrom", sdf2.format(record.getTradeDateFrom()));
        }
        if (record.getTradeDateTo() != null) {
            params.add("tradedateto", sdf2.format(record.getTradeDateTo()));
        }
        // Op type, trade type and trade status are passed through as strings without validation.
        if (record.getOpType() != null) {
            params.add("optype", record.getOpType());
        }
        if (record.getTradeType() != null) {
            params.add("tradetype", record.getTradeType());
        }
        if (record.getTradeStatus() != null) {
            params.add("tradestatus", record.getTradeStatus());
        }
        if (record.getOpType() != null) {
            params.add("tradetype", record.getTradeType());
        }
        // Count and start are sent as their toString() text, and sort is sent as given.
        if (record.getCount() != null) {
            params.add("count", record.getCount().toString());
        }
        if (record.getStart() != null) {
            params.add("start", record.getStart().toString());
        }
        if (record.getSort() != null) {
            params.add("sort", record.getSort());
        }
        // The request is sent even when no filter was added.
        getRequest("gettrade.aspx", params);
    }

    @Override
    protected Object parseResponse(int statusCode, Header[] headers, String responseBody) {
        return newResult(statusCode, headers, responseBody);
    }
}
