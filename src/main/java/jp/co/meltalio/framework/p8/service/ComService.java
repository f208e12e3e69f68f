/*
 * Fetches a PairListRecord from getcom.aspx. A SimpleRecord's value is sent as the optional lang
 * parameter, and the reply is parsed on BaseService's background task. isSessionValid returns
 * true, so the call works without a stored session key.
 */
package jp.co.meltalio.framework.p8.service;

import org.apache.http.Header;

import android.content.Context;

import com.loopj.android.http.RequestParams;

import jp.co.meltalio.framework.p8.model.PairListRecord;
import jp.co.meltalio.framework.p8.model.SimpleRecord;

public class ComService extends BaseService
{

    public ComService(Context context)
    {
        super(context);
    }

    protected PairListRecord parseCom(int statusCode, Header[] headers, String content)
    {
        PairListRecord comListRecord = new PairListRecord();
        if(!comListRecord.parse(content)) return null;
        return comListRecord;
    }

    @Override
    protected void processData(Object requestData)
    {
        SimpleRecord comRecord = (SimpleRecord) requestData;
        requestCom(comRecord);
    }

    protected void requestCom(SimpleRecord comRequestParams)
    {
        RequestParams params = new RequestParams();
        // With a null value the request carries no lang at all, unlike OptionInfoService, which
        // falls back to "ja".
        if(comRequestParams.getValue() != null){
            params.add("lang", comRequestParams.getValue());
        }
        getRequest("getcom.aspx", params);
    }

    @Override
    protected Object parseResponse(int statusCode, Header[] headers, String content)
    {
        return parseCom(statusCode, headers, content);
    }

    @Override
    protected boolean isSessionValid()
    {
        return true;
    }

}
