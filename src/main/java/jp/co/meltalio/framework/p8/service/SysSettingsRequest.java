/*
 * Requests getsyssettings.aspx with an optional language and parses the reply into a
 * ServiceRecord. sendSysSettings picks the lang value, then calls getRequest. isSessionValid is
 * overridden to return true for this request.
 */
package jp.co.meltalio.framework.p8.service;

import org.apache.http.Header;

import android.content.Context;

import com.loopj.android.http.RequestParams;

import java.util.Locale;

import jp.co.meltalio.framework.p8.model.ServiceRecord;
import jp.co.meltalio.framework.p8.model.SimpleRecord;

public class SysSettingsRequest extends BaseService {

    public SysSettingsRequest(Context context) {
        super(context);
    }

    /**
     * Returns null when parse rejects the body.
     */
    protected ServiceRecord newResult(int statusCode, Header[] headers, String responseBody) {
        ServiceRecord result = new ServiceRecord();
        if (!result.parse(responseBody)) {
            return null;
        }
        return result;
    }

    @Override
    protected void processData(Object parameter) {
        SimpleRecord record = (SimpleRecord)parameter;
        sendSysSettings(record);
    }

    protected void sendSysSettings(SimpleRecord record) {
        RequestParams params = new RequestParams();
        // A device default language of zh wins over the record, so lang is zh even when the record
        // holds another value. Otherwise the record's value is used, and lang is omitted if it is
        // null.
        if (Locale.getDefault().getLanguage().equals("zh")) {
            params.add("lang", "zh");
        } else if (record.getValue() != null) {
            params.add("lang", record.getValue());
        }
        getRequest("getsyssettings.aspx", params);
    }

    @Override
    protected Object parseResponse(int statusCode, Header[] headers, String responseBody) {
        return newResult(statusCode, headers, responseBody);
    }

    @Override
    protected boolean isSessionValid() {
        return true;
    }
}
