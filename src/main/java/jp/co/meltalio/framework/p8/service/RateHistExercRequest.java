/*
 * Queries getratehistexerc.aspx with fields of a CountedReferenceRecord and parses the reply into
 * a TimedEntryBlock. Every field is optional, so sendRateHistExerc has no error path and always
 * ends in getRequest. parseResponse returns newResult's block, or null when parse fails.
 */
package jp.co.meltalio.framework.p8.service;

import org.apache.http.Header;

import android.content.Context;

import com.loopj.android.http.RequestParams;

import jp.co.meltalio.framework.p8.model.CountedReferenceRecord;
import jp.co.meltalio.framework.p8.model.TimedEntryBlock;

public class RateHistExercRequest extends BaseService {

    public RateHistExercRequest(Context context) {
        super(context);
    }

    protected TimedEntryBlock newResult(int statusCode, Header[] headers, String responseBody) {
        TimedEntryBlock result = new TimedEntryBlock();
        // Returns null when parse rejects the body.
        if (!result.parse(responseBody)) {
            return null;
        }
        return result;
    }

    @Override
    protected void processData(Object parameter) {
        CountedReferenceRecord record = (CountedReferenceRecord)parameter;
        sendRateHistExerc(record);
    }

    protected void sendRateHistExerc(CountedReferenceRecord record) {
        RequestParams params = new RequestParams();
        // Label is sent as comcode and code as seq. This is the reverse of RateChartRequest, where
        // code becomes comcode.
        if (record.getLabel() != null) {
            params.add("comcode", record.getLabel());
        }
        if (record.getCode() != null) {
            params.add("seq", record.getCode());
        }
        // Summary and description go out unchanged as the from and to strings, with no date
        // formatting applied here.
        if (record.getSummary() != null) {
            params.add("from", record.getSummary());
        }
        if (record.getDescription() != null) {
            params.add("to", record.getDescription());
        }
        // Count goes as count, offset as start and reference as sort. A null field is left out of the
        // query.
        if (record.getCount() != null) {
            params.add("count", record.getCount().toString());
        }
        if (record.getOffset() != null) {
            params.add("start", record.getOffset().toString());
        }
        if (record.getReference() != null) {
            params.add("sort", record.getReference());
        }
        getRequest("getratehistexerc.aspx", params);
    }

    @Override
    protected Object parseResponse(int statusCode, Header[] headers, String responseBody) {
        return newResult(statusCode, headers, responseBody);
    }
}
