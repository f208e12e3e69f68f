/*
 * Checks the app version for a client type and parses the reply into a TermInfoResponse.
 * processData casts its input to ProductCodeHolder, whose product code is sent as clienttype;
 * parseResponse routes the reply to parseVersion, which returns null on a failed parse.
 * isSessionValid is overridden to return true.
 */
package jp.co.meltalio.penguin8.request;

import org.apache.http.Header;

import android.content.Context;

import com.loopj.android.http.RequestParams;

import java.util.Locale;

import jp.co.meltalio.framework.p8.service.BaseService;
import jp.co.meltalio.penguin8.model.ProductCodeHolder;
import jp.co.meltalio.penguin8.model.TermInfoResponse;

public class VersionRequest extends BaseService {

    public VersionRequest(Context context) {
        super(context);
    }


    /**
     * Returns null when parse reports failure.
     */
    protected TermInfoResponse parseVersion(int statusCode, Header[] headerParams, String response) {

        TermInfoResponse  rt = new TermInfoResponse();
        Boolean result = rt.parse(response);
        // Comparing to false unboxes result, so parse must not return null here.
        if (result == false) {
            return null;
        }


        return rt;
    }

    @Override
    protected void processData(Object data) {
        this.requestVersion((ProductCodeHolder) data);

    }

    protected void requestVersion(ProductCodeHolder holder) {
        RequestParams params = new RequestParams();

        params.add("clienttype", holder.getProductCode());


        // Only a Chinese default locale adds lang=zh; other languages send no lang parameter.
        String language = Locale.getDefault().getLanguage();
        if (language.equals("zh")) {
            params.add("lang", "zh");
        }
        //ネットワーク通信実行
        getRequest("getversion.aspx", params);
    }

    @Override
    protected Object parseResponse(int statusCode,	Header[] headerParams, String result) {
        return parseVersion( statusCode, headerParams, result);

    }

    @Override
    protected boolean isSessionValid() {
        return true;
    }
}
