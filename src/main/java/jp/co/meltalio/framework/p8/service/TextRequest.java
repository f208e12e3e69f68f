/*
 * Requests text entries from gettext.aspx for a CodeRecord2 and parses the reply into a
 * NameValueListRecord. sendText adds company code as cmpcode and text ids as textid when present,
 * then a language hint. isSessionValid is overridden to return true for this request.
 */
package jp.co.meltalio.framework.p8.service;

import org.apache.http.Header;

import android.content.Context;

import com.loopj.android.http.RequestParams;

import java.util.Locale;

import jp.co.meltalio.framework.p8.model.CodeRecord2;
import jp.co.meltalio.framework.p8.model.NameValueListRecord;

public class TextRequest extends BaseService {

    public TextRequest(Context context) {
        super(context);
    }

    /**
     * Returns null when parse rejects the body.
     */
    protected NameValueListRecord newResult(int statusCode, Header[] headers, String responseBody) {
        NameValueListRecord result = new NameValueListRecord();
        if (!result.parse(responseBody)) {
            return null;
        }
        return result;
    }

    @Override
    protected void processData(Object parameter) {
        CodeRecord2 record = (CodeRecord2)parameter;
        sendText(record);
    }

    protected void sendText(CodeRecord2 record) {
        RequestParams params = new RequestParams();
        // Both parameters are optional.
        if (record.getCompanyCode() != null) {
            params.add("cmpcode", record.getCompanyCode());
        }
        if (record.getTextIds() != null) {
            params.add("textid", record.getTextIds());
        }
        // Unlike the settings requests, lang comes only from the device locale. It is sent as zh
        // for a zh default and omitted otherwise, with no value taken from the record.
        if (Locale.getDefault().getLanguage().equals("zh")) {
            params.add("lang", "zh");
        }
        getRequest("gettext.aspx", params);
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
