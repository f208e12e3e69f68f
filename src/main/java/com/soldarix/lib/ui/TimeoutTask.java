/*
 * Posted by DialogHelper.showDialog for a timed progress dialog. When run, it cancels the recorded
 * dialog, which fires its cancel listener, then clears progress state through dismissProgress.
 */
package com.soldarix.lib.ui;

import com.soldarix.lib.date.Logger;

class TimeoutTask implements Runnable {
	final DialogHelper owner;

	TimeoutTask(DialogHelper owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		Logger.info(getClass().getSimpleName(),
				"Time out processing, cancel processing.mTimeOutProgressDlg=" + owner.timeoutDialog);
		if (owner.timeoutDialog != null){
			owner.timeoutDialog.cancel();
			owner.dismissProgress();
		}
	}
}
