/*
 * Binds one TimeRecord to a list row: a background color that alternates by position, a formatted
 * date, a label for the record's type code, and the amount in red when negative or white
 * otherwise. typeLabel maps the codes "01" to "08" to string resources and returns an empty string
 * for any other code.
 */
package jp.co.meltalio.framework.p8.ui.history;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldarix.lib.resources.ColorRes;
import com.soldarix.lib.resources.LayoutIds;
import com.soldarix.lib.resources.StringIds;
import com.soldarix.lib.resources.ViewIds;
import com.soldarix.lib.views.adapter.ItemViewHolder;
import jp.co.meltalio.framework.p8.model.TimeRecord;
import jp.co.meltalio.framework.p8.utils.Logger;
import jp.co.meltalio.framework.p8.utils.P8Util;

class AccountHistoryItemView extends ItemViewHolder<TimeRecord> {
    private TextView amountText;
    private String amountValue;
    private LinearLayout container;
    private TextView dateText;
    private String dateValue;
    private TextView statusText;
    final TradingHistoryFragment owner;
    private String sortOrder;

    public AccountHistoryItemView(TradingHistoryFragment host, Context context) {
        super(context);
        this.owner = host;
        inflate(LayoutIds.menu_account_item);
        this.container = (LinearLayout) findViewById(ViewIds.llItemAccount);
        this.dateText = (TextView) findViewById(ViewIds.itemDateContent);
        this.statusText = (TextView) findViewById(ViewIds.itemTradingStatusContent);
        this.amountText = (TextView) findViewById(ViewIds.itemAmountNumber);
    }

    /**
     * Exact string match. A null code throws, which onBindItem catches and logs, leaving status
     * and amount blank.
     */
    private String typeLabel(String code) {
        if (code.equals("01")) {
            return getString(StringIds.tranfer_type_deposit);
        }
        if (code.equals("02")) {
            return getString(StringIds.tranfer_type_withdrawal);
        }
        if (code.equals("03")) {
            return getString(StringIds.tranfer_type_purchase);
        }
        if (code.equals("04")) {
            return getString(StringIds.tranfer_type_closing);
        }
        if (code.equals("05")) {
            return getString(StringIds.tranfer_type_expire_in);
        }
        if (code.equals("06")) {
            return getString(StringIds.tranfer_type_expire_out);
        }
        if (code.equals("07")) {
            return getString(StringIds.tranfer_type_expire_at);
        }
        if (code.equals("08")) {
            return getString(StringIds.tranfer_type_canceled);
        }
        return "";
    }

    @Override
    public void onBindItem(TimeRecord item, int position) {
        // Even positions get the account background and odd ones black, so rows alternate;
        // position 3, for example, is black.
        if (position % 2 == 0) {
            this.container.setBackgroundColor(getResources().getColor(ColorRes.account_background));
        } else {
            this.container.setBackgroundColor(getResources().getColor(ColorRes.black));
        }
        // Any failure (a bad date, a null type or a non-numeric amount) is logged, and the later
        // fields are left blank.
        this.dateText.setText("");
        // Clearing all three first stops a recycled row from keeping a previous record's text when
        // binding fails part way.
        this.statusText.setText("");
        this.amountText.setText("");
        try {
            this.dateValue = P8Util.formatDate(item.getTime(), 2);
            this.dateText.setText(this.dateValue);
            this.sortOrder = typeLabel(item.getName());
            this.statusText.setText(this.sortOrder);
            this.amountValue = item.getMemo();
            // The memo is parsed as a double only to pick the color: "-1500" turns the text red
            // and "0" white. The text shown comes from formatDecimal on the original string.
            if (Double.valueOf(this.amountValue).doubleValue() < 0.0d) {
                this.amountText.setTextColor(getResources().getColor(ColorRes.red_color));
            } else {
                this.amountText.setTextColor(getResources().getColor(ColorRes.white));
            }
            this.amountText.setText(P8Util.formatDecimal(this.amountValue));
        } catch (Exception ex) {
            Logger.error(TradingHistoryFragment.logTag, ex.getMessage());
        }
    }
}
