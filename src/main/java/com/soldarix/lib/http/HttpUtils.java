package com.soldarix.lib.http;

import android.os.Build;
import android.text.TextUtils;

import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import javax.net.ssl.HttpsURLConnection;

import com.soldarix.lib.date.Logger;

/**
 * Static helpers for GET and POST over HttpURLConnection. Failures are logged and come back as
 * null. Only a null URL throws.
 */
public class HttpUtils {

	// ~ Static variables/initializers
	// ==================================================================================================

	public static final int READ_TIMEOUT = 60 * 1000;
	/**
	 * Both timeouts are in milliseconds: 60 * 1000 = 60 seconds.
	 */
	public static final int CONNECT_TIMEOUT = 60 * 1000;

	// ~ Static methods
	// ////////////////////////////////////////////////////////////////
	// ==================================================================================================

	/**
	 * Sends a GET Request call to the URL server http request.
	 * 
	 * @param url the server http URL
	 * @param params the http request parameters
	 * @return the input stream in the response
	 */
	public static InputStream getStream(String url, NameValueList params){
		if (url == null) {
			throw new IllegalArgumentException("'url' must not be null.");
		}
		InputStream result = null;
		try {
			if(params != null) {
				// A "?" at index 0 does not count as an existing query. With params b=2, "a?x=1"
				// becomes "a?x=1&b=2" and "a" becomes "a?b=2". Values are not URL-encoded.
				boolean hasQuery = url.indexOf("?") > 0;
				String query = "";
				int i = 0;
				for(NameValuePair p : params) {
					String queryParam = p.getName() + "=" + p.getValue();
					if(i == 0) {
						if(hasQuery) {
							query = "&" + queryParam;
						} else {
							query = "?" + queryParam;
						}
					} else {
						query = query + "&" + queryParam;
					}
					++i;
				}
				// An empty list leaves the URL unchanged.
				url += query;
			}
			
			Logger.info("HttpUtils", "executeHttpGETMethodStream->url=" + url);
			
			URLConnection httpUrlConnection = openConnection(url);
			httpUrlConnection.setDoInput(true);
			
			// The caller owns the returned stream and must close it.
			result = httpUrlConnection.getInputStream();
		} catch (Exception e) {
			Logger.error(e);
		}
		return result;
	}

	/**
	 * Open connection with url
	 * @param urlString
	 * @return
	 */
	public static HttpURLConnection openConnection(String urlString){
		if (urlString == null) {
			throw new IllegalArgumentException("'url' must not be null.");
		}
		HttpURLConnection urlConnection = null;
		try {
			// Disable HTTP KeepAlive (for Froyo and earlier)
			configureKeepAlive();
			
			URL url = new URL(urlString);
			
			// The check is case-sensitive. Both branches give an HttpURLConnection, because
			// HttpsURLConnection extends it.
			if(urlString.startsWith("https://")) {
				// Default certificate and hostname verification apply
				urlConnection = (HttpsURLConnection) url.openConnection();
				
			} else {
				urlConnection = (HttpURLConnection) url.openConnection();
			}
			
			// Asking for "identity" requests an uncompressed body, so the bytes read are the
			// content itself.
			urlConnection.setRequestProperty("Accept-Encoding", "identity");
			urlConnection.setConnectTimeout(CONNECT_TIMEOUT);
			urlConnection.setReadTimeout(READ_TIMEOUT);
			urlConnection.setUseCaches(true);
						
		} catch (Exception e) {
			Logger.error(e);
		}
		// This is null if the URL is malformed or opening fails. Callers that then use it end up
		// in their own catch block.
		return urlConnection;
	}

