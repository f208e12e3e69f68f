package jp.co.meltalio.penguin8.ui.tabs.chart;

import java.util.Date;

/**
 * Reacts to state changes of the chart screen.
 */
public interface ChartStateListener {

    /**
     * @param date:`Date` the given date.
     */
    void onDateChanged(Date date);

    /**
     * ChartFragment2 uses its footer controller as this listener and passes it to the header
     * countdown.
     */
    void onShow();

    void onHide();
}
