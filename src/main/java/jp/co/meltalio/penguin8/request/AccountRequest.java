/*
 * Fetches account data with an empty parameter set and turns the reply into a StatusResponse.
 * processData casts its input to SimpleRecord and starts the GET; parseResponse passes the reply
 * text to parseAccount.
 */
package jp.co.meltalio.penguin8.request;

import org.apache.http.Header;

import android.content.Context;

import com.loopj.android.http.RequestParams;

import jp.co.meltalio.framework.p8.model.SimpleRecord;
import jp.co.meltalio.framework.p8.service.BaseService;
import jp.co.meltalio.penguin8.model.StatusResponse;

public class AccountRequest extends BaseService {

    public AccountRequest(Context context) {
        super(context);
    }

    /**
     * Returns null when parse reports failure, so callers get either a parsed StatusResponse or
     * nothing.
     */
    protected StatusResponse parseAccount(int statusCode, Header[] headerParams, String response) {

        StatusResponse rq = new StatusResponse();
        Boolean result = rq.parse(response);
        // Comparing the Boolean to false unboxes it, so parse must not return null here.
        if (result == false) {
            return null;
        }
        return rq;
    }

    @Override
    protected void processData(Object data) {
        this.requestAccount((SimpleRecord) data);

    }

    /**
     * The record is not read; the request carries no parameters.
     */
    protected void requestAccount(SimpleRecord record) {
        RequestParams params = new RequestParams();
        getRequest("getaccount.aspx", params);

    }

    @Override
    protected Object parseResponse(int statusCode,	Header[] headerParams, String response) {
        return parseAccount( statusCode, headerParams, response);
    }

}