	/**
	 * Disable HTTP KeepAlive (for Froyo and earlier)
	 */
	public static void configureKeepAlive() {
		// This only applies up to API level 8 (Froyo). Later releases keep the default.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
			System.setProperty("http.keepAlive", "false");
		}
	}

	/**
	 * Close current connection
	 */
	public static void closeConnection(URLConnection urlConnection) {
		if (urlConnection != null && urlConnection instanceof HttpURLConnection) {
			((HttpURLConnection) urlConnection).disconnect();
		} else if (urlConnection != null && urlConnection instanceof HttpsURLConnection) {
			((HttpsURLConnection) urlConnection).disconnect();
		}
	}
	
	/**
	 * Parse the file name
	 * @param url
	 * @return
	 */
	public static String getFileName(String url) {
		String filepath = null;
		
		if(url == null) {
			filepath = null;
		} else {
			filepath = url;
			int index = url.lastIndexOf("/"); //$NON-NLS-1$
			if(index >= 0) {
				filepath = url.substring(index + 1, url.length());
			}
		}
		
		return filepath;
	}

	/**
	 * Send GET method api text.
	 * @param url
	 * @param params
	 * @return the result text.
	 */
	public static String getText(String url, NameValueList params){
		if (url == null) {
			throw new IllegalArgumentException("'url' must not be null.");
		}
		// A failed request gives a null stream, and readString then returns null. The stream is
		// closed after reading.
		return IOUtil.readString(getStream(url, params), true);
	}

	/**
	 * Sends a POST to the URL address.
	 * @param url
	 *            the URL address.
	 * @param params
	 *            list parameters. null if there are no params.
	 * @return the result input stream.
	 */
	public static InputStream postStream(String url, NameValueList params){
		if (url == null) {
			throw new IllegalArgumentException("'url' must not be null.");
		}
		InputStream result = null;
		try {
			HttpURLConnection urlConnection = openConnection(url);
			urlConnection.setRequestMethod("POST"); //$NON-NLS-1$
			urlConnection.setRequestProperty("charset", "utf-8");
			urlConnection.setDoOutput(true);

			// Params are joined as a=1&b=2 with no encoding. With null params no body is written
			// at all.
			String urlParameters = "";
			if(params != null) {
				int i = 0;
				for (NameValuePair p : params) {
					String queryParam = p.getName() + "=" + p.getValue(); //$NON-NLS-1$
					if (i > 0) {
						queryParam = urlParameters + "&" + queryParam; //$NON-NLS-1$
					}
					urlParameters = queryParam;
					++i;
				}
				
				Logger.info("HttpUtils", "executePost url=" + url);
				Logger.info("HttpUtils", "executePost params=" + urlParameters);
				
				byte[] postData = urlParameters.getBytes("UTF-8");
				int postDataLength = postData.length;
				Logger.info("HttpUtils", "executePost Content-Length=" + postDataLength);
				
				if (Build.VERSION.SDK_INT == Build.VERSION_CODES.HONEYCOMB
						|| Build.VERSION.SDK_INT == Build.VERSION_CODES.HONEYCOMB_MR1
						|| Build.VERSION.SDK_INT == Build.VERSION_CODES.HONEYCOMB_MR2) {
					// On Honeycomb the body is streamed with a fixed length instead of an explicit Content-Length header
					urlConnection.setFixedLengthStreamingMode(postDataLength);
					urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
					PrintWriter out = new PrintWriter(urlConnection.getOutputStream());
					out.print(urlParameters);
					out.close(); 

				} else {
					urlConnection.setRequestProperty("Content-Length", "" + postDataLength); //$NON-NLS-1$
					DataOutputStream wr = new DataOutputStream(urlConnection.getOutputStream());
					wr.write(postData);
					wr.flush();
					wr.close();
				}
			}
			// The caller owns the returned stream and must close it.
			result = urlConnection.getInputStream();
		} catch (Exception e) {
			Logger.error(e);
		}
		return result;
	}

	/**
	 * Sends a POST request and gets a string in response.
	 * @param url
	 *            the URL address.
	 * @param params
	 *            list parameters. null if there are no params.
	 * @return the result.
	 */
	public static String postText(String url, NameValueList params){
		// Unlike the other helpers, this one also rejects an empty URL.
		if (TextUtils.isEmpty(url)) {
			throw new IllegalArgumentException("'url' must not be null.");
		}
		return IOUtil.readString(postStream(url, params), true);
	}
}
