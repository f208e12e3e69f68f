package jp.co.meltalio.framework.p8.service;

import org.apache.http.Header;

import android.content.Context;

import com.loopj.android.http.RequestParams;

import jp.co.meltalio.framework.p8.model.PeriodBlock;
import jp.co.meltalio.framework.p8.model.NumberTextRecord;

/**
 * Fetches product sub data from getproductsub.aspx. The result is a PeriodBlock.
 */
public class ProductSubRequest extends BaseService {

    public ProductSubRequest(Context context) {
        super(context);
    }

    /**
     * Returns null when parse rejects the body, so callers must treat null as a failed parse.
     */
    protected PeriodBlock newResult(int statusCode, Header[] headers, String responseBody) {
        PeriodBlock result = new PeriodBlock();
        if (!result.parse(responseBody)) {
            return null;
        }
        return result;
    }

    @Override
    protected void processData(Object parameter) {
        // The parameter must be a NumberTextRecord; any other type throws ClassCastException here.
        NumberTextRecord record = (NumberTextRecord)parameter;
        sendProductSub(record);
    }

    protected void sendProductSub(NumberTextRecord record) {
        RequestParams params = new RequestParams();
        // Every field is optional. A null field is left out of the query rather than sent empty.
        if (record.getText() != null) {
            params.add("product", record.getText());
        }
        if (record.getNumber() != null) {
            params.add("timemode", record.getNumber().toString());
        }
        if (record.getValue() != null) {
            params.add("lang", record.getValue());
        }
        getRequest("getproductsub.aspx", params);
    }

    @Override
    protected Object parseResponse(int statusCode, Header[] headers, String responseBody) {
        return newResult(statusCode, headers, responseBody);
    }

    @Override
    protected boolean isSessionValid() {
        // Always true, so this request passes any session check.
        return true;
    }
}
