/*
 * Shows a dialog with deposit, withdrawal, transfer and cancel buttons. Each of the first three
 * sets its request flag, shows progress and starts the AuthTokenService request. When the token
 * arrives, TransferLinkCallback appends ?token= to the environment-specific link from getLinkUrl
 * and passes it to openUrl, which starts a view intent and dismisses the dialog. Lifecycle steps
 * arrive as onDelegate* calls through DelegatingFragment: create builds the loader, create-view
 * inflates the layout, resume clears state and attaches the callback and button listeners, and
 * pause cancels requests and detaches the callback. Failures go to showErrorDialog, which shows
 * one dialog at a time.
 */
package jp.co.meltalio.penguin8.ui.tabs.menu;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.hirose.financial.R;

import jp.co.meltalio.framework.p8.model.Flag;
import jp.co.meltalio.framework.p8.model.TextRecord;
import jp.co.meltalio.framework.p8.callback.ResultCallback;
import jp.co.meltalio.framework.p8.service.AuthTokenService;
import jp.co.meltalio.framework.p8.service.BaseService;
import jp.co.meltalio.framework.p8.ui.dialog.ConfirmDialog;
import jp.co.meltalio.framework.p8.utils.ErrorCodes;

public class TransferFundsFragment extends BaseDialogFragment {

    /**
     * getLinkUrl switches on these values.
     */
    static final int TYPE_DEPOSIT = 1;
    static final int TYPE_WITHDRAWAL = 2;
    static final int TYPE_TRANSFER = 3;

    /**
     * Created in onDelegateCreate and shared by all three button listeners. Errors are reported
     * against it, so a retry restarts the token request.
     */
    AuthTokenService loader;
    /**
     * Static, so every instance shares it. It holds ?token= plus the last token text until
     * resetState clears it.
     */
    static String tokenQuery = "";

    /**
     * The click listeners set these flags and TransferLinkCallback reads them. Only resetState
     * clears them, on resume and when an error dialog closes without a retry, so every flag still
     * true when a token arrives opens its page.
     */
    boolean depositRequested = false;
    boolean withdrawalRequested = false;
    boolean transferRequested = false;

    /**
     * One instance per fragment, so removeListener on pause detaches the same object that resume
     * added.
     */
    protected ResultCallback<TextRecord> tokenCallback = new TransferLinkCallback(TransferFundsFragment.this);

    /**
     * showedDialog is set before the dialog is built and cleared by ConnectionErrorDialogListener
     * or DismissDialogListener, so errors that arrive while one dialog is open show nothing new.
     */
    void showErrorDialog(BaseService<?, ?> service, Flag flag) {
        if(!showedDialog){
            showedDialog = true;
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.addToBackStack(null);

            ConfirmDialog dialog = ConfirmDialog.createWithButtons(service, "", getString(R.string.ok_title));

            // Network errors get a non-cancelable dialog whose confirmation restarts the failed
            // service. Other errors, and a null flag, get a cancelable dialog, titled with the
            // flag's message only when there is a flag.
            if (flag != null && flag.getErrorCode().equals(ErrorCodes.NETWORK_ERROR_CODE)) {
                dialog.setCancelable(false);
                dialog.setTitle(getString(R.string.message_connection_error));

                dialog.setResultListener(new ConnectionErrorDialogListener(TransferFundsFragment.this, service));

            } else {
                if (flag != null) {
                    dialog.setTitle(flag.getErrorMessage());
                }
                dialog.setCancelable(true);
                dialog.setCenterTitle(true);
                dialog.setSingleButton(false);
                dialog.setCancelText(getString(R.string.ok_title));

                dialog.setResultListener(new DismissDialogListener(TransferFundsFragment.this));
            }

            // The dialog is shown only while the fragment is attached to an activity.
            if (getActivity() != null) {
                dialog.show(transaction, null);
            }
        }

    }

