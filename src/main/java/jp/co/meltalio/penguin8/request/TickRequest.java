/*
 * Loads chart ticks for the symbol given to setQuery, keeping state between calls so each request
 * continues from the last one. While fullLoad is true, requestTicks asks gettick.aspx for history
 * up to lastSeq and parseTicks parses it whole; after a full reply whose isOpen is false, later
 * calls ask getnewtick.aspx from lastSeq and updateFrom and parse only the range. Every reply also
 * updates stored price bounds that clamp the next result. parseTicks reads query, so setQuery must
 * run first.
 */
package jp.co.meltalio.penguin8.request;

import org.apache.http.Header;

import android.content.Context;
import android.util.Log;

import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.Locale;

import jp.co.meltalio.framework.p8.service.BaseService;
import jp.co.meltalio.penguin8.model.PriceHistory;
import jp.co.meltalio.penguin8.model.SymbolInfo;
import jp.co.meltalio.penguin8.model.TimedValue;

public class TickRequest extends BaseService {
    public boolean fullLoad = true;
    private SymbolInfo query;
    private String lastSeq = "";
    /**
     * Points of the last open full load, appended to the next full reply while pending is true.
     */
    private ArrayList<TimedValue> ticks;
    private int updateFrom = 0;
    private boolean pending = false;
    private float lowPrice = 0;
    private float highPrice = 0;


    public TickRequest(Context context) {
        super(context);

    }


    protected PriceHistory parseTicks(int statusCode, Header[] headerParams, String response) {


        PriceHistory rs = new PriceHistory();
        if(fullLoad){

            rs.parse(response);
            // Keeps the high at least lowPrice and, once highPrice is nonzero, the low at most
            // highPrice; the new high and low are then stored in lowPrice and highPrice for the
            // next reply.
            if(rs.highValue < lowPrice) rs.highValue = lowPrice;
            if(rs.lowValue > highPrice && highPrice != 0) rs.lowValue = highPrice;
            lowPrice = rs.highValue;
            highPrice = rs.lowValue;
            rs.rangeLabel = query.symbol;
            rs.rangeCode = query.symbolType;

            // A zero timestamp leaves lastSeq as it was, so the next request resumes from the last
            // known point.
            if(rs.lastTimestamp != 0){
                lastSeq = "" + rs.lastTimestamp;
            }
            Log.e("chart", "size " + rs.getPoints().size() + " lastseq " + lastSeq);
            // append the ticks kept back from the previous partial load
            if (pending) {
                pending = false;
                for (int x = 0; x < ticks.size(); x++) {
                    rs.getPoints().add(ticks.get(x));
                }
            }
            // A reply not marked open ends full loading; an open one keeps its points to be
            // appended to the next full reply.
            if (!rs.isOpen) {
                fullLoad = false;
            } else {
                pending = true;
                ticks = rs.getPoints();
            }
        }else {

            rs.rangeCode = query.symbolType;
            rs.rangeLabel = query.symbol;
            rs.hasData = false;
            rs.parseRange(response);
            // updateFrom moves only together with lastSeq, so both come from the same reply.
            if(rs.lastTimestamp != 0){
                lastSeq = "" + rs.lastTimestamp;
                updateFrom = rs.getStats().getRateCount();
            }
            if(rs.highValue < lowPrice) rs.highValue = lowPrice;
            if(rs.lowValue > highPrice && highPrice != 0) rs.lowValue = highPrice;
            lowPrice = rs.highValue;
            highPrice = rs.lowValue;
        }
        return rs;
    }

    @Override
    protected void handleFailure(int statusCode, Header[] headerParams, String response, Throwable error) {
        super.handleFailure(statusCode, headerParams, response, error);
    }

    @Override
    protected void processData(Object data) {
        this.requestTicks((SymbolInfo) data);

    }

    protected void requestTicks(SymbolInfo symbolInfo) {
            String request = "gettick.aspx";
            RequestParams params = new RequestParams();
            if (query != null) {
                params.add("comcode", query.symbolType);
                params.add("toseq", lastSeq);
                params.add("fromtime", query.symbolName);
                params.add("timemode", "0");
            }


            // Incremental mode drops the gettick parameters by building a fresh set; with lastSeq
            // "12345" and updateFrom 7 it sends from=12345 and updfrom=7.
            if (!fullLoad) {
                request = "getnewtick.aspx";
                params = new RequestParams();
                params.add("from", lastSeq);
                params.add("updfrom", String.valueOf(updateFrom));
            }
        if(Locale.getDefault().getLanguage().equals("zh"))
        {
            params.add("lang", "zh");        }
        else
        {
            params.add("lang", "en");        }

            Log.e("chart", "chart request " + request);

            getRequest(request, params);
    }

    @Override
    protected Object parseResponse(int statusCode,	Header[] headerParams, String result) {
        return parseTicks(statusCode, headerParams, result);
    }

    /**
     * Switches back to full loading and clears the inherited result, so the next request fetches
     * the whole history again.
     */
    public void getVersionName() {
        this.fullLoad = true;
        result = null;
    }

    @Override
    protected boolean isSessionValid() {
        return true;
    }

    // The symbol info to use to retrieve a history for
    public void setQuery(String name, String symbol, String series, String latestSeq) {
        // init the query
        query = new SymbolInfo();
        query.symbolName = name;
        query.symbol = symbol;
        query.symbolType = series;
        if(lastSeq == "") {
            lastSeq = latestSeq;

        }
    }
}
