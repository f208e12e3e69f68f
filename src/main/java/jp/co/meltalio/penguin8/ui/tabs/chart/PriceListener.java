/*
 * Carries chart updates from ChartFragment back into ChartFragment2. Each rate update sets the
 * rate label and the header countdown, stores high and low as the rate plus and minus the offset,
 * and formats them for display. Lock changes set the active flag and redraw the buttons.
 */
package jp.co.meltalio.penguin8.ui.tabs.chart;

import jp.co.meltalio.penguin8.ui.FinanceUtils;

class PriceListener implements ChartListener {

    final ChartFragment2 fragment;

    PriceListener(ChartFragment2 frag) {
        this.fragment = frag;
    }

    @Override
    public void onChartUpdated(String product, float rate, long start, long end, float offset) {
        fragment.rateText.setText(FinanceUtils.formatByCurrency(rate, product));
        fragment.headerFragment.updateCountdown(start, end, fragment.active, fragment.stateListener);
        // A rate of 1.2345 with an offset of 0.0005 gives a high of 1.2350 and a low of 1.2340.
        fragment.setHighRate(rate + offset);
        fragment.setLowRate(rate - offset);
        fragment.highRateText.setText(FinanceUtils.formatByCurrency(rate + offset, product));
        fragment.lowRateText.setText(FinanceUtils.formatByCurrency(rate - offset, product));
    }

    @Override
    public void onLockChanged(boolean locked) {
        fragment.active = locked;
        // On unlock the pressed flags are cleared first, so refreshButtons whitens both buttons
        // and hides both labels.
        if (!locked) {
            fragment.resetButtons();
        }
        fragment.refreshButtons();
    }
}
