/*
 * Requests an authentication token. processData casts the request data to SimpleRecord and sends a
 * GET to getauthtoken.aspx, and BaseService later turns the response body into a TextRecord on a
 * background task through parseResponse. isSessionValid is not overridden, so when no session key
 * is stored, startRequest reports an INVALID_REQUEST_CODE error instead of sending.
 */
package jp.co.meltalio.framework.p8.service;

import org.apache.http.Header;

import android.content.Context;

import com.loopj.android.http.RequestParams;

import jp.co.meltalio.framework.p8.model.SimpleRecord;
import jp.co.meltalio.framework.p8.model.TextRecord;

public class AuthTokenService extends BaseService
{

    public AuthTokenService(Context context)
    {
        super(context);
    }

    /**
     * Returns null when parse rejects the content. BaseService reports null as an
     * INVALID_DATA_CODE error.
     */
    protected TextRecord parseAuthToken(int statusCode, Header[] headers, String content)
    {
        TextRecord authTokenRecord = new TextRecord();
        if(!authTokenRecord.parse(content)) return null;
        return authTokenRecord;
    }

    @Override
    protected void processData(Object requestData)
    {
        SimpleRecord loginRecord = (SimpleRecord) requestData;
        requestAuthToken(loginRecord);
    }

    /**
     * Sends no fields of its own, only the session key from getRequest when one exists.
     */
    protected void requestAuthToken(SimpleRecord authRequestParams)
    {
        RequestParams params = new RequestParams();
        getRequest("getauthtoken.aspx", params);
    }

    @Override
    protected Object parseResponse(int statusCode, Header[] headers, String content)
    {
        return parseAuthToken(statusCode, headers, content);
    }

}
