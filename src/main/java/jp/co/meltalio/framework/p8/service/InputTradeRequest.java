/*
 * Submits a trade input to inputtrade.aspx from an AlertRecord and parses the reply into a
 * FlightListRecord. sendInputTrade refuses to send unless four fields are present. It maps them to
 * the query names the endpoint uses, then adds the optional time and price. parseResponse returns
 * newResult's record, or null on a failed parse.
 */
package jp.co.meltalio.framework.p8.service;

import org.apache.http.Header;

import android.content.Context;

import com.loopj.android.http.RequestParams;

import java.text.SimpleDateFormat;
import java.util.Locale;

import jp.co.meltalio.framework.p8.model.AlertRecord;
import jp.co.meltalio.framework.p8.model.Flag;
import jp.co.meltalio.framework.p8.model.FlightListRecord;

import jp.co.meltalio.framework.p8.utils.ErrorCodes;

import com.soldarix.lib.resources.StringIds;

public class InputTradeRequest extends BaseService {

    public InputTradeRequest(Context context) {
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
        AlertRecord record = (AlertRecord)parameter;
        sendInputTrade(record);
    }

    protected void sendInputTrade(AlertRecord record) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US);
        RequestParams params = new RequestParams();
        // Code, name5, route and priority are required. A null in any of them reports
        // INVALID_REQUEST_CODE with the localized message through notifyError and returns before
        // getRequest.
        if (record.getCode() == null || record.getName5() == null ||
            record.getRoute() == null || record.getPriority() == null) {
            Flag flag = new Flag();
            flag.setErrorCode(ErrorCodes.INVALID_REQUEST_CODE);
            flag.setErrorMessage(context.getString(StringIds.message_invalid_request));
            notifyError(flag);
            return ;
        }

        params.add("product", record.getCode());
        params.add("productsub", record.getName5());
        params.add("type", record.getRoute());
        // Priority is sent as lot through toString(), so the server receives its string form.
        params.add("lot", record.getPriority().toString());
        if (record.getDate() != null) {
            params.add("calctime", sdf.format(record.getDate()));
        }
        if (record.getNote() != null) {
            params.add("price", record.getNote());
        }
        getRequest("inputtrade.aspx", params);
    }

    @Override
    protected Object parseResponse(int statusCode, Header[] headers, String responseBody) {
        return newResult(statusCode, headers, responseBody);
    }
}
