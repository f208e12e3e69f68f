/*
 * Handles a tap on a position row's close button. The request goes out only when the list
 * fragment's isBusy flag is set and the status record's end value is 1. It then builds a
 * FieldBundle from the row's current position and the latest quote for that currency pair, and
 * sends it through the AbandonTradeRequest that the row created, whose callback reports the
 * outcome.
 */
package jp.co.meltalio.penguin8.ui.tabs.positions;

import android.view.View;

import jp.co.meltalio.framework.p8.model.DateRecord;
import jp.co.meltalio.penguin8.ui.FinanceUtils;
import jp.co.meltalio.penguin8.model.FieldBundle;
import jp.co.meltalio.penguin8.model.OrderDetail;
import jp.co.meltalio.penguin8.request.AbandonTradeRequest;

class ClosePositionClickListener implements View.OnClickListener {
    final PositionItemView item;
    private final AbandonTradeRequest orderSender;

    ClosePositionClickListener(PositionItemView item, AbandonTradeRequest request) {
        this.item = item;
        this.orderSender = request;
    }

    @Override
    public void onClick(View v) {
        if (item.parentFragment.isBusy) {
            DateRecord r = item.parentFragment.webService.getStatusInfo();
            // If either check fails, the tap does nothing: no request is sent and no message is
            // shown.
            if (r.getEnd().intValue() == 1) {
                OrderDetail order = item.parentFragment.webService.findQuoteBySymbol(item.position.currencyPair);
                FieldBundle data = new FieldBundle();
                data.seq = item.position.positionId;
                data.rateSeq = order.kind;
                // The quote's update time is sent as a 14-character yyyyMMddHHmmss string, and the
                // quote's kind and ticket go with it.
                data.rateTime = FinanceUtils.formatDate(order.updatedAt, "yyyyMMddHHmmss");
                data.rate = order.ticket;
                orderSender.setRequestData(data);
                orderSender.startRequest();
            }
        }
    }
}
