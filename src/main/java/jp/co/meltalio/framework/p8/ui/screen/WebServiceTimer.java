/*
 * Repeating tick of P8BaseFragment's polling timer: each run marks the timer running, restarts
 * every registered service, counts a tick and reposts itself.
 */
package jp.co.meltalio.framework.p8.ui.screen;

 class WebServiceTimer implements Runnable {
final P8BaseFragment screen;
WebServiceTimer(P8BaseFragment screen) {
	this.screen = screen;
}
				@Override
				public void run() {
					screen.mTimerRunning = true;
					screen.startAllServices();
					screen.mTimerTicks += 1;
					screen.mTimerHandler.postDelayed(screen.mTimerRunnable, screen.mTimerDelay);
					// Checked after reposting, so stopWebServiceTimer's removeCallbacks cancels
					// the run just posted.
					if (screen.mWebServices.isEmpty()) {
						screen.stopWebServiceTimer();
					}
				}
			};
