/*
 * Signs in by posting credentials to login.aspx and parsing the reply into a StatusResponse. It
 * lifts both session rules of BaseService: isSessionValid always returns true, and the empty
 * addSessionKey keeps any stored key out of the request. If a required field is missing, it
 * reports INVALID_REQUEST_CODE to the listeners instead of posting.
 */
package jp.co.meltalio.framework.p8.service;

import org.apache.http.Header;

import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;

import java.util.Locale;

import jp.co.meltalio.framework.p8.callback.StringCipher;
import jp.co.meltalio.framework.p8.model.AppConfig;
import jp.co.meltalio.framework.p8.model.Flag;
import jp.co.meltalio.framework.p8.model.StatusResponse;
import jp.co.meltalio.framework.p8.utils.ErrorCodes;
import com.soldarix.lib.resources.StringIds;

public class LoginService extends BaseService {

	public LoginService(Context context) {
		super(context);
	}

	protected StatusResponse parseLogin(int statusCode, Header[] headers, String content) {
		StatusResponse loginResponse = new StatusResponse();
		if (!loginResponse.parse(content)) return null;
		return loginResponse;
	}

	/**
	 * Left empty, so neither postRequest, which calls this unconditionally, nor getRequest sends a
	 * key.
	 */
	@Override
	protected void addSessionKey(RequestParams params) {

	}

	@Override
	protected boolean isSessionValid() {
		// login always valid
		return true;
	}

	@Override
	protected void processData(Object requestData) {
		AppConfig loginRecord = (AppConfig) requestData;
		requestLogin(loginRecord);
	}

	protected void requestLogin(AppConfig loginRequestParams) {
		RequestParams params = new RequestParams();
		if (loginRequestParams.getVersion() != null) {
			params.add("cmpcode", loginRequestParams.getVersion());
		}
		// getSessionKey, getUserId, getType and getExtra must all be non-null; cmpcode above is
		// optional.
		if (loginRequestParams.getSessionKey() != null && loginRequestParams.getUserId() != null
				&& loginRequestParams.getType() != null && loginRequestParams.getExtra() != null) {
			params.add("id", loginRequestParams.getSessionKey());
			// pw is added only when both the user id and the key value are non-empty. Empty
			// strings pass the null check above but skip this step.
			if (!TextUtils.isEmpty(loginRequestParams.getUserId()) &&
					!TextUtils.isEmpty(loginRequestParams.getSessionKey())) {
				params.add("pw", StringCipher.decodeField(loginRequestParams.getSessionKey(), loginRequestParams.getUserId()));
			}
			params.add("clienttype", loginRequestParams.getType());
			params.add("clientversion", loginRequestParams.getExtra());
			if (loginRequestParams.getFlag() != null) {
				params.add("timemode", loginRequestParams.getFlag());
			}
			// A Chinese device locale wins over the record's value. Otherwise getDeviceId is used,
			// or "ja" when that is null.
			if(Locale.getDefault().getLanguage().equals("zh")){
				params.add("lang", "zh");
			} else if(loginRequestParams.getDeviceId() != null){
				params.add("lang", loginRequestParams.getDeviceId());
			} else {
				params.add("lang", "ja");
			}
			postRequest("login.aspx", params);
		} else {
			Flag error = new Flag();
			error.setErrorCode(ErrorCodes.INVALID_REQUEST_CODE);
			error.setErrorMessage(context.getString(StringIds.message_invalid_request));
			notifyError(error);
		}
	}

	@Override
	protected Object parseResponse(int statusCode, Header[] headers, String content) {
		return parseLogin(statusCode, headers, content);
	}

}
