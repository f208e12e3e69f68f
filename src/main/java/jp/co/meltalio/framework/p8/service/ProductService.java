/*
 * Fetches a product list as an InfoBlock from getproduct.aspx, sending the NumberRecord's value as
 * lang and its number as timemode. isSessionValid returns true, so products load without a
 * session.
 */
package jp.co.meltalio.framework.p8.service;

import org.apache.http.Header;

import android.content.Context;

import com.loopj.android.http.RequestParams;

import jp.co.meltalio.framework.p8.model.NumberRecord;
import jp.co.meltalio.framework.p8.model.InfoBlock;

public class ProductService extends BaseService
{

    public ProductService(Context context)
    {
        super(context);
    }

    protected InfoBlock parseProduct(int statusCode, Header[] headers, String content)
    {
    	InfoBlock productList = new InfoBlock();
        if(!productList.parse(content)) return null;
        return productList;
    }

    @Override
    protected void processData(Object requestData)
    {
        // Any request type other than NumberRecord throws ClassCastException here, which
        // startRequest catches by only re-allowing requests.
        NumberRecord productRecord = (NumberRecord) requestData;
        requestProduct(productRecord);

    }

    protected void requestProduct(NumberRecord productRequestParams)
    {
        RequestParams params = new RequestParams();

        if(productRequestParams.getValue() != null){
            params.add("lang", productRequestParams.getValue());
        }
        // The number is sent through toString. Both parameters are left off when null, so an empty
        // record sends a bare GET apart from any session key.
        if(productRequestParams.getNumber() != null){
            params.add("timemode", productRequestParams.getNumber().toString());
        }

        getRequest("getproduct.aspx", params);
    }

    @Override
    protected Object parseResponse(int statusCode, Header[] headers, String content)
    {
        return parseProduct(statusCode, headers, content);
    }

    @Override
    protected boolean isSessionValid()
    {
        return true;
    }

}
