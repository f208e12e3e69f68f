/*
 * Fetches the product list and parses it into a ProductListResponse. processData casts its input
 * to EmptyItem, which is not read: the request always sends sort=ExercTime, start=1 and timemode=0
 * plus a lang value. parseResponse routes the reply to parseProduct, which yields null when
 * parsing does not return TRUE.
 */
package jp.co.meltalio.penguin8.request;

import org.apache.http.Header;

import android.content.Context;

import com.loopj.android.http.RequestParams;

import java.util.Locale;

import jp.co.meltalio.framework.p8.service.BaseService;
import jp.co.meltalio.penguin8.model.EmptyItem;
import jp.co.meltalio.penguin8.model.ProductListResponse;

public class ProductRequest extends BaseService {
    public ProductRequest(Context context) {
        super(context);
    }



    /**
     * Returns null unless parse returns exactly Boolean.TRUE.
     */
    protected ProductListResponse parseProduct(int statusCode, Header[] headerParams, String response) {


        ProductListResponse  rt = new ProductListResponse();


        Boolean result = rt.parse(response);
        if (result != Boolean.TRUE) {
            return null;
        }

        return rt;
    }

    @Override
    protected void processData(Object data) {
        this.requestProducts((EmptyItem) data);

    }

    protected void requestProducts(EmptyItem item) {
        RequestParams params = new RequestParams();
        params.add("sort","ExercTime");
        params.add("start","1");
        params.add("timemode","0");

        // Exactly one lang value is sent: zh for a Chinese default locale, en for any other, so a
        // Japanese device sends lang=en.
        String language = Locale.getDefault().getLanguage();
        if(language.equals("zh"))
        {
            params.add("lang","zh");
        }
        else
        {
            params.add("lang","en");
        }



        //ネットワーク通信実行
        getRequest("getproduct.aspx", params);
    }

    @Override
    protected Object parseResponse(int statusCode,	Header[] headerParams, String result) {
        return parseProduct( statusCode, headerParams, result);

    }

    /**
     * Overrides the base session check to always report a valid session.
     */
    @Override
    protected boolean isSessionValid() {
        return true;
    }
}
