/*
 * Declares three no-argument hooks for chart start, stop and clear events.
 */
package jp.co.meltalio.penguin8.ui.tabs.chart;

public interface ChartCallback
{
	public void onStart();
	public void onStop();
    public void onClear();
}
