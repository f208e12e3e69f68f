/*
 * Fetches calculation parameters with no query parameters and returns the reply parsed as an
 * EntryListResponse. processData casts its input to BaseModel before the GET, and parseResponse
 * forwards the reply text to parseCalcParam.
 */
package jp.co.meltalio.penguin8.request;

import org.apache.http.Header;

import android.content.Context;

import com.loopj.android.http.RequestParams;

import jp.co.meltalio.framework.p8.service.BaseService;
import jp.co.meltalio.penguin8.model.BaseModel;
import jp.co.meltalio.penguin8.model.EntryListResponse;
import jp.co.meltalio.framework.p8.model.TwoPartRecord;

public class CalcParamRequest extends BaseService {

    public CalcParamRequest(Context context) {
        super(context);
    }

    /**
     * The parse result is ignored, so a TwoPartRecord is returned even when parsing fails.
     */
    protected TwoPartRecord parseCalcParam(int statusCode, Header[] headerParams, String response) {

        // The declared type is TwoPartRecord but the instance built is EntryListResponse, so
        // callers can cast the result down to it.
        TwoPartRecord rt = new EntryListResponse();
        rt.parse(response);

        return rt;
    }

    @Override
    protected void processData(Object data) {
        this.requestCalcParam((BaseModel) data);

    }

    /**
     * The model is not read; the GET carries no parameters.
     */
    protected void requestCalcParam(BaseModel model) {
        RequestParams params = new RequestParams();

        getRequest("getcalcparam.aspx", params);

    }

    @Override
    protected Object parseResponse(int statusCode,	Header[] headerParams, String result) {
        return parseCalcParam(statusCode, headerParams, result);
    }


}
