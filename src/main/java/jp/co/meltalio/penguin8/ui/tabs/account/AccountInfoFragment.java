/*
 * Shows the logged-in user's name and formatted balance on a screen that needs login, fed by the
 * QuoteManager fetched on every resume. onResume starts the loader and registers BalanceCallback,
 * which routes balance text to updateBalance, and ResponseCallback, which routes errors to
 * showResultDialog; onPause unregisters both. showResultDialog stops polling and shows one dialog
 * at a time, guarded by the static showedDialog flag that RetryDialogListener and
 * DismissDialogListener clear again.
 */
package jp.co.meltalio.penguin8.ui.tabs.account;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.hirose.financial.R;
import com.soldarix.lib.tabs.BaseFragment;

import jp.co.meltalio.framework.p8.service.BaseService;
import jp.co.meltalio.framework.p8.model.Flag;
import jp.co.meltalio.framework.p8.ui.dialog.ConfirmDialog;
import jp.co.meltalio.framework.p8.utils.ErrorCodes;
import jp.co.meltalio.framework.p8.utils.PreferenceHelper;
import jp.co.meltalio.penguin8.quote.feed.QuoteManager;
import jp.co.meltalio.penguin8.ui.FinanceUtils;

public class AccountInfoFragment extends BaseFragment {

    private TextView userIdView = null;
    private TextView balanceView = null;
    private View rootView = null;
    QuoteManager webService;

    public static AccountInfoFragment newInstance() {
        final AccountInfoFragment accountInfoFragment = new AccountInfoFragment();
        return accountInfoFragment;
    }

    /**
     * The balance is the currency symbol for the user info's value followed by the result parsed
     * as a double, formatted to getCount() decimals; a null or non-numeric result is caught and
     * blanks the balance.
     */
    final void updateBalance(String result) {

        // Both views are null until onCreateBodyView has run, so early callbacks skip the update
        // instead of failing.
        if (userIdView != null) {
            userIdView.setText(PreferenceHelper.getStringPref(getActivity(), "username"));
        }

        if (balanceView != null) {
            try {
                balanceView.setText(FinanceUtils.getCurrencySymbol(getActivity(), getP8WebServiceManager().getUserInfo().getValue())
                        + FinanceUtils.formatWithDecimals(Double.valueOf(result), getP8WebServiceManager().getUserInfo().getCount()));
            } catch (Exception ex) {
                ex.printStackTrace();
                balanceView.setText("");
            }
        }
    }

    final void showResultDialog(final BaseService<?, ?> service, final Flag flag) {
        // showedDialog is static and shared by every instance, so repeated errors while a dialog
        // is open show nothing more until a listener resets it.
        if (!showedDialog) {
            showedDialog = true;
            // Polling stops while the dialog is up; only the retry path restarts the loader.
            webService.stopPolling();
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.addToBackStack(null);
            final ConfirmDialog confirmDialog = ConfirmDialog.createWithButtons(
                    service, "", getString(R.string.ok_title));

            // Network errors get a non-cancelable dialog, so the user must answer and
            // RetryDialogListener decides whether to reload.
            if (flag != null && flag.getErrorCode().equals(ErrorCodes.NETWORK_ERROR_CODE)) {
                confirmDialog.setCancelable(false);
                confirmDialog.setTitle(getString(R.string.message_connection_error));
                confirmDialog.setResultListener(new RetryDialogListener(this));
            } else {
                // With a null flag the dialog shows no error message as its title.
                if (flag != null) {
                    confirmDialog.setTitle(flag.getErrorMessage());
                }
                confirmDialog.setCancelable(true);
                confirmDialog.setCenterTitle(true);
                confirmDialog.setSingleButton(false);
                confirmDialog.setCancelText(getString(R.string.ok_title));
                confirmDialog.setResultListener(new DismissDialogListener(this));
            }
            confirmDialog.show(ft, null);
        }
    }

    private void bindViews() {
        userIdView = (TextView) rootView.findViewById(R.id.account_info_user_id);
        balanceView = (TextView) rootView.findViewById(R.id.account_info_balance);
    }

    @Override
    protected boolean isNeedLogin() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasLoginLogoutOnNaviBar(true);
        setTitle(getString(R.string.account_info_title));
    }

    @Override
    protected View onCreateBodyView(final LayoutInflater inflater, final Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.account_info_fragment_uk, null);
        bindViews();
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing both listeners keeps feed callbacks from reaching this fragment while it is
        // paused.
        webService.setErrorListener(null);
        webService.setQuoteListener(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast throws if the service manager is not a QuoteManager; it is fetched again on
        // each resume.
        webService = (QuoteManager) getP8WebServiceManager();
        // The progress bar stays visible until the first balance arrives through BalanceCallback
        // or a dialog listener hides it.
        setDisplayProgressBar(true);
        webService.startLoader();
        webService.setQuoteListener(new BalanceCallback(this));
        webService.setErrorListener(new ResponseCallback(this));
    }
}
