/*
 * Handles the landscape position button; each click toggles the visibility of the fragment's chart
 * footer.
 */
package jp.co.meltalio.penguin8.ui.tabs.chart;

import android.view.View;

class PositionClickListener implements View.OnClickListener {

    final ChartFragment2 fragment;

    PositionClickListener(ChartFragment2 frag) {
        this.fragment = frag;
    }

    @Override
    public void onClick(View v) {
        fragment.controller.toggleVisibility();
    }
}
