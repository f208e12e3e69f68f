/*
 * Fourth counted step of startup. It stores the name-value list in the web service manager, bumps
 * the loaded count and, unless the error dialog is up, starts the product request answered by
 * SettingsCallback.
 */
package jp.co.meltalio.penguin8.ui.tabs;

import jp.co.meltalio.framework.p8.model.Flag;
import jp.co.meltalio.framework.p8.model.NameValueListRecord;
import jp.co.meltalio.framework.p8.callback.ResultCallback;

class PositionCallback implements ResultCallback<NameValueListRecord>
{
    final TabsFragment fragment;

    PositionCallback(TabsFragment fragment) {
        this.fragment = fragment;
    }

    public void onResult(NameValueListRecord rec)
    {
        fragment.getP8WebServiceManager().setListInfo(rec);
        fragment.getP8WebServiceManager().setIndex(fragment.getP8WebServiceManager().getIndex() + 1);

        if(!fragment.showedDialog) {
            fragment.rateRequest.startRequest();
        }
    }

    public void onError(Flag t) {
        this.fragment.showConnectionErrorDialog();
    }
}
