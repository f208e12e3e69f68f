/*
 * Fetches account information for the signed-in session. BaseService.startRequest calls
 * processData, which sends a GET to getaccount.aspx, and the response text is later parsed off the
 * main thread into an InfoRecord that goes to the listeners. The session check is inherited, so
 * the request is sent only when PollingManager holds a non-empty key.
 */
package jp.co.meltalio.framework.p8.service;

import org.apache.http.Header;

import android.content.Context;

import com.loopj.android.http.RequestParams;

import jp.co.meltalio.framework.p8.model.InfoRecord;
import jp.co.meltalio.framework.p8.model.SimpleRecord;

public class AccountService extends BaseService
{

    public AccountService(Context context)
    {
        super(context);
    }

    /**
     * Returns null on a failed parse. BaseService turns null into an INVALID_DATA_CODE error.
     */
    protected InfoRecord parseAccount(int statusCode, Header[] headers, String content)
    {
        InfoRecord accountInfoRecord = new InfoRecord();
        if(!accountInfoRecord.parse(content)) return null;
        return accountInfoRecord;
    }

    @Override
    protected void processData(Object requestData)
    {
        SimpleRecord accountRecord = (SimpleRecord) requestData;
        requestAccount(accountRecord);
    }

    /**
     * The argument is not read. The query is empty apart from the session key that getRequest may
     * add.
     */
    protected void requestAccount(SimpleRecord accountRequestParams)
    {
        RequestParams params = new RequestParams();
        getRequest("getaccount.aspx", params);
    }

    @Override
    protected Object parseResponse(int statusCode, Header[] headers, String content)
    {
        return parseAccount(statusCode, headers, content);
    }

}
