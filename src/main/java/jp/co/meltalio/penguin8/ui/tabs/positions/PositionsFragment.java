/*
 * Hosts the positions screen. It inflates a layout with a clock and a message line, embeds a
 * PositionListFragment in embedded mode, and wires up the logout icon and the lock button. Between
 * onResume and onPause it registers a PositionsCallback, so service errors open a single
 * confirmation dialog. That dialog's DialogResultCallback then resumes polling or retries the
 * failed request. The list's updater calls updateClock after each data change.
 */
package jp.co.meltalio.penguin8.ui.tabs.positions;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.hirose.financial.R;
import com.soldarix.lib.tabs.BaseFragment;

import java.text.SimpleDateFormat;
import java.util.Locale;

import jp.co.meltalio.framework.p8.service.BaseService;
import jp.co.meltalio.framework.p8.model.Flag;
import jp.co.meltalio.framework.p8.ui.dialog.ConfirmDialog;
import jp.co.meltalio.framework.p8.utils.ErrorCodes;
import jp.co.meltalio.penguin8.quote.feed.QuoteManager;

public class PositionsFragment extends BaseFragment {
    private TextView clockMessageView;
    private PositionListFragment listFragment;
    QuoteManager serviceManager;
    private TextView clockView;
    public static PositionsFragment create() {
        PositionsFragment fragment = new PositionsFragment();
        return fragment;
    }

    /**
     * Polling stops even when a dialog is already showing. The static showedDialog flag limits the
     * screen to one error dialog at a time until DialogResultCallback clears it.
     */
    protected void showResultDialog(Flag result, BaseService<?, ?> resultCallback) {
        serviceManager.stopPolling();
        if (!showedDialog) {
            showedDialog = true;

            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.addToBackStack(null);

            final ConfirmDialog dialog = ConfirmDialog.createWithButtons(null,
                    "", getString(R.string.ok_title));

            // Network errors get a non-cancelable dialog with a fixed connection-error title.
            // Other errors show their own message as a centred title in a cancelable dialog with
            // an OK cancel button.
            if (result != null && result.getErrorCode().equals(ErrorCodes.NETWORK_ERROR_CODE)) {
                dialog.setCancelable(false);
                dialog.setTitle(getString(R.string.message_connection_error));
            } else {
                if (result != null) {
                    dialog.setTitle(result.getErrorMessage());
                }
                dialog.setCancelable(true);
                dialog.setCenterTitle(true);
                dialog.setSingleButton(false);
                dialog.setCancelText(getString(R.string.ok_title));
            }
            // The callback also receives the service, so it can retry a TradeNowRequest or
            // otherwise restart polling.
            dialog.setResultListener(new DialogResultCallback(this, dialog, resultCallback ,result));
            dialog.show(transaction, null);
        }
    }

    public void setProgressVisible(boolean flag) {
    }

    @Override
    protected boolean isNeedLogin() {
        return true;
    }

    /**
     * Shows the service clock as HH:mm:ss in US format. It does nothing until serviceManager, the
     * clock view and a current time all exist.
     */
    public void updateClock() {
        if (serviceManager != null && clockView != null) {
            if (serviceManager.getCurrentTime() != null) {
                SimpleDateFormat simleDateFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);
                String text = simleDateFormat.format(serviceManager.getCurrentTime());
                clockView.setText(text);
            }
        }
    }

    @Override
    protected void onBodyViewCreated(Bundle savedInstanceState, View bodyView) {
        super.onBodyViewCreated(savedInstanceState, bodyView);
        listFragment = PositionListFragment.newInstance(true, this);
        // A failure to attach the list fragment is swallowed, and the lock and message views below
        // are still bound to it.
        try {
            replaceFragment(listFragment, R.id.position_list_area, false);
        } catch (Exception ex) {

        }
        Button lockButton = (Button) bodyView.findViewById(R.id.position_button_lock);
        ImageView logoutView = (ImageView) bodyView.findViewById(R.id.position_logout);
        logoutView.setOnClickListener(new LogoutClickListener(this));
        ImageView imageView = (ImageView) bodyView.findViewById(R.id.position_lock);
        listFragment.bindLockViews(lockButton, imageView);
        // clockMessageView is found in onCreateBodyView; once passed here, the list uses it in
        // place of its own message view.
        listFragment.setMessageView(clockMessageView);
    }

    @Override
    protected View onCreateBodyView(LayoutInflater inflater, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.position_list_fragment, null);
        clockMessageView = (TextView) rootView.findViewById(R.id.position_message);
        clockView = (TextView) rootView.findViewById(R.id.position_clock_time);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Like the Rate and Chart screens, this screen polls the quote feed while it is shown: each
     * status response refreshes the rows, their close state and the clock.
     */
    @Override
    public void onStart() {
        super.onStart();
        ((QuoteManager) getP8WebServiceManager()).getQuoteCache().start();
    }

    @Override
    public void onStop() {
        super.onStop();
        ((QuoteManager) getP8WebServiceManager()).getQuoteCache().stop();
    }

    @Override
    public void onPause() {
        super.onPause();
        if(serviceManager!=null){
            serviceManager.setErrorListener(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        serviceManager = (QuoteManager) this.getP8WebServiceManager();
        // The error listener is reinstalled on each resume and cleared on pause, so error dialogs
        // open only while this fragment is resumed.
        serviceManager.setErrorListener(new PositionsCallback(this));
    }
}
