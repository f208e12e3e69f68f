/*
 * Requests getsysstatus.aspx with an optional language and parses the reply into a DateRecord.
 * sendSysStatus chooses lang and calls getRequest. parseResponse goes through newResult, and
 * isSessionValid is overridden to return true.
 */
package jp.co.meltalio.framework.p8.service;

import org.apache.http.Header;

import android.content.Context;

import com.loopj.android.http.RequestParams;

import java.util.Locale;

import jp.co.meltalio.framework.p8.model.DateRecord;
import jp.co.meltalio.framework.p8.model.SimpleRecord;

public class SysStatusRequest extends BaseService {

    public SysStatusRequest(Context context) {
        super(context);
    }

    /**
     * Returns null when parse rejects the body.
     */
    protected DateRecord newResult(int statusCode, Header[] headers, String responseBody) {
        DateRecord result = new DateRecord();
        if (!result.parse(responseBody)) {
            return null;
        }
        return result;
    }

    @Override
    protected void processData(Object parameter) {
        SimpleRecord record = (SimpleRecord)parameter;
        sendSysStatus(record);
    }

    protected void sendSysStatus(SimpleRecord record) {
        RequestParams params = new RequestParams();
        // The device language takes precedence: with a zh default, lang is zh whatever the record
        // holds. Otherwise the record's value is sent if non-null, and lang is left out if it is
        // null.
        if (Locale.getDefault().getLanguage().equals("zh")) {
            params.add("lang", "zh");
        } else if (record.getValue() != null) {
            params.add("lang", record.getValue());
        }
        getRequest("getsysstatus.aspx", params);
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
