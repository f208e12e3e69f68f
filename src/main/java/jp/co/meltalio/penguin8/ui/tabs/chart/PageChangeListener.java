/*
 * Reacts to footer page changes. Selecting the position page, index 1, shows the lock views and
 * resets the host's state; any other page hides them and asks the host to show positions if in
 * landscape.
 */
package jp.co.meltalio.penguin8.ui.tabs.chart;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final ChartFooter footer;

    PageChangeListener(ChartFooter chartFooter) {
        this.footer = chartFooter;
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {
    }

    @Override
    public void onPageSelected(int i) {
        if (i == 1) {
            footer.showLock();
            footer.host.resetState();
        } else {
            footer.hideLock();
            footer.host.showPositionIfLandscape();
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
