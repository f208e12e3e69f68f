package jp.co.meltalio.framework.p8.service;

import http.core.message.RequestParam;

import android.content.Context;

import com.loopj.android.http.RequestParams;

import jp.co.meltalio.framework.p8.model.CountRecord;
import jp.co.meltalio.framework.p8.model.GroupBlock;

/**
 * Fetches the product list with a GET to getproduct.aspx. The session check is skipped.
 */
public class ProductService extends BaseService
{

    public ProductService(Context context3)
    {
        super(context3);
    }

    protected GroupBlock parseProduct(int statusCode, RequestParam[] headers, String content)
    {
    	GroupBlock productList = new GroupBlock();
        if(!productList.parse3(content)) return null;
        return productList;
    }

    @Override
    protected void processData(Object requestData)
    {
        CountRecord productRecord = (CountRecord) requestData;
        requestProduct(productRecord);

    }

    protected void requestProduct(CountRecord productRequestParams)
    {
        RequestParams params = new RequestParams();

        // "lang" is sent only when it is set.
        if(productRequestParams.getLang() != null){
            params.add("lang", productRequestParams.getLang());
        }
        // getCount supplies "timemode" as its string form.
        if(productRequestParams.getCount() != null){
            params.add("timemode", productRequestParams.getCount().toString());
        }

        getRequest("getproduct.aspx", params);
    }

    @Override
    protected Object parseResponse(int statusCode, RequestParam[] headers, String content)
    {
        return parseProduct(statusCode, headers, content);
    }

    @Override
    protected boolean isSessionValid()
    {
        return true;
    }

}
