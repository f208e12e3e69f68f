package com.loopj.android.http;

import android.content.Context;
import android.text.TextUtils;

import com.soldarix.lib.resources.StringIds;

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

	public onResponseResult listener;

	public P8ApiClientNew(onResponseResult listener) {
		this.listener = listener;
	}

	public void get(Context context, String url, RequestParams params) {
		if (!TextUtils.isEmpty(encoding) && params != null) {
			params.setContentEncoding(encoding);
		}
		new executeURL().execute("GET",getAbsoluteUrl(context, url) + "?" + params,listener);
	}

	public void post(Context context, String url, RequestParams params) {
		if (!TextUtils.isEmpty(encoding) && params != null) {
			params.setContentEncoding(encoding);
		}
		new executeURL().execute("POST",getAbsoluteUrl(context, url) + "?" + params,listener);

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

	public interface onResponseResult {
		public void onRequestSuccess(int statusCode,String responseBody);
		public void onRequestFail(int statusCode);
	}
}
