/*
 * Routes errors reported by the QuoteManager to PositionsFragment.showResultDialog, passing both
 * the failing service and its error flag. The fragment installs it in onResume and removes it in
 * onPause.
 */
package jp.co.meltalio.penguin8.ui.tabs.positions;

import jp.co.meltalio.framework.p8.service.BaseService;
import jp.co.meltalio.framework.p8.model.Flag;
import jp.co.meltalio.penguin8.quote.feed.ErrorListener;

class PositionsCallback implements ErrorListener {
    final PositionsFragment fragment;

    PositionsCallback(PositionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(BaseService<?, ?> service, Flag result) {
        fragment.showResultDialog(result, service);
    }
}
