/*
 * Queries cash records by building a GET to getcash.aspx from a TimedEntry2 filter and parsing the
 * reply into an ItemListRecord. Each filter field is optional and is sent only when non-null. The
 * base class's session check must pass first.
 */
package jp.co.meltalio.framework.p8.service;

import org.apache.http.Header;

import android.content.Context;

import com.loopj.android.http.RequestParams;

import java.text.SimpleDateFormat;
import java.util.Locale;

import jp.co.meltalio.framework.p8.model.ItemListRecord;
import jp.co.meltalio.framework.p8.model.TimedEntry2;

public class CashService extends BaseService
{

	public CashService(Context context)
	{
		super(context);
	}

	protected ItemListRecord parseCash(int statusCode, Header[] headers, String content)
	{
		ItemListRecord cashListRecord = new ItemListRecord();
		if (!cashListRecord.parse(content))
		{
			return null;
		}
		return cashListRecord;
	}

	@Override
	protected void processData(Object requestData)
	{
		// A null requestData passes the cast but fails at the first getter below. startRequest
		// catches that exception and only re-allows requests, so listeners hear nothing.
		TimedEntry2 cashRequestParams = (TimedEntry2) requestData;
		requestCash(cashRequestParams);
	}

	protected void requestCash(TimedEntry2 cashRequestParams)
	{

		// System dates are sent as eight digits: year, then month, then day. Execution times are
		// sent as seventeen digits, down to milliseconds. Locale.US keeps the digits ASCII
		// whatever the device locale is.
		SimpleDateFormat feedIdDate = new SimpleDateFormat("yyyyMMdd", Locale.US);
		SimpleDateFormat oldDate = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US);

		RequestParams params = new RequestParams();

		if (cashRequestParams.getSeq() != null)
		{
			params.add("seq", cashRequestParams.getSeq());
		}
		if (cashRequestParams.getStartDate() != null)
		{
			params.add("sysdatefrom", feedIdDate.format(cashRequestParams.getStartDate()));
		}
		if (cashRequestParams.getEndDate() != null)
		{
			params.add("sysdateto", feedIdDate.format(cashRequestParams.getEndDate()));
		}
		if (cashRequestParams.getExecFrom() != null)
		{
			params.add("execfrom", oldDate.format(cashRequestParams.getExecFrom()));
		}
		if (cashRequestParams.getExecTo() != null)
		{
			params.add("execto", oldDate.format(cashRequestParams.getExecTo()));
		}
		if (cashRequestParams.getCashType() != null)
		{
			params.add("cashtype", cashRequestParams.getCashType());
		}
		// count and start are sent as the toString text of their values.
		if (cashRequestParams.getCount() != null)
		{
			params.add("count", cashRequestParams.getCount().toString());
		}
		if (cashRequestParams.getStart() != null)
		{
			params.add("start", cashRequestParams.getStart().toString());
		}
		if (cashRequestParams.getSort() != null)
		{
			params.add("sort", cashRequestParams.getSort());
		}

		getRequest("getcash.aspx", params);
	}

	@Override
	protected Object parseResponse(int statusCode, Header[] headers, String content)
	{
		return parseCash(statusCode, headers, content);
	}

}
