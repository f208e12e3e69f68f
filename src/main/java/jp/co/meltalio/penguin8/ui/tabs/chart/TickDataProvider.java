package jp.co.meltalio.penguin8.ui.tabs.chart;

import java.util.Date;

/**
 * Supplies the data shown on the chart.
 */
public interface TickDataProvider {

    /**
     * ChartView hands out its PriceChart through this interface.
     */
    String getName();

    Date getDate();

    String getDescription();
}
