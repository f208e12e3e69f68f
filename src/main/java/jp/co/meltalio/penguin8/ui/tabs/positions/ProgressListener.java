/*
 * Reacts to the lock button controller created in PositionListFragment.bindLockViews. Locking sets
 * the list's isBusy flag and unlocking clears it; each change refreshes the list so rows redraw
 * their close-button images.
 */
package jp.co.meltalio.penguin8.ui.tabs.positions;

import jp.co.meltalio.penguin8.ui.UnlockCallback;

class ProgressListener implements UnlockCallback {
    final PositionListFragment fragment;

    ProgressListener(PositionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUnlock() {
        this.fragment.isBusy = false;
        this.fragment.refresh();
    }

    @Override
    public void onLock() {
        this.fragment.isBusy = true;
        this.fragment.refresh();
    }
}
