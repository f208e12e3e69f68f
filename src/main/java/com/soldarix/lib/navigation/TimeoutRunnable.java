/*
 * Runnable that logs a timeout warning when run and then calls cancelProgressBar on the fragment
 * it was given.
 */
package com.soldarix.lib.navigation;

import com.soldarix.lib.date.Logger;

class TimeoutRunnable implements Runnable {
    final BaseBarFragment base;

    TimeoutRunnable(final BaseBarFragment base) {
        this.base = base;
    }

    @Override
    public void run() {
        Logger.warn(this.getClass().getSimpleName(), "Time out processing, cancel processing on base fragment.");
        base.cancelProgressBar();
    }
}
