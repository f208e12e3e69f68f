/*
 * Forwards loopj text-response callbacks to the owning BaseService. Failures go to handleFailure
 * as NETWORK_ERROR_CODE errors. Successes go to processResponse, which re-allows requests and
 * starts the background parse with the headers included.
 */
package jp.co.meltalio.framework.p8.service;

import org.apache.http.Header;

import com.loopj.android.http.TextHttpResponseHandler;

class ServiceResponseHandler extends TextHttpResponseHandler{

	final BaseService service;

	ServiceResponseHandler(BaseService service) {
		super();
		this.service = service;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			String responseBody, Throwable error) {
		service.handleFailure(statusCode, headers,
				responseBody, error);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseBody) {
		service.processResponse(statusCode, headers, responseBody);
	}
}
