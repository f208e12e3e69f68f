/*
 * Starts the chart's current tick request and schedules itself again on the fragment's handler one
 * second later.
 */
package jp.co.meltalio.penguin8.ui.tabs.chart;

class RefreshRunnable implements Runnable {
	final ChartFragment owner;

	RefreshRunnable(ChartFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		this.owner.request.startRequest();
		this.owner.handler.postDelayed(this.owner.refreshTask, 1000L);
	}
}
