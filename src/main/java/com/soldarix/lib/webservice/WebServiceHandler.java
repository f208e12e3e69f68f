package com.soldarix.lib.webservice;

import com.soldarix.lib.task.BaseAsyncTask;
import com.soldarix.lib.http.NameValueList;

import java.io.InputStream;

/**
 * requestUrl calls these on the calling thread in this order: configureRequest, getMethod,
 * parseResponse. Only "POST", in any case, sends a POST; anything else, null included, sends a
 * GET.
 */
public interface WebServiceHandler {
    /**
     * @return return your request method, null if you want it's null, otherwise you must know what you will do.
     */
    public String getMethod();

    /**
     * The Server API URL.
     *
     * @return Server API URL. It cannot be null
     */
    public String getUrl();

    /**
     * Override this method if you want add some headers to GET/POST request.
     * @param additionalHeaders where add all headers
     */
    public void configureRequest(NameValueList additionalHeaders);

    /**
     * API access requires service process the request and then return result in xml, json or plain text.
     * You should implement this method to convert to suitable data model.
     * You have ability to call {@link WebServiceManager#requestService(BaseAsyncTask, WebServiceHandler)} while running in backgound thread for various purposes.
     *
     * @param webServiceManager the managerused to run this request.
     * @param task this handler will run in backgound task, if you want publish some data while network requesting
     * @param serverResponse inputstream of server return data
     * @return service return data model.
     */
    public Object parseResponse(WebServiceManager webServiceManager, BaseAsyncTask task, InputStream serverResponse);

}
