package jp.co.meltalio.penguin8.request;

import org.apache.http.Header;

import android.content.Context;

import com.loopj.android.http.RequestParams;

import java.text.SimpleDateFormat;
import java.util.Locale;

import jp.co.meltalio.framework.p8.service.BaseService;
import jp.co.meltalio.penguin8.model.HoldingListResponse;
import jp.co.meltalio.penguin8.model.PaymentInfo;

public class TradeListRequest extends BaseService {

    public TradeListRequest(Context context) {
        super(context);

    }


    protected HoldingListResponse parseTrades(int statusCode, Header[] headerParams, String response) {


        HoldingListResponse rs = new HoldingListResponse();
        Boolean result = rs.parse(response);
        if (result != Boolean.TRUE) {
            return null;
        }

        return rs;
    }

    @Override
    protected void processData(Object data) {
        this.requestTrades((PaymentInfo) data);

    }

    protected void requestTrades(PaymentInfo filter) {
        RequestParams params = new RequestParams();

        // Both formats use Locale.UK so the digits do not depend on the device locale. They are
        // local, so no SimpleDateFormat state is shared between calls. yyyyMMdd gives 8 digits and
        // yyyyMMddHHmmssSSS gives 17.
        SimpleDateFormat formatterSys = new SimpleDateFormat("yyyyMMdd", Locale.UK);
        SimpleDateFormat formatterExr = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.UK);

        // Each filter is added only when its getter is non-null. A null getter means no constraint
        // on that field.
        if(filter.getName6() != null) {
            params.add("seq", filter.getName6());

        }

        // The system-date range is sent at day precision. The exercise and trade ranges further
        // down use 17-digit millisecond stamps.
        if(filter.getStartDate() != null) {
            params.add("sysdatefrom", formatterSys.format(filter.getStartDate()));

        }

        if(filter.getEndDate() != null) {
            params.add("sysdateto", formatterSys.format(filter.getEndDate()));

        }

        // Mapping used here: email goes as productcode, phone as comcode.
        if(filter.getEmail() != null) {
            params.add("productcode", filter.getEmail());

        }
        if(filter.getPhone() != null) {
            params.add("comcode", filter.getPhone());

        }
        if(filter.getCreatedDate() != null) {
            params.add("exercdatefrom", formatterExr.format(filter.getCreatedDate()));

        }
        if(filter.getUpdatedDate() != null) {
            params.add("exercdateto", formatterExr.format(filter.getUpdatedDate()));

        }
        if(filter.getExpireDate() != null) {
            params.add("tradedatefrom", formatterExr.format(filter.getExpireDate()));

        }
        if(filter.getPaidDate() != null) {
            params.add("tradedateto", formatterExr.format(filter.getPaidDate()));

        }
        // Mapping used here: address1 goes as optype, address2 as tradetype, zip code as
        // tradestatus.
        if(filter.getAddress1() != null) {
            params.add("optype", filter.getAddress1());

        }
        if(filter.getAddress2() != null) {
            params.add("tradetype", filter.getAddress2());

        }
        if(filter.getZipCode() != null) {
            params.add("tradestatus", filter.getZipCode());

        }
        if(filter.getAddress1() != null) {
            params.add("tradetype", filter.getAddress2());

        }
        // Age and count are sent as text, as count and start.
        if(filter.getAge() != null) {
            params.add("count", filter.getAge().toString());

        }
        if(filter.getCount() != null) {
            params.add("start", filter.getCount().toString());

        }
        if(filter.getMemo() != null) {
            params.add("sort", filter.getMemo());

        }

        getRequest("gettrade_v2.aspx", params);
    }

    @Override
    protected Object parseResponse(int statusCode,	Header[] headerParams, String result) {
        return parseTrades( statusCode, headerParams, result);

    }

    @Override
    protected boolean isSessionValid() {
        return true;
    }
}
