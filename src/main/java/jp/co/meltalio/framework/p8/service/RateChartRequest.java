package jp.co.meltalio.framework.p8.service;

import a.a.a.i_2;

import android.content.Context;

import com.loopj.android.http.RequestParams;

import jp.co.meltalio.framework.p8.model.ExtRecord;
import jp.co.meltalio.framework.p8.model.Flag;
import jp.co.meltalio.framework.p8.model.RouteBlock;

import jp.co.meltalio.framework.p8.utils.ErrorCodes;

import com.soldarix.lib.resources.StringIds;

/**
 * Fetches chart data from getratechart.aspx for an ExtRecord. The result is a RouteBlock.
 */
public class RateChartRequest extends BaseService {

    public RateChartRequest(Context context) {
        super(context);
    }

    /**
     * Returns null when parse3 rejects the body.
     */
    protected RouteBlock newResult(int statusCode, i_2[] headers, String responseBody) {
        RouteBlock result = new RouteBlock();
        if (!result.parse3(responseBody)) {
            return null;
        }
        return result;
    }

    @Override
    protected void execute(Object parameter) {
        ExtRecord record = (ExtRecord)parameter;
        sendRateChart(record);
    }

    protected void sendRateChart(ExtRecord record) {
        RequestParams params = new RequestParams();
        // Code, label, summary and description are required. If any is null, nothing is sent.
        // Instead notifyError gets an INVALID_REQUEST_CODE flag with the localized invalid-request
        // message.
        if (record.getCode() == null || record.getLabel() == null ||
            record.getSummary() == null || record.getDescription() == null) {
            Flag flag = new Flag();
            flag.setValue(ErrorCodes.INVALID_REQUEST_CODE);
            flag.setNameB(context.getString(StringIds.message_invalid_request));
            notifyError(flag);
            return ;
        }
        // Fields map to differently named keys: label goes as type, summary as fromtime,
        // description as toseq.
        params.add("comcode", record.getCode());
        params.add("type", record.getLabel());
        params.add("fromtime", record.getSummary());
        params.add("toseq", record.getDescription());
        if (record.getLang() != null) {
            params.add("lang", record.getLang());
        }
        // Width is sent as count and height as timemode, each through toString().
        if (record.getWidth() != null) {
            params.add("count", record.getWidth().toString());
        }
        if (record.getHeight() != null) {
            params.add("timemode", record.getHeight().toString());
        }
        getRequest("getratechart.aspx", params);
    }

    @Override
    protected Object parseResponse(int statusCode, i_2[] headers, String responseBody) {
        return newResult(statusCode, headers, responseBody);
    }

    @Override
    protected boolean isSessionValid() {
        return true;
    }
}
