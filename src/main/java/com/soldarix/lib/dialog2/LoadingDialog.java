/*
 * Progress dialog with its own centred layout, whose message and background can be set either
 * before or after the dialog is created. Before onCreate the views do not exist yet, so setMessage
 * and setBackground only store their values. onCreate installs the layout and then applies
 * whatever values were stored.
 */
package com.soldarix.lib.dialog2;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.soldarix.lib.res.IdRes;
import com.soldarix.lib.res.LayoutRes;
import com.soldarix.lib.res.ResourceIds;

public class LoadingDialog extends ProgressDialog {

	private String message = null;
	/**
	 * The value -1 means no background was chosen; onCreate applies the stored value only when it
	 * is zero or greater.
	 */
	private int background = -1;

	public LoadingDialog(Context context) {
		this(context, true);
	}

	/**
	 * When isClearDim is true the clear theme is used; when it is false the dim theme is used.
	 */
	public LoadingDialog(Context context, boolean isClearDim) {
		super(context,
				isClearDim ? ResourceIds.DialogTransparentInClear
						: ResourceIds.DialogTransparentInDim);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

	}

	public void setBackground(int resource) {
		background = resource;
		// This lookup returns null until onCreate has set the content view, and in that case only
		// the stored value changes.
		View mainLayout = findViewById(IdRes.main_layout);
		if (mainLayout != null) {
			mainLayout.setBackgroundResource(resource);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getWindow().setGravity(Gravity.CENTER);
		setContentView(LayoutRes.progress_dlg_main);
		if (message != null) {
			setMessage(message);
		}
		if (background >= 0) {
			setBackground(background);
		}
	}

	@Override
	public void setMessage(CharSequence message) {
		// The stored copy keeps only the plain text; the view below gets the text as passed.
		this.message = message == null ? null : message.toString();
		TextView txtMessage = (TextView) findViewById(IdRes.txt_message);
		if (txtMessage != null) {
			txtMessage.setText(message);
		}
	}
}
