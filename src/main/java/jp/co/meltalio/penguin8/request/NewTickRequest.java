/*
 * Asks for ticks newer than a given point and parses the reply into a HistoryResponse. processData
 * casts its input to SelectableItem, whose title and count become the from and updfrom parameters;
 * parseResponse passes the reply to parseNewTicks, which gives null on a failed parse.
 * isSessionValid is overridden to report true.
 */
package jp.co.meltalio.penguin8.request;

import org.apache.http.Header;

import android.content.Context;

import com.loopj.android.http.RequestParams;

import java.util.Locale;

import jp.co.meltalio.framework.p8.service.BaseService;
import jp.co.meltalio.penguin8.model.HistoryResponse;
import jp.co.meltalio.penguin8.model.SelectableItem;

public class NewTickRequest extends BaseService {
    public NewTickRequest(Context context) {
        super(context);
    }


    /**
     * Returns null unless parse returns Boolean.TRUE. A null from parse also counts as failure,
     * since nothing is unboxed.
     */
    protected HistoryResponse parseNewTicks(int statusCode, Header[] headerParams, String response) {


        HistoryResponse  rt = new HistoryResponse();
        Boolean result = rt.parse(response);
        if (result != Boolean.TRUE) {
            return null;
        }


        return rt;
    }

    @Override
    protected void processData(Object data) {
        this.requestNewTicks((SelectableItem) data);

    }

    protected void requestNewTicks(SelectableItem item) {
        RequestParams params = new RequestParams();

        params.put("from", item.getTitle());
        params.put("updfrom", item.getCount());


        // Only a Chinese default locale adds lang=zh; for any other language no lang parameter is
        // sent.
        String language = Locale.getDefault().getLanguage();
        if (language.equals("zh")) {
            params.add("lang", "zh");
        }
        //ネットワーク通信実行
        getRequest("getnewtick.aspx", params);
    }

    @Override
    protected Object parseResponse(int statusCode,	Header[] headerParams, String result) {
        return parseNewTicks( statusCode, headerParams, result);

    }

    /**
     * Overrides the base session check to return true unconditionally.
     */
    @Override
    protected boolean isSessionValid() {
        return true;
    }
}
