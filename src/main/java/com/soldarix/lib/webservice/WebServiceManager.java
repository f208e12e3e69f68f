package com.soldarix.lib.webservice;

import android.content.Context;
import android.text.TextUtils;

import com.soldarix.lib.task.BaseAsyncTask;
import com.soldarix.lib.task.TaskManager;
import com.soldarix.lib.date.Logger;
import com.soldarix.lib.http.HttpUtils;
import com.soldarix.lib.http.IOUtil;
import com.soldarix.lib.http.NameValueList;

import java.io.InputStream;

/**
 * This base class executes an Http GET or POST and passes the returned inputstream to a {@link WebServiceHandler}.
 * You can add additional parameters in {@link #onConfigureRequest(WebServiceHandler, NameValueList)}.
 *
 * It uses a WebServiceHandler, that first defines the url, then parses the returned InputStream depending on your reply Data Type and reports a Data-Item object back.
 *
 * This class extends {@link TaskManager} in order to store tasks and manage their lifecycle.
 *
 * How to implement this class:
 * <ul>
 * <li> Pass you activity context to constructor
 * <li> Create your own {@link WebServiceHandler} and override method:
 *
 * {@link WebServiceHandler#getUrl()}
 *               Through this method: tell which URL you want to call
 *
 * {@link WebServiceHandler#parseResponse(WebServiceManager, BaseAsyncTask, InputStream)}
 * 		Transforms server data to your data model.
 * <li> When you need load a service, you have two way:
 * <ul>
 * <li> use method {@link #requestUrl(BaseAsyncTask, String, WebServiceHandler)} you can add your own API in fly way.
 * <li> use method {@link #requestService(BaseAsyncTask, WebServiceHandler)} using url that handler.getUrl() provide.
 * </ul>
 * <li> Finally, you should call {@link #destroy()} in method {@link android.app.Activity#onDestroy()} to release resource.
 * </ul>
 *
 */
public class WebServiceManager extends TaskManager {

    protected static final String TAG = "WebServiceManager";

    public WebServiceManager(Context context) {
        super(context);
    }

    /**
     * This manager holds nothing beyond its tasks, so there is nothing extra to release.
     */
    @Override
    protected void release() {
    }

    /**
     * currentTask is only handed on to parseResponse, so the handler can publish progress through
     * it. A null getUrl() throws NullPointerException here.
     */
    public Object requestService(BaseAsyncTask currentTask, WebServiceHandler handler) {

        //makesure handler is good
        if (handler == null)
            throw new IllegalArgumentException("WebServiceHandler must be not null");

        if (currentTask == null)
            throw new IllegalArgumentException("BaseAsyncTask must be not null. This method must be run in BaseAsyncTask.");

        //the API URL must not contain GET params
        String url = handler.getUrl();
        // Parameters must come through the NameValueList instead. For example, ".../items?id=1" is
        // rejected, while ".../items" is accepted.
        if (url.contains("?") || url.contains("&"))
            throw new IllegalArgumentException("Your API URL must empty GET params, just API URL only.");

        return requestUrl(currentTask, url, handler);
    }

    /**
     * Request service of given API URL.
     *
     * @param currentTask the task this request runs in
     * @param url the API URL
     * @param handler the handler that configures the request and parses the response
     * @return the parsed result, or null if the request or parsing failed
     */
    public Object requestUrl(BaseAsyncTask currentTask, String url, WebServiceHandler handler) {
        // A null or empty URL throws, whichever method supplied it.
        if (TextUtils.isEmpty(url)) throw new IllegalArgumentException("Your handler must return API URL.");

        Logger.debug(TAG, "Request service with URL=" + url);

        //add more configuration, like headers
        NameValueList additionalParameters = new NameValueList();
        // The manager-wide hook runs first, so the handler sees its parameters and can add to
        // them.
        onConfigureRequest(handler, additionalParameters);
        handler.configureRequest(additionalParameters);

        //execute http
        InputStream httpInputstream = null;
        String requestTyle = handler.getMethod();
        // Any value other than POST, null included, falls through to GET.
        if (requestTyle != null && requestTyle.equalsIgnoreCase("POST")) {
            httpInputstream = HttpUtils.postStream(url, additionalParameters);
        } else {
            httpInputstream = HttpUtils.getStream(url, additionalParameters);
        }
        // A missing stream yields null, the same result as a parse failure, so callers cannot tell
        // the two apart.
        if (httpInputstream == null) {
            Logger.warn(TAG, "Can not execute http get of this API. server return inputstream is null.");
            return null;
        }

        //parse stream to data
        Object result = null;
        // Exceptions from parseResponse are logged and the result stays null. The stream is closed
        // in every case, so the handler must finish reading it before returning.
        try {
            result = handler.parseResponse(this, currentTask, httpInputstream);
            Logger.debug(TAG, "Finish request service result = " + result);
        } catch (Exception e) {
            Logger.logException(e);
        } finally {
            IOUtil.closeQuietly(httpInputstream, null);
        }

        return result;
    }

    /**
     * Hook for subclasses to add request parameters; does nothing by default.
     * @param handler the handler of this request
     * @param additionParameters where add all parameters
     */
    protected void onConfigureRequest(WebServiceHandler handler, NameValueList additionParameters) {
    }

}
