/*
 * Sends HTTP GET, POST, PUT and DELETE requests through one asynchronous client held in static
 * state, so every caller shares its user agent, timeout and encoding. Each request first stamps
 * the current encoding onto its parameters. It then resolves a relative URL against a server base
 * chosen by the build_env resource. The returned handle is cast to P8RequestHandle, and that cast
 * depends on P8AsyncHttpClient wrapping each handle it creates.
 */
package com.loopj.android.http;

import android.content.Context;
import android.text.TextUtils;

import com.soldarix.lib.resources.StringIds;

/**
 * 拡張クラス
 */
public class P8ApiClient {
	/** ログ出力TAG */
	protected static final String TAG_NAME = P8ApiClient.class.getSimpleName();

	/**
	 * Shared by all callers, so setUserAgent and setTimeout change it for every later request.
	 */
	private static AsyncHttpClient mAsyncClient = new P8AsyncHttpClient();

	/** 通信エンコーディング */
	private static String encoding = "UTF-8";

	/**
	 * UserAgentを設定する。
	 */
	public static void setUserAgent(String version) {
		mAsyncClient.setUserAgent(version);
	}

	public static void setTimeout(int timeout) {
		mAsyncClient.setTimeout(timeout);
	}

	public static P8RequestHandle get(Context context, String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
		// Skipped when params is null or the encoding was set to null or empty, which leaves the
		// params' own encoding in place.
		if (!TextUtils.isEmpty(encoding) && params != null) {
			params.setContentEncoding(encoding);
		}
		return (P8RequestHandle) mAsyncClient.get(getAbsoluteUrl(context, url), params, responseHandler);
	}

	public static P8RequestHandle post(Context context, String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
		if (!TextUtils.isEmpty(encoding) && params != null) {
			params.setContentEncoding(encoding);
		}
		return (P8RequestHandle) mAsyncClient.post(getAbsoluteUrl(context, url), params, responseHandler);
	}

	public static P8RequestHandle put(Context context, String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
		if (!TextUtils.isEmpty(encoding) && params != null) {
			params.setContentEncoding(encoding);
		}
		return (P8RequestHandle) mAsyncClient.put(getAbsoluteUrl(context, url), params, responseHandler);
	}

	public static P8RequestHandle delete(Context context, String url, AsyncHttpResponseHandler responseHandler) {
		return (P8RequestHandle) mAsyncClient.delete(getAbsoluteUrl(context, url), responseHandler);
	}

	public static String getAbsoluteUrl(Context context, String url) {
		// Any URL beginning with "http", https included, is returned unchanged.
		if (!url.startsWith("http")) {
			int env = getEnv(context);

			//開発
			String server = context.getString(StringIds.DEVELOPING_URL);
			// An env outside 1 to 3 matches no branch and keeps the developing URL already set.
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

			// For example, env 3 and "user/info" give the PRODUCTION_URL value followed directly
			// by "user/info", with no separator added.
			url = server + url;
		}

		return url;
	}

	public static String getEncoding() {
		return encoding;
	}

	public static void setEncoding(String encoding) {
		P8ApiClient.encoding = encoding;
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
	public static int getEnv(Context context){
		// Returns 1 when build_env is missing or not an integer, because the parse exception is
		// swallowed.
		int env = 1;
		try{
			env = Integer.parseInt(context.getString(StringIds.build_env));
		} catch(Exception e){
		}
		return env;
	}

	public static boolean isSuccess(int statusCode) {
    	// Only exactly 200 counts, so 201 or 204 are treated as failures.
    	return statusCode == 200;
    }
}
