/*
 * AdapterLoaderFragment.onScrollStateChanged posts this 500 ms after scrolling goes idle. It
 * passes the parked pendingData to onListDataLoaded, which applies it and clears it through
 * finishLoad.
 */
package com.soldarix.lib.tabs;

import com.soldarix.lib.date.Logger;

class IdleUpdateRunnable implements Runnable {
    final AdapterLoaderFragment fragment;

    IdleUpdateRunnable(AdapterLoaderFragment fragment)
    {
        this.fragment = fragment;
        
    }

    @Override
    public void run() {
        Logger.info(AdapterLoaderFragment.TAG, "User has idled scrolling listview, we update Listdata now");
        if (fragment.pendingData != null)
            fragment.onListDataLoaded(fragment.pendingData);
        
    }
}
