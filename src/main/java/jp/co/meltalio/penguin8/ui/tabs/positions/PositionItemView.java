/*
 * Binds one RateRecord position to a list row, showing its labels, currency flags, entry and
 * current rates, amount, estimated payout, profit or loss, and close-button state. The constructor
 * inflates the row and builds a close chain. A ClosePositionClickListener sends an
 * AbandonTradeRequest, whose PositionOrderCallback writes the reply into the parent fragment's
 * message line and starts a MessageClearTimer that blanks it later. onBindItem reads the parent
 * fragment's isEmbedded, allowClose and isBusy flags, its user info and its webService quotes on
 * every bind.
 */
package jp.co.meltalio.penguin8.ui.tabs.positions;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hirose.financial.R;
import com.soldarix.lib.date.DateUtils;
import com.soldarix.lib.views.adapter.ItemViewHolder;

import jp.co.meltalio.penguin8.ui.FinanceUtils;
import jp.co.meltalio.penguin8.model.OrderDetail;
import jp.co.meltalio.penguin8.model.RateRecord;
import jp.co.meltalio.penguin8.model.TripleEntry;
import jp.co.meltalio.penguin8.request.AbandonTradeRequest;

class PositionItemView extends ItemViewHolder<RateRecord> {
    ViewGroup groupItem;
    /**
     * Holds the record most recently bound. The click listener reads it at tap time, so it is null
     * until the first bind.
     */
    RateRecord position = null;
    final PositionListFragment parentFragment;
    private TextView amountView;
    private TextView pairLabel;
    private ImageView arrowView;
    private TextView datetimeView;
    private ImageView currencyPair1View;
    private ImageView currencyPair2View;
    private TextView optypeLabel;
    private TextView rateView;
    private ImageView closeButton;
    private TextView payoutView;
    private TextView plView;
    private TextView topRateView;
    private TextView endTimeView;
    private ViewGroup topContainer;


    public PositionItemView(PositionListFragment fragment, Context context, PositionListFragment listFragment) {
        super(context);
        parentFragment = fragment;
        inflate(R.layout.position_list_item);

        groupItem = (ViewGroup) findViewById(R.id.position_group_item);
        topContainer = (ViewGroup) findViewById(R.id.position_top_container);
        topRateView = (TextView) findViewById(R.id.position_top_rate);
        pairLabel = (TextView) findViewById(R.id.position_pair_lbl);
        endTimeView = (TextView) findViewById(R.id.position_end_time);
        datetimeView = (TextView) findViewById(R.id.position_datetime);
        rateView = (TextView) findViewById(R.id.position_rate);
        amountView = (TextView) findViewById(R.id.position_amount);
        payoutView = (TextView) findViewById(R.id.position_payout);
        plView = (TextView) findViewById(R.id.position_pl);
        arrowView = (ImageView) findViewById(R.id.position_arrow);
        currencyPair1View = (ImageView) findViewById(R.id.position_currency_pair_1);
        currencyPair2View = (ImageView) findViewById(R.id.position_currency_pair_2);
        closeButton = (ImageView) findViewById(R.id.position_image_close);
        optypeLabel = (TextView) findViewById(R.id.position_optype_lbl);
        // One timer and one request object are made per row view and kept across every rebind;
        // only the position field changes when the row is recycled.
        CountDownTimer timer = new MessageClearTimer(this, 3000, 1000);
        AbandonTradeRequest orderSender = new AbandonTradeRequest(fragment.getActivity());
        orderSender.addListener(new PositionOrderCallback(this, timer));
        closeButton.setOnClickListener(new ClosePositionClickListener(this, orderSender));
    }

