/*
 * Acts on the button index chosen in the error dialog built by BaseFragment.showDialogFragment,
 * using the fragment, error flag and failed service that it received there.
 */
package com.soldarix.lib.tabs;

import jp.co.meltalio.framework.p8.service.BaseService;
import jp.co.meltalio.framework.p8.model.Flag;
import jp.co.meltalio.framework.p8.ui.dialog.ActionDialog;
import jp.co.meltalio.framework.p8.utils.ErrorCodes;
import jp.co.meltalio.framework.p8.utils.IntCallback;

class DialogErrorCallback implements IntCallback {
    final BaseFragment fragment;
    private final Flag error;
    private final BaseService request;


    DialogErrorCallback(BaseFragment fragment, Flag flag, BaseService baseservice)
    {
        this.fragment = fragment;
        error = flag;
        request = baseservice;
        
    }

    @Override
    public void onIndexSelected(int index) {
        // The static showing flag is cleared before any early return, so that the next error can
        // open a dialog again.
        ActionDialog.setShowing(false);
        if (error.getErrorCode().equals("A00001")) {
            return;
        }

        // This is the same index-below-5 test that showDialogFragment uses to offer a retry:
        // button 0 starts the failed request again, and button 1 ends the process.
        if (fragment.getP8WebServiceManager() != null
            && fragment.getP8WebServiceManager().getIndex() < 5) {

            if (index == 0) { //Retry Again
                request.startRequest();
            } else if (index == 1) { //Cancel
                System.exit(0);
            }
        } else {
            // Past the retry limit only button 0 acts, and only for the network or invalid-data
            // codes, by pausing and restarting the screen.
            if (index == 0) {
                if (error.getErrorCode().equals("A00001")) {
                    return;
                } else if (error.getErrorCode().equals(ErrorCodes.NETWORK_ERROR_CODE)) {
                    fragment.pauseScreen();
                    fragment.restartScreen();
                } else if (error.getErrorCode().equals(ErrorCodes.INVALID_DATA_CODE)) {
                    fragment.pauseScreen();
                    fragment.restartScreen();
                }
            }
        }
        
    }
}
