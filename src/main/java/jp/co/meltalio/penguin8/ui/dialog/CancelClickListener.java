/*
 * Handles the cancel button of ConfirmDialog. It reports false to the dialog's listener, then
 * finishes the whole activity while the splash is showing, and otherwise just dismisses the
 * dialog.
 */
package jp.co.meltalio.penguin8.ui.dialog;

import android.view.View;

import jp.co.meltalio.penguin8.ui.tabs.TabsFragment;

class CancelClickListener implements View.OnClickListener
{
	final ConfirmDialog dialog;
	CancelClickListener(ConfirmDialog dialog)
	{
		this.dialog = dialog;
	}

	public void onClick(View v){

		if(dialog.listener != null)
		{
			dialog.listener.onResult(false);
		}

		if(TabsFragment.isProgressShowing){
			dialog.getActivity().finish();
		}else
		{
			dialog.dismiss();
		}
	}

}
