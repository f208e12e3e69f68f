/*
 * Receives the rate sample list from the quote feed and stores it on the ChartView, which passes
 * it to the chart drawing on its next onDraw.
 */
package jp.co.meltalio.penguin8.ui.tabs.chart;

import jp.co.meltalio.penguin8.model.RateRecord;
import jp.co.meltalio.penguin8.quote.feed.ListObserver;

import java.util.ArrayList;

class ChartDataListener implements ListObserver {

    final ChartView chartView;

    ChartDataListener(ChartView view) {
        this.chartView = view;
    }

    @Override
    public void onItemsChanged(ArrayList<RateRecord> data) {
        this.chartView.priceSamples = data;
    }
}
