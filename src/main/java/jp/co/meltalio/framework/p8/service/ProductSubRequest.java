package jp.co.meltalio.framework.p8.service;

import a.a.a.i_2;

import android.content.Context;

import com.loopj.android.http.RequestParams;

import jp.co.meltalio.framework.p8.model.StatusBlock;
import jp.co.meltalio.framework.p8.model.StatusRecord;

/**
 * Fetches product sub data from getproductsub.aspx. The result is a StatusBlock.
 */
public class ProductSubRequest extends BaseService {

    public ProductSubRequest(Context context) {
        super(context);
    }

    /**
     * Returns null when parse3 rejects the body, so callers must treat null as a failed parse.
     */
    protected StatusBlock newResult(int statusCode, i_2[] headers, String responseBody) {
        StatusBlock result = new StatusBlock();
        if (!result.parse3(responseBody)) {
            return null;
        }
        return result;
    }

    @Override
    protected void execute(Object parameter) {
        // The parameter must be a StatusRecord; any other type throws ClassCastException here.
        StatusRecord record = (StatusRecord)parameter;
        sendProductSub(record);
    }

    protected void sendProductSub(StatusRecord record) {
        RequestParams params = new RequestParams();
        // Every field is optional. A null field is left out of the query rather than sent empty.
        if (record.getStatus() != null) {
            params.add("product", record.getStatus());
        }
        if (record.getTimeMode() != null) {
            params.add("timemode", record.getTimeMode().toString());
        }
        if (record.getLang() != null) {
            params.add("lang", record.getLang());
        }
        getRequest("getproductsub.aspx", params);
    }

    @Override
    protected Object parseResponse(int statusCode, i_2[] headers, String responseBody) {
        return newResult(statusCode, headers, responseBody);
    }

    @Override
    protected boolean isSessionValid() {
        // Always true, so this request passes any session check.
        return true;
    }
}
