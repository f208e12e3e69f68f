/*
 * Parses a text reply into a TradeValidation record through the newResult hook of TextRequest,
 * returning null when parsing fails.
 */
package jp.co.meltalio.penguin8.request;

import org.apache.http.Header;

import android.content.Context;

import jp.co.meltalio.framework.p8.model.NameValueListRecord;
import jp.co.meltalio.framework.p8.service.TextRequest;
import jp.co.meltalio.penguin8.model.TradeValidation;

public class StatusRequest extends TextRequest {


    public StatusRequest(Context context) {
        super(context);
    }

    @Override
    protected NameValueListRecord newResult(int statusCode, Header[] headerParams, String response) {

        TradeValidation rq = new TradeValidation();
        Boolean result = rq.parse(response);
        // The negation unboxes result, so a null from parse would throw instead of returning null.
        if (!result) {
            return null;
        }


        return rq;
    }


}
