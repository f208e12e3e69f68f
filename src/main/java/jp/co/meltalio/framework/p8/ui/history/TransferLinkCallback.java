/*
 * Handles the reply to TransferFragment's request. On success it opens the browser at a base URL
 * chosen by build environment, with the returned text appended as the token parameter. On error it
 * shows the error dialog. Progress is dismissed in both cases.
 */
package jp.co.meltalio.framework.p8.ui.history;

import android.content.Intent;
import android.net.Uri;

import com.soldarix.lib.resources.StringIds;
import jp.co.meltalio.framework.p8.callback.ResultCallback;
import jp.co.meltalio.framework.p8.model.Flag;
import jp.co.meltalio.framework.p8.model.TextRecord;

class TransferLinkCallback implements ResultCallback<TextRecord> {
    final TransferFragment owner;

    TransferLinkCallback(TransferFragment host) {
        this.owner = host;
    }

    @Override
    public void onResult(TextRecord data) {
        owner.getHelper().dismissProgress();
        String baseUrl = "";
        // 1 = development, 2 = staging, 3 = production
        int envType = 1;
        try {
            // A build_env value that is not a number keeps the default of 1. A number outside 1 to
            // 3 leaves the base empty, so the URL is only "?token=" followed by the text.
            envType = Integer.parseInt(owner.getActivity().getString(StringIds.build_env));
        } catch (Exception ignored) {
        }
        if (envType == 1) {
            baseUrl = owner.getActivity().getString(StringIds.DEVELOPMENT_TRANSFER_URL);
        } else if (envType == 2) {
            baseUrl = owner.getActivity().getString(StringIds.STAGING_TRANSFER_URL);
        } else if (envType == 3) {
            baseUrl = owner.getActivity().getString(StringIds.PRODUCTION_TRANSFER_URL);
        }
        String finalUrl = baseUrl + "?token=" + data.getText();
        Intent openBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse(finalUrl));
        owner.startActivity(openBrowser);
    }

    @Override
    public void onError(Flag err) {
        owner.getHelper().dismissProgress();
        owner.showDialogFragment(owner.transferService, err);
    }
}
