/*
 * Background runnable started by VersionCallback. It polls the manager's loaded count every 100 ms
 * until the count reaches 5, then posts ShowTabsTask to the UI thread. A null manager skips the
 * wait, and any exception is printed before falling through to the post.
 */
package jp.co.meltalio.penguin8.ui.tabs;

class WaitForServiceTask implements Runnable {
    final VersionCallback versionCallback;
    WaitForServiceTask(VersionCallback versionCallback) {
        this.versionCallback = versionCallback;
    }
    public void run() {
        try {
            if(versionCallback.fragment.getP8WebServiceManager() != null) {
                // wait until the five initial requests have completed
                while (versionCallback.fragment.getP8WebServiceManager().getIndex() < 5) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {

                        e.printStackTrace();
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        versionCallback.fragment.getActivity().runOnUiThread(new ShowTabsTask(this));


    }
}
