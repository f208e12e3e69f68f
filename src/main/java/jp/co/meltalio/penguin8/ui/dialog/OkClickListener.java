/*
 * Handles the OK button of ConfirmDialog. It starts the dialog's request if there is one, reports
 * true to its listener, then dismisses the dialog.
 */
package jp.co.meltalio.penguin8.ui.dialog;

import android.view.View;

class OkClickListener implements View.OnClickListener
{
	final ConfirmDialog dialog;
	OkClickListener(ConfirmDialog dialog)
	{
		this.dialog = dialog;
	}

	public void onClick(View v) {
		if(dialog.request != null){
			dialog.request.startRequest();
		}
		if(dialog.listener != null)
		{
			dialog.listener.onResult(true);
		}

		dialog.dismiss();

	}

}
