/*
 * Loads option information as an ItemBlock from getoptioninfo.aspx. The only field taken from the
 * SimpleRecord is its value, sent as lang. isSessionValid returns true, so it runs with or without
 * a session.
 */
package jp.co.meltalio.framework.p8.service;

import org.apache.http.Header;

import android.content.Context;

import com.loopj.android.http.RequestParams;

import jp.co.meltalio.framework.p8.model.ItemBlock;
import jp.co.meltalio.framework.p8.model.SimpleRecord;

public class OptionInfoService extends BaseService
{

    public OptionInfoService(Context context)
    {
        super(context);
    }

    protected ItemBlock parseOptionInfo(int statusCode, Header[] headers, String content)
    {
        ItemBlock optionInfoList = new ItemBlock();
        if(!optionInfoList.parse(content)) return null;
        return optionInfoList;
    }

    @Override
    protected void processData(Object requestData)
    {
        SimpleRecord optionInfoRecord = (SimpleRecord) requestData;
        requestOptionInfo(optionInfoRecord);
    }

    protected void requestOptionInfo(SimpleRecord chartRequestParams)
    {
        RequestParams params = new RequestParams();

        // lang is always sent: the record's value when non-null, otherwise "ja".
        if(chartRequestParams.getValue() != null){
            params.add("lang", chartRequestParams.getValue());
        }else{
            params.add("lang", "ja");
        }

        getRequest("getoptioninfo.aspx", params);
    }

    @Override
    protected Object parseResponse(int statusCode, Header[] headers, String content)
    {
        return parseOptionInfo(statusCode, headers, content);
    }

    /**
     * Without this override, startRequest would report INVALID_REQUEST_CODE whenever
     * PollingManager has no key.
     */
    @Override
    protected boolean isSessionValid()
    {
        return true;
    }

}
