/*
 * Declares callbacks for chart data updates and for changes in the lock state.
 */
package jp.co.meltalio.penguin8.ui.tabs.chart;

/**
 * Receiver for chart events
 */
public interface ChartListener {

    void onChartUpdated(String trailingPrice, float proceed, long yesterday, long startPoint, float endPoint);

    void onLockChanged(boolean locked);
}
