/*
 * A frameless confirmation dialog fragment with a title and OK and cancel buttons whose labels
 * come from the constructor. onCreate captures the host activity and sets the style. onCreateView
 * inflates the layout through that activity, fills in the texts and attaches OkClickListener and
 * CancelClickListener, which read the package-private listener and request fields. OK starts the
 * request, when one is set, before notifying the listener. setListener must be called before a
 * click for the result to be reported.
 */
package jp.co.meltalio.penguin8.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.hirose.financial.R;
import jp.co.meltalio.framework.p8.service.BaseService;
import jp.co.meltalio.framework.p8.ui.screen.P8DialogFragment;

@SuppressLint("ValidFragment")
public class ConfirmDialog extends P8DialogFragment{
	private Context activity;
	private View dialogView;
	ConfirmListener listener;
	/**
	 * Optional; when null, OK skips sending any request.
	 */
	BaseService<?, ?> request = null;
	private String title;
	private String okText = "";
	private String cancelText = "";
	private boolean showOkButton = true;

	private TextView titleView;
	private Button okButton;
	private Button cancelButton;

	public ConfirmDialog(BaseService<?, ?> request, String title, String okText, String cancelText, boolean showOk){
		this.request = request;
		this.title = title;
		this.okText = okText;
		this.cancelText = cancelText;
		this.showOkButton  = showOk;
	}

	public void setListener(ConfirmListener listener)
	{
		this.listener = listener;
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        activity = getActivity();
        setStyle(STYLE_NO_FRAME, R.style.Theme_ProgressDialog);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The back key cannot dismiss the dialog, and together with the outside-touch setting
		// below this leaves the two buttons as the only way to close it.
		this.setCancelable(false);

		LayoutInflater activityInflater = LayoutInflater.from(activity);
        dialogView = activityInflater.inflate(R.layout.custom_dialog, null);
        titleView = (TextView)dialogView.findViewById(R.id.common_dialog_title);
        okButton = (Button)dialogView.findViewById(R.id.common_dialog_ok_btn);
        cancelButton = (Button)dialogView.findViewById(R.id.common_dialog_cancel_btn);
        titleView.setText(title);
        okButton.setText(okText);
        cancelButton.setText(cancelText);
        // With the OK button gone, the dialog offers only cancel.
        if(!showOkButton){
        	okButton.setVisibility(View.GONE);
        }


        okButton.setOnClickListener(new OkClickListener(this));
        cancelButton.setOnClickListener(new CancelClickListener(this));
        getDialog().setCanceledOnTouchOutside(false);
		return dialogView;
	}


}
