/*
 * Requests chart data from ddd.aspx. processData casts the request to ExtendedRecord, requestChart
 * copies each non-null field into a query parameter, and the reply is parsed into a
 * CompositeRecord on BaseService's background task. It overrides isSessionValid, so the call is
 * made even before a session exists.
 */
package jp.co.meltalio.framework.p8.service;

import org.apache.http.Header;

import android.content.Context;

import com.loopj.android.http.RequestParams;

import jp.co.meltalio.framework.p8.model.CompositeRecord;
import jp.co.meltalio.framework.p8.model.ExtendedRecord;

public class ChartService extends BaseService
{

    public ChartService(Context context)
    {
        super(context);
    }

    protected CompositeRecord parseChart(int statusCode, Header[] headers, String content)
    {
        CompositeRecord compositeChartRecord = new CompositeRecord();
        if(!compositeChartRecord.parse(content)) return null;
        return compositeChartRecord;
    }

    @Override
    protected void processData(Object requestData)
    {
        // An ExtendedRecord is required. Any other type throws ClassCastException, which
        // startRequest catches by only re-allowing requests.
        ExtendedRecord chartRecord = (ExtendedRecord) requestData;
        requestChart(chartRecord);
    }

    protected void requestChart(ExtendedRecord chartRequestParams)
    {
        RequestParams params = new RequestParams();

        if(chartRequestParams.getId() != null){
            params.add("product", chartRequestParams.getId());
        }
        // Values are joined with commas and no trailing comma, e.g. ["A","B","C"] gives "A,B,C".
        // An empty list sends "productsub" as "".
        if(chartRequestParams.getValues() != null){
            String productSub = "";
            // The first element is appended bare and each later one gets a leading comma; the
            // last-element branch adds the same text as the general branch. A null element appends
            // the text "null".
            for(int i=0; i<chartRequestParams.getValues().size(); i++){
                if(i==0){
                    productSub += chartRequestParams.getValues().get(i);
                }else if(i==(chartRequestParams.getValues().size()-1) && i>0){
                    productSub += "," + chartRequestParams.getValues().get(i);
                }else{
                    productSub += "," + chartRequestParams.getValues().get(i);
                }
            }
            params.add("productsub", productSub);
        }

        // Every field from here on is optional and is left out when null, so the server sees only
        // the keys that were set.
        if(chartRequestParams.getFieldD() != null){
            params.add("rchart", chartRequestParams.getFieldD());
        }
        if(chartRequestParams.getFieldE() != null){
            params.add("rcharttype", chartRequestParams.getFieldE());
        }
        if(chartRequestParams.getFieldF() != null){
            params.add("rchartseq", chartRequestParams.getFieldF());
        }
        if(chartRequestParams.getFieldG() != null){
            params.add("pchart", chartRequestParams.getFieldG());
        }
        if(chartRequestParams.getFieldH() != null){
            params.add("pchart2", chartRequestParams.getFieldH());
        }
        if(chartRequestParams.getFieldI() != null){
            params.add("pchart3", chartRequestParams.getFieldI());
        }
        if(chartRequestParams.getFieldJ() != null){
            params.add("pcharttype", chartRequestParams.getFieldJ());
        }
        if(chartRequestParams.getFieldK() != null){
            params.add("pchartseq", chartRequestParams.getFieldK());
        }
        if(chartRequestParams.getFieldL() != null){
            params.add("timemode", chartRequestParams.getFieldL());
        }
        if(chartRequestParams.getValue() != null) {
            params.add("lang", chartRequestParams.getValue());
        }

        // The GET goes out through the P8ApiClientNew that startRequest created, and the reply
        // comes back through onRequestSuccess.
        getRequest("ddd.aspx", params);
    }

    @Override
    protected Object parseResponse(int statusCode, Header[] headers, String content)
    {
        return parseChart(statusCode, headers, content);
    }

    /**
     * Returning true lets startRequest go ahead without a session. getRequest still attaches the
     * key whenever one is stored and key sending is enabled.
     */
    @Override
    protected boolean isSessionValid()
    {
        return true;
    }

}
