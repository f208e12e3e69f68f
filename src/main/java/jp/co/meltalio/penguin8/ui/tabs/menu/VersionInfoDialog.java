/*
 * Shows a version information dialog built from its own layout, which its OK button closes through
 * VersionInfoOkListener.
 */
package jp.co.meltalio.penguin8.ui.tabs.menu;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.hirose.financial.R;

import jp.co.meltalio.framework.p8.ui.screen.P8DialogFragment;

public class VersionInfoDialog extends P8DialogFragment {

    public static VersionInfoDialog newInstance() {
        VersionInfoDialog result = new VersionInfoDialog();
        return result;
    }

    private View rootView;
    private Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept from onCreate so that onCreateView can inflate through it.
        this.context = getActivity();
        setStyle(2, R.style.Theme_ProgressDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated with no parent; the inflater and container passed in are not used.
        rootView = LayoutInflater.from(context).inflate(R.layout.version_info_dialog_uk, null);
        okButton = (Button) rootView.findViewById(R.id.version_infor_ok_btn);
        // Pressing OK dismisses this dialog.
        okButton.setOnClickListener(new VersionInfoOkListener(VersionInfoDialog.this));

        return rootView;
    }

    private Button okButton;

}
