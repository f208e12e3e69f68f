/*
 * Finishes a purchase request for its requester. Both outcomes dismiss the progress indicator,
 * detach the requester's callback from the request, clear the in-progress flag and unlock the
 * panel. On error the message is shown, with the generic connection error swapped for a
 * purchase-specific one. On success, any list info held by the service manager is read as a trade
 * validation and its account code message is shown.
 */
package jp.co.meltalio.penguin8.ui.tabs.chart;

import com.hirose.financial.R;

import jp.co.meltalio.framework.p8.model.Flag;
import jp.co.meltalio.framework.p8.callback.ResultCallback;
import jp.co.meltalio.penguin8.model.SessionResponse;
import jp.co.meltalio.penguin8.model.TradeValidation;

class PurchaseCallback implements ResultCallback<SessionResponse> {
    final PurchaseRequester requester;

    PurchaseCallback(PurchaseRequester requester) {
        this.requester = requester;
    }

    @Override
    public void onError(Flag flag) {
        requester.host.getHelper().dismissProgress();
        requester.purchaseRequest.removeListener(requester.callback);
        requester.inProgress = false;
        String errorMsg = flag.getErrorMessage();
        // The swap happens only when the error text exactly equals the localized connection error
        // string.
        if(requester.host.getString(R.string.message_connection_error).equals(errorMsg)){
            errorMsg = requester.host.getString(R.string.message_purchase_connection_error);
        }
        requester.showError(errorMsg);
        requester.presenter.unlockPanel();
    }

    @Override
    public void onResult(SessionResponse sessionResponse) {
        requester.host.getHelper().dismissProgress();
        requester.purchaseRequest.removeListener(requester.callback);
        requester.presenter.unlockPanel();
        requester.inProgress = false;

        Object obj = requester.serviceManager.getListInfo();

        if(obj != null){
            // The cast throws ClassCastException if the list info holds any other type.
            TradeValidation responseObj = (TradeValidation)obj;
            String errorMsg = responseObj.getAccountCodeMsg();
            requester.showError(errorMsg);
        }
    }

}
