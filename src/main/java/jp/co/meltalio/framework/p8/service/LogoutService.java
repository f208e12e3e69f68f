/*
 * Ends the session with a GET to logout.aspx and parses the reply into a TwoPartRecord.
 * BaseService.dispatchResult treats such a record as an error when its first part is non-empty,
 * passing that part as the error code and the second part as the message.
 */
package jp.co.meltalio.framework.p8.service;

import org.apache.http.Header;

import android.content.Context;

import com.loopj.android.http.RequestParams;

import jp.co.meltalio.framework.p8.model.SimpleRecord;
import jp.co.meltalio.framework.p8.model.TwoPartRecord;

public class LogoutService extends BaseService
{

	public LogoutService(Context context)
	{
		super(context);
	}

	protected TwoPartRecord parseLogout(int statusCode, Header[] headers, String content)
	{
		TwoPartRecord logoutResponse = new TwoPartRecord();
		if (!logoutResponse.parse(content))
		{
			return null;
		}
		return logoutResponse;
	}

	@Override
	protected void processData(Object requestData)
	{
		SimpleRecord logoutRecord = (SimpleRecord) requestData;
		requestLogout(logoutRecord);
	}

	/**
	 * No fields are sent, and the argument is not read.
	 */
	protected void requestLogout(SimpleRecord logoutRequestParams)
	{
		RequestParams params = new RequestParams();
		getRequest("logout.aspx", params);
	}

	@Override
	protected Object parseResponse(int statusCode, Header[] headers, String content)
	{
		return parseLogout(statusCode, headers, content);
	}

}
