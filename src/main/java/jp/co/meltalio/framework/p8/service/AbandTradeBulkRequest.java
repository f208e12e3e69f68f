/*
 * Sends a bulk request to abandtradebulk.aspx built from a NoticeRecord and turns the reply into a
 * FlightListRecord. processData casts its parameter for sendAbandTradeBulk, which checks the
 * required fields, builds the query and calls getRequest. parseResponse hands the body to
 * newResult, which yields null when the body does not parse.
 */
package jp.co.meltalio.framework.p8.service;

import org.apache.http.Header;

import android.content.Context;

import com.loopj.android.http.RequestParams;

import java.text.SimpleDateFormat;
import java.util.Locale;

import jp.co.meltalio.framework.p8.model.FlightListRecord;
import jp.co.meltalio.framework.p8.model.Flag;
import jp.co.meltalio.framework.p8.model.NoticeRecord;

import jp.co.meltalio.framework.p8.utils.ErrorCodes;

import com.soldarix.lib.resources.StringIds;

public class AbandTradeBulkRequest extends BaseService {

    public AbandTradeBulkRequest(Context context) {
        super(context);
    }

    protected FlightListRecord newResult(int statusCode, Header[] headers, String responseBody) {
        FlightListRecord result = new FlightListRecord();
        if (!result.parse(responseBody)) {
            return null;
        }
        return result;
    }

    @Override
    protected void processData(Object parameter) {
        NoticeRecord record = (NoticeRecord)parameter;
        sendAbandTradeBulk(record);
    }

    protected void sendAbandTradeBulk(NoticeRecord record) {
        // Produces 17 digits with no separators: four for the year, two each for month, day,
        // 24-hour hour, minute and second, then three for milliseconds. It formats in the default
        // time zone, and Locale.US keeps the output independent of the device locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US);
        RequestParams params = new RequestParams();
        // Name2, type and date are required. If any is null, a Flag with INVALID_REQUEST_CODE and
        // the localized invalid-request message goes to notifyError and no request is sent.
        if (record.getName2() == null || record.getType() == null || record.getDate() == null) {
            Flag flag = new Flag();
            flag.setErrorCode(ErrorCodes.INVALID_REQUEST_CODE);
            flag.setErrorMessage(context.getString(StringIds.message_invalid_request));
            notifyError(flag);
            return ;
        }

        params.add("productsub", record.getName2());
        params.add("type", record.getType());
        params.add("calctime", sdf.format(record.getDate()));
        // Memo is sent as pricecall and reason as priceput, and either is left out when null.
        if (record.getMemo() != null) {
            params.add("pricecall", record.getMemo());
        }
        if (record.getReason() != null) {
            params.add("priceput", record.getReason());
        }
        getRequest("abandtradebulk.aspx", params);
    }

    @Override
    protected Object parseResponse(int statusCode, Header[] headers, String responseBody) {
        return newResult(statusCode, headers, responseBody);
    }
}
