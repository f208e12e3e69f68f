/*
 * Passes the outcome of the fragment's trading request back to it. A result is stored in the
 * fragment's response field and handled by onDataLoaded. An error shows a dialog through the
 * fragment, ends any pending reload with finishLoad and hides the progress bar.
 */
package jp.co.meltalio.framework.p8.ui.history;

import jp.co.meltalio.framework.p8.model.Flag;
import jp.co.meltalio.framework.p8.model.TimetableRecord;
import jp.co.meltalio.framework.p8.callback.ResultCallback;

class DataCallback implements ResultCallback<TimetableRecord> {
    final TradingDetailsFragment fragment;

    /**
     * Constructor.
     */
    DataCallback(TradingDetailsFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onResult (TimetableRecord result) {
        fragment.response = result;
        fragment.onDataLoaded ();
    }

    @Override
    public void onError (Flag f) {
        fragment.showDialogFragment (fragment.tradingService, f);
        if (fragment.reloadPending) {
            fragment.reloadPending = false;
            fragment.finishLoad ();
        }
        fragment.setDisplayProgressBar (false);
    }
}
