/*
 * Binds one TimeRecord to each row of the account activity list, showing the time as a formatted
 * date, the name as a transfer-type label and the memo as a signed amount. The amount is parsed
 * from the memo, colored by its sign and formatted with the decimal count from the user info.
 * maskAccountNumber then adds a currency symbol, which it also reads from the user info through
 * the owning fragment. If any step throws while binding, the fields not yet set stay blank.
 */
package jp.co.meltalio.penguin8.ui.tabs.menu;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hirose.financial.R;

import com.soldarix.lib.views.adapter.ItemViewHolder;
import jp.co.meltalio.framework.p8.model.TimeRecord;
import jp.co.meltalio.penguin8.ui.FinanceUtils;

/**
 * Row view for the account activity list
 */
class AccountActivityAdapter extends ItemViewHolder<TimeRecord> {

    /**
     * Owning fragment. It supplies the activity and the P8 web service manager, whose user info
     * gives both the currency symbol value and the number of decimals.
     */
    final AccountActivityFragment fragment;

    /**
     * Inflates the row layout once and caches its views for onBindItem.
     */
    public AccountActivityAdapter(AccountActivityFragment fragment, Context context) {
        super(context);
        this.fragment=fragment;
        inflate(R.layout.account_activity_list_item);
        itemGroup = (ViewGroup) findViewById(R.id.account_activity_group_item);
        dateTimeView = (TextView) findViewById(R.id.account_activity_date_time);
        statusView = (TextView) findViewById(R.id.account_activityr_status);
        amountView = (TextView) findViewById(R.id.account_activityr_amount);
    }

    /**
     * Row views are looked up once in the constructor, and onBindItem only rewrites their content.
     */
    private ViewGroup itemGroup;
    private TextView dateTimeView;
    private TextView statusView;
    private TextView amountView;

    /**
     * Maps codes 01 to 08 to their string resource labels, and any other non-null code gives an
     * empty label. A null code throws, and the catch in onBindItem absorbs it.
     */
    private String getTypeLabel(String transferType){
        return transferType.equals("01")?getString(R.string.tranfer_type_deposit)://預入
        transferType.equals("02")?getString(R.string.tranfer_type_withdrawal):
        transferType.equals("03")?getString(R.string.tranfer_type_purchase)://買付
        transferType.equals("04")?getString(R.string.tranfer_type_closing)://決済
        transferType.equals("05")?getString(R.string.tranfer_type_expire_in)://期限満了・消滅(入金)
        transferType.equals("06")?getString(R.string.tranfer_type_expire_out)://期限満了・消滅(出金)
        transferType.equals("07")?getString(R.string.tranfer_type_expire_at):
        transferType.equals("08")?getString(R.string.tranfer_type_canceled)://取扱キャンセル
        "";
    }

    /**
     * Puts the currency symbol for the user info value after any leading minus sign, keeping only
     * the text after the last minus. For -1,234.50 the result is a minus, the symbol, then
     * 1,234.50. Without a minus the symbol is simply prepended, and null gives an empty string.
     */
    public String maskAccountNumber(String value){
        String currencyType;
        String amount;
        String result;

        if(value == null){
            result = "";
        }else{

            int minusIndex = value.lastIndexOf("-");
            if(minusIndex==-1){
                currencyType = FinanceUtils.getCurrencySymbol(fragment.getActivity(),
                        fragment.getP8WebServiceManager().getUserInfo().getValue());

                amount = value;
                StringBuilder builder = new StringBuilder(currencyType).append(amount);
                result = builder.toString();
            }else{
                currencyType = FinanceUtils.getCurrencySymbol(fragment.getActivity(),
                        fragment.getP8WebServiceManager().getUserInfo().getValue());
                amount = value.substring(minusIndex+1);
                result = "-"+currencyType+amount;
            }
        }
        return result;
    }

    @Override
    public void onBindItem(TimeRecord timeRecord, int i) {
        // Alternates row backgrounds: positions 0, 2 and 4 use the even color, and 1, 3 and 5 use
        // the odd one.
        if (i % 2 == 0) {
            itemGroup.setBackgroundResource(R.color.row_item_even);
        } else {
            itemGroup.setBackgroundResource(R.color.row_item_odd);
        }

        // Cleared first, so that if a later step throws, this binding shows blanks rather than
        // text left from an earlier binding of the same row view.
        dateTimeView.setText("");
        statusView.setText("");
        amountView.setText("");
        try {
            dateTimeView.setText(FinanceUtils.formatDate(timeRecord.getTime(),"dd/MM/yyyy HH:mm:ss"));
            statusView.setText(getTypeLabel(timeRecord.getName()));
            // The memo must parse as a double. A negative amount is shown in red, anything else in
            // white. A parse failure lands in the catch and leaves the amount blank for this
            // binding.
            Double amount = Double.valueOf(timeRecord.getMemo());
            if(amount<0){
                amountView.setTextColor(getResources().getColor(R.color.red_color));
            }else{
                amountView.setTextColor(getResources().getColor(R.color.white));
            }
            // The memo is parsed again here, and the number of decimals comes from the user info
            // count. The formatted text goes through maskAccountNumber for its sign and symbol.
            String currencyAmount = FinanceUtils.formatWithDecimals(Double.valueOf(timeRecord.getMemo()), fragment.getP8WebServiceManager().getUserInfo().getCount());
            amountView.setText(maskAccountNumber(currencyAmount));
        } catch (Exception e) {
        }
    }

}
