/*
 * Sends GET and POST requests on background AsyncTasks over HttpURLConnection and hands each
 * outcome to one listener held by the client instance. Each call stamps the instance encoding on
 * the parameters and resolves a relative URL against the server base chosen by build_env. For both
 * methods it appends the parameters as a query string. When the response arrives, the task reads
 * that same encoding to decode the body, and it reads the listener field as it stands at delivery.
 */
package com.loopj.android.http;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.soldarix.lib.http.HttpUtils;
import com.soldarix.lib.resources.StringIds;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * [拡張クラス]
 * httpリクエスト
 *
 */
public class P8ApiClientNew {
	/** ログ出力TAG */
	protected final String TAG_NAME = P8ApiClientNew.class.getSimpleName();


	/** 通信エンコーディング */
	private String encoding = "UTF-8";

	/**
	 * Public, and read only when each task finishes, so replacing it redirects the results of
	 * requests already in flight.
	 */
	public onResponseResult listener;

	public P8ApiClientNew(onResponseResult listener) {
		this.listener = listener;
	}

	public void get(Context context, String url, RequestParams params) {
		if (!TextUtils.isEmpty(encoding) && params != null) {
			params.setContentEncoding(encoding);
		}
		// The parameters' string form follows "?" in the URL, and null params leave the bare URL.
		new executeURL().execute("GET",getAbsoluteUrl(context, url) + (params != null ? "?" + params : ""),listener);
	}

	public void post(Context context, String url, RequestParams params) {
		if (!TextUtils.isEmpty(encoding) && params != null) {
			params.setContentEncoding(encoding);
		}
		// Parameters go in the query string here too, and the request body stays empty.
		new executeURL().execute("POST",getAbsoluteUrl(context, url) + (params != null ? "?" + params : ""),listener);

	}

	public String getAbsoluteUrl(Context context, String url) {
		if (!url.startsWith("http")) {
			int env = getEnv(context);

			//開発
			String server = context.getString(StringIds.DEVELOPING_URL);
			if(env == 1) {
				//開発
				server = context.getString(StringIds.DEVELOPING_URL);

			}else if(env == 2) {
				//テスト
				server = context.getString(StringIds.TESTING_URL);

			}else if(env == 3) {
				//本番
				server = context.getString(StringIds.PRODUCTION_URL);

			}

			url = server + url;
		}

		return url;
	}

	public String getEncoding() {
		return encoding;
	}

	/**
	 * This also changes how the bodies of responses still in flight are decoded, because the task
	 * reads this field after the response arrives.
	 */
	public void setEncoding(String encoding) {
		this.encoding = encoding;
	}

	/**
	*プロジェクトの開発環境を取得します
	*@param context コンテキスト
	*
	* 1：開発環境
	* 2：テスト環境
	* 3：商用環境
	*
	*/
	public int getEnv(Context context){
		int env = 1;
		try{
			env = Integer.parseInt(context.getString(StringIds.build_env));
		} catch(Exception e){
		}
		return env;
	}

	public boolean isSuccess(int statusCode) {
    	return statusCode == 200;
    }

	/**
	 * Sends one request (method, URL with its query) in the background and reports the HTTP status
	 * and body on the main thread to the client's listener at that time, none once it was cleared;
	 * the listener passed as the third argument is not read. A failed connection reports status 0.
	 */
	class executeURL extends AsyncTask<Object, Void, Object[]> {

		@Override
		protected Object[] doInBackground(Object... args) {
			String method = (String) args[0];
			int statusCode = 0;
			String body = null;
			HttpURLConnection connection = null;
			try {
				connection = HttpUtils.openConnection((String) args[1]);
				connection.setRequestMethod(method);
				// A zero-length fixed body is declared and its stream closed before the response
				// code is read, so the POST goes out with Content-Length 0.
				if ("POST".equals(method)) {
					connection.setDoOutput(true);
					connection.setFixedLengthStreamingMode(0);
					connection.getOutputStream().close();
				}
				statusCode = connection.getResponseCode();
				// The body is read only for status 200, and any other status is returned with a
				// null body.
				if (isSuccess(statusCode)) {
					InputStream in = connection.getInputStream();
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					byte[] buffer = new byte[8192];
					int read;
					while ((read = in.read(buffer)) != -1) {
						out.write(buffer, 0, read);
					}
					in.close();
					// An unknown encoding name throws here, so a 200 response is then reported
					// through onRequestFail(200).
					body = out.toString(encoding);
				}
			} catch (Exception e) {
				// Every failure from opening through reading lands here, and statusCode stays 0 if
				// it happened before a response code was read.
				body = null;
			} finally {
				// Runs on every path, including after an exception.
				HttpUtils.closeConnection(connection);
			}
			return new Object[] { statusCode, body };
		}

		@Override
		protected void onPostExecute(Object[] result) {
			int statusCode = (Integer) result[0];
			if (listener == null) {
				return;
			}
			// Success needs both status 200 and a body, so a 200 with no body goes to
			// onRequestFail.
			if (isSuccess(statusCode) && result[1] != null) {
				listener.onRequestSuccess(statusCode, (String) result[1]);
			} else {
				listener.onRequestFail(statusCode);
			}
		}
	}

	public interface onResponseResult {
		public void onRequestSuccess(int statusCode,String responseBody);
		public void onRequestFail(int statusCode);
	}
}
