/*
 * Customizes AsyncHttpClient so each request handle it creates is wrapped in a P8RequestHandle,
 * whose cancel runs off the calling thread; the casts in P8ApiClient depend on this wrapping.
 */
package com.loopj.android.http;

import android.content.Context;

import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HttpContext;

public class P8AsyncHttpClient extends AsyncHttpClient{

		@Override
		protected RequestHandle sendRequest(DefaultHttpClient client, HttpContext httpContext, HttpUriRequest uriRequest, String contentType, ResponseHandlerInterface responseHandler, Context context) {
			return new P8RequestHandle(super.sendRequest(client, httpContext, uriRequest, contentType, responseHandler, context));
		}

		@Override
		public void setSSLSocketFactory(SSLSocketFactory sslSocketFactory) {
			super.setSSLSocketFactory(sslSocketFactory);
		}

}
