/*
 * Requests price-chart data. processData casts the request to DetailRecord, and requestPriceChart
 * checks six mandatory fields, then sends them with up to three optional ones in a GET to
 * getpricechart.aspx. The reply is parsed into a TrackBlock. No session is needed, because
 * isSessionValid returns true.
 */
package jp.co.meltalio.framework.p8.service;

import org.apache.http.Header;

import android.content.Context;

import com.loopj.android.http.RequestParams;

import jp.co.meltalio.framework.p8.model.DetailRecord;
import jp.co.meltalio.framework.p8.model.Flag;
import jp.co.meltalio.framework.p8.model.TrackBlock;
import jp.co.meltalio.framework.p8.utils.ErrorCodes;
import com.soldarix.lib.resources.StringIds;

public class PriceChartService extends BaseService {

	public PriceChartService(Context context) {
		super(context);
	}

	protected TrackBlock parsePriceChart(int statusCode, Header[] headers, String content) {
		TrackBlock priceChartList = new TrackBlock();
                if(!priceChartList.parse(content)) return null;
		return priceChartList;
	}

	@Override
	protected void processData(Object requestData) {
		DetailRecord priceChartRecord = (DetailRecord) requestData;
		requestPriceChart(priceChartRecord);
	}

	protected void requestPriceChart(DetailRecord priceChartRequestParams) {

		RequestParams params = new RequestParams();

                // If any of the six is null, nothing is sent and listeners get an
                // INVALID_REQUEST_CODE error with the invalid-request message instead of a result.
                if(priceChartRequestParams.getCode() == null || priceChartRequestParams.getLabel() == null
                        || priceChartRequestParams.getSummary() == null || priceChartRequestParams.getDescription() == null
                        || priceChartRequestParams.getUnit() == null || priceChartRequestParams.getRemark() == null){
                    Flag error = new Flag();
                    error.setErrorCode(ErrorCodes.INVALID_REQUEST_CODE);
                    error.setErrorMessage(context.getString(StringIds.message_invalid_request));
                    notifyError(error);
                }else{
                    // Getter names differ from their parameters: code feeds productsub, label
                    // feeds tradetype, summary feeds pricetype, description feeds type, unit feeds
                    // fromtime, and remark feeds toseq.
                    params.add("productsub", priceChartRequestParams.getCode());
                    params.add("tradetype", priceChartRequestParams.getLabel());
                    params.add("pricetype", priceChartRequestParams.getSummary());
                    params.add("type", priceChartRequestParams.getDescription());
                    params.add("fromtime", priceChartRequestParams.getUnit());
                    params.add("toseq", priceChartRequestParams.getRemark());
                    // The three optional fields are skipped when null. count and timemode are sent
                    // as the toString text of getCount and getReference.
                    if (priceChartRequestParams.getValue() != null) {
                            params.add("lang", priceChartRequestParams.getValue());
                    }
                    if (priceChartRequestParams.getCount() != null) {
                            params.add("count", priceChartRequestParams.getCount().toString());
                    }
                    if (priceChartRequestParams.getReference() != null) {
                            params.add("timemode", priceChartRequestParams.getReference().toString());
                    }
                    // Reached only on the valid branch, so a rejected request never goes to the
                    // network.
                    getRequest("getpricechart.aspx", params);
                }
                
	}

	@Override
	protected Object parseResponse(int statusCode, Header[] headers, String content) {
		return parsePriceChart(statusCode, headers, content);
	}

	@Override
	protected boolean isSessionValid() {
		return true;
	}

}
