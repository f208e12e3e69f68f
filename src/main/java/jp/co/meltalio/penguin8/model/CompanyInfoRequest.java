/*
 * Sends a GET to "getcom.aspx" with an optional lang parameter and turns the reply into a
 * FlaggedListResponse. processData is the entry point, and parseResponse hands the reply to
 * parseStatus.
 */
package jp.co.meltalio.penguin8.model;

import org.apache.http.Header;

import android.content.Context;

import com.loopj.android.http.RequestParams;

import java.util.Locale;

import jp.co.meltalio.framework.p8.model.SimpleRecord;
import jp.co.meltalio.framework.p8.service.BaseService;

/**
 * Requests company information through "getcom.aspx". The record passed to processData supplies
 * the requested language.
 */
public class CompanyInfoRequest extends BaseService{

	public CompanyInfoRequest(Context context) {
		super(context);
	}

	protected FlaggedListResponse parseStatus(int statusCode, Header[] headers,
			String response) {
		final FlaggedListResponse model = new FlaggedListResponse();
		// A reply that FlaggedListResponse cannot parse yields null instead of a model.
		if (model.parse(response)) {
			return model;
			
		} else {
			return null;
		}
	}

	@Override
	protected boolean isSessionValid() {
		return true;
	}

	@Override
	protected void processData(Object obj) {
		// obj must be a SimpleRecord; anything else throws ClassCastException here.
		requestCompanyInfo((SimpleRecord)obj);
	}

	protected void requestCompanyInfo(SimpleRecord req) {
		RequestParams params = new RequestParams();
		String language = Locale.getDefault().getLanguage();
		// A "zh" device locale takes precedence over the record's value. Otherwise lang comes from
		// req.getValue(), and it is left out when that value is null.
		if(language.equals("zh")){
	        params.add("lang", "zh");
		}else{
			if(req.getValue() != null){
				params.add("lang", req.getValue());
			}
		}
			
		getRequest("getcom.aspx", params);
	}

	@Override
	protected Object parseResponse(int statusCode, Header[] headers,
			String response) {
		return parseStatus(statusCode, headers, response);
	}
	

}
