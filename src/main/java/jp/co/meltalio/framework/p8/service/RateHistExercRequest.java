package jp.co.meltalio.framework.p8.service;

import a.a.a.i_2;

import android.content.Context;

import com.loopj.android.http.RequestParams;

import jp.co.meltalio.framework.p8.model.ExtDetailRecord;
import jp.co.meltalio.framework.p8.model.ListBlock;

/**
 * Fetches exercise rate history from getratehistexerc.aspx. Every parameter is optional, and this
 * class keeps the base isSessionValid instead of overriding it.
 */
public class RateHistExercRequest extends BaseService {

    public RateHistExercRequest(Context context) {
        super(context);
    }

    protected ListBlock newResult(int statusCode, i_2[] headers, String responseBody) {
        ListBlock result = new ListBlock();
        // Returns null when parse3 rejects the body.
        if (!result.parse3(responseBody)) {
            return null;
        }
        return result;
    }

    @Override
    protected void execute(Object parameter) {
        ExtDetailRecord record = (ExtDetailRecord)parameter;
        sendRateHistExerc(record);
    }

    protected void sendRateHistExerc(ExtDetailRecord record) {
        RequestParams params = new RequestParams();
        // The keys cross over: label is sent as comcode and code as seq.
        if (record.getLabel() != null) {
            params.add("comcode", record.getLabel());
        }
        if (record.getCode() != null) {
            params.add("seq", record.getCode());
        }
        if (record.getSummary() != null) {
            params.add("from", record.getSummary());
        }
        if (record.getDescription() != null) {
            params.add("to", record.getDescription());
        }
        // Width goes as count, height as start and unit as sort. A null field is left out of the
        // query.
        if (record.getWidth() != null) {
            params.add("count", record.getWidth().toString());
        }
        if (record.getHeight() != null) {
            params.add("start", record.getHeight().toString());
        }
        if (record.getUnit() != null) {
            params.add("sort", record.getUnit());
        }
        getRequest("getratehistexerc.aspx", params);
    }

    @Override
    protected Object parseResponse(int statusCode, i_2[] headers, String responseBody) {
        return newResult(statusCode, headers, responseBody);
    }
}
