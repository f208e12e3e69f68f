/*
 * Shows a title with an OK and a cancel button, and reports the choice through a ResultCallback.
 * The factory methods set the title, the button texts and the layout flags; onCreateView then
 * reads these fields to decide which buttons appear. An OK click can also start the request of an
 * attached BaseService. A static flag shared by all instances records whether any of these dialogs
 * is between onResume and onStop.
 */
package jp.co.meltalio.framework.p8.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldarix.lib.resources.LayoutIds;
import com.soldarix.lib.resources.StyleIds;
import com.soldarix.lib.resources.ViewIds;

import jp.co.meltalio.framework.p8.service.BaseService;
import jp.co.meltalio.framework.p8.ui.screen.P8BaseFragment;
import jp.co.meltalio.framework.p8.ui.screen.P8DialogFragment;

/**
 * DialogFragment
 */
public class ConfirmDialog extends P8DialogFragment {

	/**
	 * Static, so every instance writes the same flag: onResume sets it and onStop clears it.
	 * isShowing() reads it.
	 */
	private static boolean visible = false;
    private Context context;
    private View contentView;
    private TextView titleView;
    private Button okButton;
    private Button cancelButton;
    private ResultCallback resultListener;
    private String title;
    private BaseService<?, ?> dataSource = null;
    private String okText = "";
    private String cancelText = "";
    private boolean singleButton = false;
    private boolean centerTitle = false;
    private boolean exitOnCancel = false;
    private boolean cancelHidden = false;
    
    // Display fontsize
    private int titleSize = 18;

	/**
	 * With no OK text and singleButton false, onCreateView hides the OK button, so only the cancel
	 * button shows, labelled cancelButtonTitle.
	 */
	public static ConfirmDialog createWithTitle(String title, String cancelButtonTitle) {
		return createFull(null, title, null, cancelButtonTitle, false);
	}
	
	public static ConfirmDialog createWithButtons(BaseService<?, ?> source, String title, String okButtonTitle) {
		ConfirmDialog dialog = new ConfirmDialog();
		dialog.setDataSource(source);
		dialog.setTitle(title);
		dialog.setOkText(okButtonTitle);
		dialog.setSingleButton(false);
		// This must come after setSingleButton, which resets cancelHidden to false. In the other
		// order the OK button would be hidden instead of the cancel button.
		dialog.cancelHidden = true;
		return dialog;
	}
	
    /**
     * Create message dialog
     */
	public static ConfirmDialog createFull(BaseService<?, ?> source, String title, String okButtonTitle, String cancelButtonTitle, boolean showSingleButton) {
		ConfirmDialog dialog = new ConfirmDialog();
		dialog.setDataSource(source);
		dialog.setTitle(title);
		dialog.setOkText(okButtonTitle);
		dialog.setCancelText(cancelButtonTitle);
		dialog.setSingleButton(showSingleButton);
		return dialog;
	}
    
	public static boolean isShowing() {
		return visible;
	}
    
    /**
     * The listener gets true before the data source request starts. Dismiss is skipped when
     * getDialog() returns null.
     */
    final void onOkClicked() {
    	if (resultListener != null) resultListener.onResult(true);
    	if (dataSource != null) dataSource.startRequest();
        if (getDialog() != null) dismiss();
    }

    final void onCancelClicked() {
    	if (resultListener != null) resultListener.onResult(false);
        if (getDialog() != null) dismiss();
    }

	public void setTitleSize(int ts) {
		titleSize = ts;
	}
	
    public void setTitle(String value) {
    	title = value;
    }
    
    public void setDataSource(BaseService<?, ?> source) {
    	this.dataSource = source;
    }
   
    public void setResultListener(ResultCallback listener) {
    	resultListener = listener;
    }

    /**
     * Also clears cancelHidden, so calling this after createWithButtons brings back the layout
     * where the OK button is hidden.
     */
    public void setSingleButton(boolean value) {
    	singleButton = value;
    	cancelHidden = false;
    }
    
    public void setOkText(String value) {
    	okText = value;
    }

    public void setCenterTitle(boolean value) {
    	centerTitle = value;
    }
    
    public void setCancelText(String value) {
    	cancelText = value;
    }

    public void setExitOnCancel(boolean value) {
    	exitOnCancel = value;
    }
    
	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		LoginFragment.setDialogOpen(false);
		P8BaseFragment.setDialogShow(false);
		if (exitOnCancel) {
			System.exit(0);
		}    	
	}	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Kept for onCreateView, which inflates the layout from this context, so the fragment must
		// be attached to an activity here.
		context = getActivity();
		
		setStyle(STYLE_NO_FRAME, StyleIds.Theme_ProgressDialog);
	}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LayoutInflater inflaterX = LayoutInflater.from(context);
		contentView = inflaterX.inflate(LayoutIds.custom_dialog, null);
		
		titleView = (TextView) contentView.findViewById(ViewIds.common_dialog_title);
		okButton = (Button) contentView.findViewById(ViewIds.common_dialog_ok_btn);
		cancelButton = (Button) contentView.findViewById(ViewIds.common_dialog_cancel_btn);
		
		titleView.setText(title);
		// setTextSize with a plain number uses scaled pixels, so the default is 18sp.
		titleView.setTextSize(titleSize);	// Dialog font size
		okButton.setText(okText);
		cancelButton.setText(cancelText);
		
		if (centerTitle) {
			titleView.setGravity(Gravity.CENTER);
		}
		
		// With singleButton true both buttons stay visible. With false only one shows: the cancel
		// button is hidden when cancelHidden is set, and the OK button is hidden otherwise.
		if (!singleButton) {
			if (cancelHidden) {
				cancelButton.setVisibility(View.GONE);
				// The cast requires the OK button's parent in custom_dialog to be a LinearLayout.
				// Zeroing the right margin removes the gap left for the hidden cancel button.
				LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) okButton.getLayoutParams();
				ll.rightMargin = 0;
			} else {
				okButton.setVisibility(View.GONE);
			}
		}
		
		okButton.setOnClickListener(new OkClickListener(this));
		cancelButton.setOnClickListener(new CancelClickListener(this));

		// Touching outside the dialog does not close it, so only the buttons or a cancel such as
		// the back key end it.
		getDialog().setCanceledOnTouchOutside(false);
		return contentView;
    }
    
	@Override
	public void onResume() {
		super.onResume();
		visible = true;
	}

	@Override
	public void onStop() {
		super.onStop();
		visible = false;
	}

}
