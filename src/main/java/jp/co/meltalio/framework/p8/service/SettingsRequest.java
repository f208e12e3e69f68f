/*
 * Requests getsettings.aspx and parses the reply into a TextRecord. processData casts its
 * parameter to SimpleRecord, but sendSettings reads nothing from it and sends an empty parameter
 * set. parseResponse returns newResult's record, or null when parse fails.
 */
package jp.co.meltalio.framework.p8.service;

import org.apache.http.Header;

import android.content.Context;

import com.loopj.android.http.RequestParams;

import jp.co.meltalio.framework.p8.model.SimpleRecord;
import jp.co.meltalio.framework.p8.model.TextRecord;

public class SettingsRequest extends BaseService {

    public SettingsRequest(Context context) {
        super(context);
    }

    /**
     * Returns null when parse rejects the body.
     */
    protected TextRecord newResult(int statusCode, Header[] headers, String responseBody) {
        TextRecord result = new TextRecord();
        if (!result.parse(responseBody)) {
            return null;
        }
        return result;
    }

    @Override
    protected void processData(Object parameter) {
        SimpleRecord record = (SimpleRecord)parameter;
        sendSettings(record);
    }

    protected void sendSettings(SimpleRecord record) {
        // No parameters are added, so the same request goes out for any record passed in.
        RequestParams params = new RequestParams();
        getRequest("getsettings.aspx", params);
    }

    @Override
    protected Object parseResponse(int statusCode, Header[] headers, String responseBody) {
        return newResult(statusCode, headers, responseBody);
    }
}
