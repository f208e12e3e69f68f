/*
 * Passes feed errors on to AccountInfoFragment's result dialog, but only while TabsFragment
 * reports no progress overlay and ready tabs; otherwise the error is dropped and no dialog
 * appears.
 */
package jp.co.meltalio.penguin8.ui.tabs.account;

import jp.co.meltalio.framework.p8.service.BaseService;
import jp.co.meltalio.framework.p8.model.Flag;
import jp.co.meltalio.penguin8.quote.feed.ErrorListener;
import jp.co.meltalio.penguin8.ui.tabs.TabsFragment;

class ResponseCallback implements ErrorListener {

    final AccountInfoFragment fragment;

    ResponseCallback(AccountInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(BaseService<?, ?> service, Flag flag) {
        if (!TabsFragment.isProgressShowing && TabsFragment.isTabsReady()) {
           fragment.showResultDialog(service, flag);
        }
    }
}
