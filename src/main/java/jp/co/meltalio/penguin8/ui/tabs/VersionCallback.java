/*
 * Answers the version request, which gates startup loading. If the reply's term code, parsed as an
 * integer, is below its termFrom value, the upgrade dialog is shown and loading stops. Otherwise
 * it starts WaitForServiceTask, resets the loaded count to 0, and sends the company info request
 * that begins the counted chain.
 */
package jp.co.meltalio.penguin8.ui.tabs;

import jp.co.meltalio.framework.p8.model.Flag;
import jp.co.meltalio.framework.p8.model.SimpleRecord;
import jp.co.meltalio.framework.p8.callback.ResultCallback;
import jp.co.meltalio.penguin8.model.TermInfoResponse;

class VersionCallback implements ResultCallback<TermInfoResponse>
{
    final TabsFragment fragment;

    VersionCallback(TabsFragment fragment) {
        this.fragment = fragment;
    }

    public void onError(Flag t) {
        this.fragment.showConnectionErrorDialog();
    }

    public void onResult(TermInfoResponse response) {

        if(Integer.parseInt(response.getTermCode()) < response.getTermFrom()) {
            fragment.showVersionUpgradeDialog();
        } else  {

            new Thread(new WaitForServiceTask(this)).start();
            fragment.getP8WebServiceManager().setIndex(0);
            SimpleRecord rec = new SimpleRecord();
            fragment.accountRequest.setRequestData(rec);
            fragment.accountRequest.startRequest();
        }
    }

}
