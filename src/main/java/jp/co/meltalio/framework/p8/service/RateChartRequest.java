/*
 * Builds the query for a chart request from a CountedRecord and parses the reply. sendRateChart
 * either reports an invalid request through notifyError or calls getRequest, never both.
 * parseResponse passes the body to newResult. isSessionValid is overridden to return true for this
 * request.
 */
package jp.co.meltalio.framework.p8.service;

import org.apache.http.Header;

import android.content.Context;

import com.loopj.android.http.RequestParams;

import jp.co.meltalio.framework.p8.model.CountedRecord;
import jp.co.meltalio.framework.p8.model.Flag;
import jp.co.meltalio.framework.p8.model.SeriesBlock;

import jp.co.meltalio.framework.p8.utils.ErrorCodes;

import com.soldarix.lib.resources.StringIds;

/**
 * Fetches chart data from getratechart.aspx for a CountedRecord. The result is a SeriesBlock.
 */
public class RateChartRequest extends BaseService {

    public RateChartRequest(Context context) {
        super(context);
    }

    /**
     * Returns null when parse rejects the body.
     */
    protected SeriesBlock newResult(int statusCode, Header[] headers, String responseBody) {
        SeriesBlock result = new SeriesBlock();
        if (!result.parse(responseBody)) {
            return null;
        }
        return result;
    }

    @Override
    protected void processData(Object parameter) {
        CountedRecord record = (CountedRecord)parameter;
        sendRateChart(record);
    }

    protected void sendRateChart(CountedRecord record) {
        RequestParams params = new RequestParams();
        // Code, label, summary and description are required and become comcode, type, fromtime and
        // toseq. Any null one stops the send with INVALID_REQUEST_CODE and the localized
        // invalid-request message.
        if (record.getCode() == null || record.getLabel() == null ||
            record.getSummary() == null || record.getDescription() == null) {
            Flag flag = new Flag();
            flag.setErrorCode(ErrorCodes.INVALID_REQUEST_CODE);
            flag.setErrorMessage(context.getString(StringIds.message_invalid_request));
            notifyError(flag);
            return ;
        }
        params.add("comcode", record.getCode());
        params.add("type", record.getLabel());
        params.add("fromtime", record.getSummary());
        params.add("toseq", record.getDescription());
        // Value is optional and is sent as lang.
        if (record.getValue() != null) {
            params.add("lang", record.getValue());
        }
        // Count is sent as count and offset as timemode, each through toString().
        if (record.getCount() != null) {
            params.add("count", record.getCount().toString());
        }
        if (record.getOffset() != null) {
            params.add("timemode", record.getOffset().toString());
        }
        getRequest("getratechart.aspx", params);
    }

    @Override
    protected Object parseResponse(int statusCode, Header[] headers, String responseBody) {
        return newResult(statusCode, headers, responseBody);
    }

    /**
     * Reports the session as valid unconditionally for this request type.
     */
    @Override
    protected boolean isSessionValid() {
        return true;
    }
}