    @Override
    public void onBindItem(RateRecord data, int position) {
        this.position = data;
        // Option type "01" shows the binary label and "02" the anytime label. Any other code
        // leaves whatever label text the recycled row already had.
        if (this.position.optionType.equals("01")) {
            this.optypeLabel.setText(
                    this.getResources().getString(R.string.optype_binary));
        } else if (this.position.optionType.equals("02")) {
            this.optypeLabel.setText(
                    this.getResources().getString(R.string.optype_anytime));
        }
        if (this.parentFragment.isEmbedded) {
            this.topContainer.setVisibility(View.VISIBLE);
        } else {
            this.topContainer.setVisibility(View.GONE);
        }
        // This visibility is replaced further down by data.flagged whenever data is non-null. The
        // image depends only on isBusy: button_close when it is set, button_close_lock otherwise.
        if (this.parentFragment.allowClose) {
            this.closeButton.setVisibility(View.VISIBLE);
        } else {
            this.closeButton.setVisibility(View.INVISIBLE);
        }
        if (this.parentFragment.isBusy) {
            this.closeButton.setImageResource(R.drawable.button_close);
        } else {
            this.closeButton.setImageResource(R.drawable.button_close_lock);
        }
        // Rows alternate by adapter index: even indices are black and odd ones dark grey, so index
        // 3 gets DKGRAY.
        if (position % 2 == 0) {
            this.groupItem.setBackgroundColor(Color.BLACK);
        } else {
            this.groupItem.setBackgroundColor(Color.DKGRAY);
        }
        if (data != null) {
            this.topRateView.setText(data.currentRate);
            float rate = Float.parseFloat(this.position.entryRate);
            this.rateView.setText(FinanceUtils.formatByCurrency(rate, data.currencyPair));
            String endTime = "";
            // Hour, minute and second are taken from characters 8 to 13, so a value whose
            // characters there are 153045 shows 15:30:45 plus the end-time label. A null or
            // too-short value throws, the exception is swallowed, and the label is blank.
            try {
                String hour = data.displayEndTime.substring(8, 10);
                String minute = data.displayEndTime.substring(10, 12);
                String second = data.displayEndTime.substring(12, 14);
                endTime = hour + ":" + minute + ":" + second + " " + getString(R.string.end_time);
            } catch (Exception e) {}
            this.endTimeView.setText(endTime);

            // The pair is read as two three-letter codes at positions 0-3 and 3-6, so it needs at
            // least six characters.
            this.currencyPair1View.setImageResource(FinanceUtils.getCurrencyFlag(
                    data.currencyPair.substring(0, 3)));
            this.currencyPair2View.setImageResource(FinanceUtils.getCurrencyFlag(
                    data.currencyPair.substring(3, 6)));

            // For XAU or XAG, the first flag takes twice the second flag's width and the second is
            // hidden; otherwise both get the second's width. Both branches set the width because a
            // recycled row may still carry the other case's layout.
            if (data.currencyPair.substring(0, 3).equals("XAU") || data.currencyPair.substring(0, 3).equals("XAG")) {
                this.currencyPair1View.getLayoutParams().width = this.currencyPair2View.getLayoutParams().width * 2;
                this.currencyPair2View.setVisibility(View.GONE);
            } else {
                this.currencyPair1View.getLayoutParams().width = this.currencyPair2View.getLayoutParams().width;
                this.currencyPair2View.setVisibility(View.VISIBLE);
            }
            String pairText = data.currencyPair.substring(0, 3) + "/" +
                    data.currencyPair.substring(3, 6);
            this.pairLabel.setText(pairText);

            // The currency symbol comes from the user info's getValue and the number of decimals
            // from its getCount. Payout and P/L below are formatted the same way.
            double amount = Double.parseDouble(this.position.amount);
            String amountString = FinanceUtils.getCurrencySymbol(parentFragment.getActivity(),
                    parentFragment.getP8WebServiceManager().getUserInfo().getValue()) +
                    FinanceUtils.formatWithDecimals(amount, parentFragment.getP8WebServiceManager().getUserInfo().getCount());
            this.amountView.setText(amountString);

            // Unlike the end time, orderTime is sliced outside any try, so it must hold at least
            // 14 characters.
            String hour = data.orderTime.substring(8, 10);
            String minute = data.orderTime.substring(10, 12);
            String second = data.orderTime.substring(12, 14);
            String datetime = hour + ":" + minute + ":" + second;
            this.datetimeView.setText(datetime);
            // Both values stay 0.0 if any lookup or parse in the block fails. A row with missing
            // quote data then shows zero payout and a white, non-negative P/L.
            double payout = 0.0;
            double pl = 0.0;
            try {
                TripleEntry t = parentFragment.webService.findCurrency(
                        data.currencyPair);
                OrderDetail detail = parentFragment.webService.findQuoteBySymbol(
                        data.currencyPair);
                // The valuation takes the stake, option price, payout ratio and direction, the
                // quote's ticket as the current price, the entry rate, the second and third fields
                // of the currency entry, the volatility, the service clock and the expiry parsed
                // to milliseconds.
                payout = FinanceUtils.netOptionValue(amount,
                        Double.parseDouble(this.position.optionPrice),
                        Double.parseDouble(this.position.payoutRatio),
                        this.position.direction,
                        Double.parseDouble(detail.ticket),
                        Double.parseDouble(this.position.entryRate),
                        Double.parseDouble(t.second),
                        Double.parseDouble(t.third),
                        Double.parseDouble(this.position.volatility),
                        parentFragment.webService.getCurrentTime(),
                        DateUtils.parseDate(this.position.expiryTime, "yyyyMMddHHmmssSSS")
                );
                // P/L is payout minus the stake, so a payout of 1500 on an amount of 1000 gives
                // 500.
                pl = payout - Double.parseDouble(this.position.amount);
            } catch (Exception e) {
                
            }
            String payoutString = FinanceUtils.getCurrencySymbol(parentFragment.getActivity(),
                    parentFragment.getP8WebServiceManager().getUserInfo().getValue()) +
                    FinanceUtils.formatWithDecimals(payout, parentFragment.getP8WebServiceManager().getUserInfo().getCount());
            this.payoutView.setText(payoutString);
            int color;
            // Negative P/L is shown in red; zero or positive P/L is shown in white.
            if (pl < 0) {
                color = this.getResources().getColor(R.color.red_color);
                this.plView.setTextColor(color);
            } else {
                color = this.getResources().getColor(R.color.white);
                this.plView.setTextColor(color);
            }
            String plText = FinanceUtils.formatWithDecimals(pl,
                    parentFragment.getP8WebServiceManager().getUserInfo().getCount());
            // formatSignedChange combines the currency symbol with the formatted P/L text.
            this.plView.setText(FinanceUtils.formatSignedChange(
                    FinanceUtils.getCurrencySymbol(parentFragment.getActivity(),
                            parentFragment.getP8WebServiceManager().getUserInfo().getValue()),
                    plText
            ));
            // Direction "01", compared without case, gets the blue arrow; any other value gets the
            // red one.
            if (this.position.direction.equalsIgnoreCase("01")) {
                this.arrowView.setImageResource(R.drawable.arrow_blue);
            } else {
                this.arrowView.setImageResource(R.drawable.arrow_red);
            }
            // The final visibility comes from flagged, which PositionListUpdater sets from
            // isOrderValid. INVISIBLE keeps the button's space, so row layouts line up either way.
            if (data.flagged) {
                this.closeButton.setVisibility(View.VISIBLE);
            } else {
                this.closeButton.setVisibility(View.INVISIBLE);
            }
        }
    }
}
