/*
 * Sends a request to abandtrade.aspx keyed by a StatusRecord2 and parses the reply into a
 * FlightListRecord. processData casts the parameter for sendAbandTrade, which validates the record
 * and builds the query before calling getRequest. parseResponse returns newResult's record, or
 * null when parse fails.
 */
package jp.co.meltalio.framework.p8.service;

import org.apache.http.Header;

import android.content.Context;

import com.loopj.android.http.RequestParams;

import java.text.SimpleDateFormat;
import java.util.Locale;

import jp.co.meltalio.framework.p8.model.Flag;
import jp.co.meltalio.framework.p8.model.FlightListRecord;
import jp.co.meltalio.framework.p8.model.StatusRecord2;

import jp.co.meltalio.framework.p8.utils.ErrorCodes;

import com.soldarix.lib.resources.StringIds;

public class AbandTradeRequest extends BaseService {

    public AbandTradeRequest(Context context) {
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
        StatusRecord2 record = (StatusRecord2)parameter;
        sendAbandTrade(record);
    }

    protected void sendAbandTrade(StatusRecord2 record) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US);
        RequestParams params = new RequestParams();
        // Name3 is the only required field and is sent as seq. Without it, the invalid-request
        // Flag goes to notifyError and nothing is sent.
        if (record.getName3() == null) {
            Flag flag = new Flag();
            flag.setErrorCode(ErrorCodes.INVALID_REQUEST_CODE);
            flag.setErrorMessage(context.getString(StringIds.message_invalid_request));
            notifyError(flag);
            return ;
        }

        params.add("seq", record.getName3());
        // Date and note are optional. The date uses the same 17-digit millisecond format as the
        // other trade requests, and note is sent as price.
        if (record.getDate() != null) {
            params.add("calctime", sdf.format(record.getDate()));
        }
        if (record.getNote() != null) {
            params.add("price", record.getNote());
        }
        getRequest("abandtrade.aspx", params);
    }

    @Override
    protected Object parseResponse(int statusCode, Header[] headers, String responseBody) {
        return newResult(statusCode, headers, responseBody);
    }
}
