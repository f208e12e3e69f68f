/*
 * Answers the close-app confirmation. On a positive answer it destroys the main manager and ends
 * the process; a negative answer does nothing.
 */
package jp.co.meltalio.penguin8.ui.tabs;

import jp.co.meltalio.framework.p8.ui.dialog.ResultCallback;

class ExitListener implements ResultCallback {
    final TabsFragment fragment;
    ExitListener(TabsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean result) {
        if(result) {
            fragment.getMainManager().destroy();
            System.exit(0);
        }
    }
}
