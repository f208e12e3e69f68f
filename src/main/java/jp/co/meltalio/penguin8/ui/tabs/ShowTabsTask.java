/*
 * UI-thread end of startup: stops loading through TabsFragment.stopLoading, then sets the static
 * tabsReady flag.
 */
package jp.co.meltalio.penguin8.ui.tabs;

class ShowTabsTask implements Runnable {
    final WaitForServiceTask waitTask;
    ShowTabsTask(WaitForServiceTask waitTask) {
        this.waitTask = waitTask;
    }

    public void run() {
        waitTask.versionCallback.fragment.stopLoading();
        TabsFragment.tabsReady = true;
    }

}