    /**
     * Chooses the link from the type and the build_env string resource, which is parsed as 1, 2 or
     * 3; a value that fails to parse keeps 1. Example: build_env 2 with TYPE_WITHDRAWAL returns
     * TESTING_WITHDRAWAL_LINK. Any other environment number or type gives an empty string.
     */
    String getLinkUrl(int type){
        Context con = getActivity();
        int environ = 1;
        try{
            String environText = con.getString(R.string.build_env);
            environ = Integer.parseInt(environText);
        }catch(Exception e){
        }
        switch(type){
            case TYPE_DEPOSIT:
                if(environ == 1){//development
                    return con.getString(R.string.DEVELOPING_DEPOSIT_LINK);
                }else if(environ == 2){//test
                    return con.getString(R.string.TESTING_DEPOSIT_LINK);
                }else if(environ == 3){//production
                    return con.getString(R.string.PRODUCTION_DEPOSIT_LINK);
                }
                break;
            case TYPE_WITHDRAWAL:
                if(environ == 1){//development
                    return con.getString(R.string.DEVELOPING_WITHDRAWAL_LINK);
                }else if(environ == 2){//test
                    return con.getString(R.string.TESTING_WITHDRAWAL_LINK);
                }else if(environ == 3){//production
                    return con.getString(R.string.PRODUCTION_WITHDRAWAL_LINK);
                }
                break;
            case TYPE_TRANSFER:
                if(environ == 1){//development
                    return con.getString(R.string.DEVELOPING_TRANSFER_LINK);
                }else if(environ == 2){//test
                    return con.getString(R.string.TESTING_TRANSFER_LINK);
                }else if(environ == 3){//production
                    return con.getString(R.string.PRODUCTION_TRANSFER_LINK);
                }
                break;
        }
        return "";
    }

    /**
     * Hands the URL to an activity that handles ACTION_VIEW, then dismisses this dialog if one
     * exists.
     */
    final void openUrl(String url){
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(i);
        if(getDialog()!=null){
            dismiss();
        }
    }

    public static TransferFundsFragment newInstance() {
        TransferFundsFragment result = new TransferFundsFragment();
        return result;
    }

    /**
     * Runs on every resume, and when an error dialog closes without a retry, so that a token query
     * or request flag from an earlier visit or a failed request cannot open a page when the next
     * token arrives.
     */
    void resetState() {
        tokenQuery = "";
        depositRequested = false;
        withdrawalRequested = false;
        transferRequested = false;
    }

    @Override
    public void onDelegateCreate(Bundle savedInstanceState) {
        // Created once per fragment. onDelegateResume and onDelegatePause attach and detach the
        // callback around it.
        loader = new AuthTokenService(getActivity());
        setStyle(2, R.style.Theme_ProgressDialog);
    }

    @Override
    public void onDelegatePause() {
        // Pending token requests are cancelled and tokenCallback is detached; onDelegateResume
        // attaches the same instance again.
        loader.cancelAll();
        loader.removeListener(tokenCallback);
    }

    @Override
    public void onDelegateResume() {
        // State is cleared before the callback is attached and the buttons are wired, so only
        // clicks made after this resume can open a page.
        resetState();
        loader.addListener(tokenCallback);

        // The buttons exist only after onDelegateCreateView, which runs before resume.
        depositButton.setOnClickListener(new DepositClickListener(TransferFundsFragment.this));

        withdrawalButton.setOnClickListener(new WithdrawalClickListener(TransferFundsFragment.this));

        transferButton.setOnClickListener(new TransferClickListener(TransferFundsFragment.this));
    }

    private View dialogView;
    /**
     * Only cancelButton is wired in onDelegateCreateView; the other three get new listeners on
     * each resume.
     */
    private Button cancelButton;
    private Button depositButton;
    private Button withdrawalButton;
    private Button transferButton;

    @Override
    public View onDelegateCreateView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        // Inflated with no parent through the activity's inflater; the inflater and container
        // passed in are not used.
        dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.transfer_funds_dialog, null);

        depositButton = (Button) dialogView.findViewById(R.id.transfer_funds_dialog_btn_deposit);
        withdrawalButton = (Button) dialogView.findViewById(R.id.transfer_funds_dialog_btn_withdrawal);
        transferButton = (Button) dialogView.findViewById(R.id.transfer_funds_dialog_btn_transfer_funds);
        cancelButton = (Button) dialogView.findViewById(R.id.transfer_funds_dialog_btn_cancel);

        cancelButton.setOnClickListener(new CancelClickListener(TransferFundsFragment.this));

        // Touching outside the dialog does not cancel it. getDialog must already return a dialog
        // when this runs.
        getDialog().setCanceledOnTouchOutside(false);

        return dialogView;
    }

}
