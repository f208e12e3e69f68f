/*
 * Handles the high button. It calls pressHigh only when the account type is 1, the chart is active
 * and the web service manager has an application value.
 */
package jp.co.meltalio.penguin8.ui.tabs.chart;

import android.view.View;

class HighClickListener implements View.OnClickListener {

    final ChartFragment2 fragment;

    HighClickListener(ChartFragment2 frag) {
        this.fragment = frag;
    }

    @Override
    public void onClick(View v) {
        ChartFragment2 fragment = this.fragment;

        if (fragment.quoteManager.getUserInfo().getAccountType().intValue() == 1
                && fragment.active
                && fragment.getP8WebServiceManager().hasApplicationValue()) {
            fragment.pressHigh();
        }
    }
}
