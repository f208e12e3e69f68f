/*
 * Login screen that reads a user name and password from its inputs, stores them in preferences
 * according to two checkboxes, and sends them through LoginService. The login button runs
 * saveCredentials and then startLogin. LoginResponseListener, added to the service in onResume and
 * removed in onPause, handles the reply and calls back into showLoginError or goBackAfterLogin.
 * The static flags dialogOpen, resumedOnce and pendingRestore are shared by every instance and
 * decide whether another dialog may open and which credential loader runs on resume.
 */
package jp.co.meltalio.framework.p8.ui.dialog;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.soldarix.lib.resources.LayoutIds;
import com.soldarix.lib.resources.StringIds;
import com.soldarix.lib.resources.ViewIds;
import com.soldarix.lib.tabs.BaseFragment;
import jp.co.meltalio.framework.p8.model.AppConfig;
import jp.co.meltalio.framework.p8.model.Flag;
import jp.co.meltalio.framework.p8.model.StatusResponse;
import jp.co.meltalio.framework.p8.callback.ResultCallback;
import jp.co.meltalio.framework.p8.service.BaseService;
import jp.co.meltalio.framework.p8.service.LoginService;
import jp.co.meltalio.framework.p8.ui.screen.P8NavigationBar;
import jp.co.meltalio.framework.p8.utils.ErrorCodes;
import jp.co.meltalio.framework.p8.utils.P8Util;
import jp.co.meltalio.framework.p8.utils.PreferenceHelper;

public class LoginFragment extends BaseFragment {
    /**
     * Guards against stacking dialogs: the create-account and logout dialogs open only while it is
     * false and then set it; their callbacks, the error callbacks and onResume clear it.
     */
    static boolean dialogOpen = false;
    /*
     * True while this fragment is resumed; reset to false in onPause().
     */
    public static boolean visible = false;
    /**
     * Set on the first onResume and never cleared here, so it stays true for later instances too.
     */
    private static boolean resumedOnce = false;
    /**
     * Set when a view is destroyed, so a later resume calls loadCredentials instead of
     * restoreCredentials.
     */
    private static boolean pendingRestore = false;
    LoginService presenter;
    LoginConnectionListener loginListener;
    protected ResultCallback<StatusResponse> responseListener = new LoginResponseListener(this);
    private View rootView;
    private ImageView loginButton;
    private ImageView showDialogButton;
    private CheckBox saveUserCheck;
    private CheckBox savePasswordCheck;
    private EditText userNameInput;
    private EditText passwordInput;
    /**
     * Hold the last values read from or written to preferences; startLogin sends these, not the
     * input text.
     */
    private String savedUserName;
    private String savedPassword;

    public static LoginFragment newInstance() {
        final LoginFragment fragment = new LoginFragment();
        return fragment;
    }

    /**
     * A network error code gets the connection-error title and ConnectionErrorCallback, which can
     * restart the given service. Any other flag shows its message centred, with an OK-labelled
     * cancel button, and only hides the progress. A null flag takes the second branch without a
     * title. This path neither checks nor sets dialogOpen.
     */
    final void showLoginError(final BaseService<?, ?> service, final Flag flag) {
        final FragmentTransaction transaction = this.getFragmentManager().beginTransaction();// Get Fragment transaction
        transaction.addToBackStack(null);
        final ConfirmDialog confirmDialog = ConfirmDialog.createFull(service, "",
                this.getString(StringIds.login_dialog_cancel_title), this.getString(StringIds.reconect_title), false);
        // With cancelling off, the back key does not close this dialog.
        confirmDialog.setCancelable(false);
        if ((flag != null) && flag.getErrorCode().equals(ErrorCodes.NETWORK_ERROR_CODE)) {
            confirmDialog.setTitle(this.getString(StringIds.message_connection_error));
            confirmDialog.setResultListener(new ConnectionErrorCallback(this, service));
        } else {
            if (flag != null) {
                confirmDialog.setTitle(flag.getErrorMessage());
            }
            confirmDialog.setCenterTitle(true);

            confirmDialog.setSingleButton(false);
            confirmDialog.setCancelText(this.getString(StringIds.ok_title));
            confirmDialog.setResultListener(new DismissProgressCallback(this));
        }
        confirmDialog.show(transaction, null);
    }

    public static void setDialogOpen(final boolean open) {
        LoginFragment.dialogOpen = open;
    }

    /**
     * The flag is set before the transaction, so a second tap while the dialog is up does nothing.
     */
    final void showCreateAccountDialog() {
        if (!LoginFragment.dialogOpen) {
            LoginFragment.dialogOpen = true;
            final FragmentTransaction transaction = this.getFragmentManager().beginTransaction();
            transaction.addToBackStack(null);
            final ConfirmDialog confirmDialog = ConfirmDialog.createFull(null,
                    this.getString(StringIds.mes_open_new_account),
                    this.getString(StringIds.continue_dialog_title),
                    this.getString(StringIds.login_dialog_cancel_title), true);
            confirmDialog.setResultListener(new CreateAccountDialogCallback(this));
            confirmDialog.show(transaction, null);
        }

    }

    private void restoreCheckboxes() {
        final boolean isSaveUser = PreferenceHelper.getBooleanPref(this.getActivity(),
                "saveuser");
        if (isSaveUser) {
            PreferenceHelper.getStringPref(this.getActivity(), "username");
        }

        this.saveUserCheck.setChecked(isSaveUser);

        final boolean isSavePassword = PreferenceHelper.getBooleanPref(this.getActivity(),
                "savepassword");
        if (isSavePassword) {
            String savedPassword = PreferenceHelper.getStringPref(this.getActivity(), "password");
            savedPassword = P8Util.decryptAes(P8Util.decodeBase64(savedPassword), "PLACEHOLDER_KEY_");
        }
        this.savePasswordCheck.setChecked(isSavePassword);
    }

    /**
     * True only when both fields are non-empty and hold only ASCII letters and digits:
     * "user1"/"pass2" passes, "user_1" fails.
     */
    private boolean isInputValid() {
        final String user = this.userNameInput.getText().toString();
        final String pass = this.passwordInput.getText().toString();
        final boolean checkInputValid = !user.equals("") && !pass.equals("") && user.matches("[a-zA-Z0-9]*")
                && pass.matches("[a-zA-Z0-9]*");
        return checkInputValid;
    }

    /**
     * Shows a two-button ActionDialog under the guard, with CreateAccountCallback handling the
     * choice; setting the callback after show still works because the dialog reads it only on a
     * click.
     */
    protected void showLogoutDialog(final String message, final String okText, final String cannelText) {
        if (!LoginFragment.dialogOpen) {
            LoginFragment.dialogOpen = true;
            final FragmentTransaction dialogFt = this.getFragmentManager().beginTransaction();// Get Fragment transaction
            dialogFt.addToBackStack(null);
            final ActionDialog dialog = new ActionDialog();
            dialog.setTexts(message, okText, cannelText, true);
            dialog.show(dialogFt, "DIALOG_LOGOUT_FRAGMENT_KEY");
            dialog.setCallback(new CreateAccountCallback(this));
        }
    }

    /**
     * onResume passes null when the user is already logged in; LoginResponseListener passes the
     * login response.
     */
    protected void goBackAfterLogin(final StatusResponse data) {
        this.backToPreviousFragment(data, true);
    }

    public void setLoginListener(final LoginConnectionListener listener) {
        this.loginListener = listener;
    }

    /*
     * Reload saved user name & password from the preferences (user name, password, and check
     * buttons). If the matching save flag is false, the field is set to "".
     */
    protected void restoreCredentials() {
        // Needs bindViews to have run, since it writes into the checkbox and input views.
        final boolean isSaveUser = PreferenceHelper.getBooleanPref(this.getActivity(),
                "saveuser");
        if (isSaveUser) {
            this.savedUserName = PreferenceHelper.getStringPref(this.getActivity(), "username");
        } else {
            this.savedUserName = "";
        }
        this.saveUserCheck.setChecked(isSaveUser);
        this.userNameInput.setText(this.savedUserName);

        final boolean isSavePassword = PreferenceHelper.getBooleanPref(this.getActivity(),
                "savepassword");
        // The stored password is Base64 text of the encrypted value, so it is decoded before
        // decryption; saveCredentials does the same steps in reverse.
        if (isSavePassword) {
            this.savedPassword = PreferenceHelper.getStringPref(this.getActivity(), "password");
            this.savedPassword = P8Util.decryptAes(P8Util.decodeBase64(this.savedPassword), "PLACEHOLDER_KEY_");
        } else {
            this.savedPassword = "";
        }
        this.passwordInput.setText(this.savedPassword);
        this.savePasswordCheck.setChecked(isSavePassword);
    }

    protected void bindViews() {
        this.loginButton = (ImageView) this.rootView.findViewById(ViewIds.loginBtn);
        this.loginButton.setOnClickListener(new LoginButtonListener(this));

        this.showDialogButton = (ImageView) this.rootView.findViewById(ViewIds.loginShowDialog);

        this.showDialogButton.setOnClickListener(new ShowDialogButtonListener(this));

        this.saveUserCheck = (CheckBox) this.rootView.findViewById(ViewIds.btnSaveUser);
        this.savePasswordCheck = (CheckBox) this.rootView.findViewById(ViewIds.btnSavePwd);

        this.userNameInput = (EditText) this.rootView.findViewById(ViewIds.userName);
        this.passwordInput = (EditText) this.rootView.findViewById(ViewIds.password);
        // setFilters replaces earlier filters: the password gets only a 20-character limit, and
        // the user name gets only the letter-and-digit filter, with no length limit.
        this.passwordInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        final InputFilter filter = new AlphanumericFilter(this);
        this.userNameInput.setFilters(new InputFilter[]{filter});

        this.userNameInput.addTextChangedListener(new UserNameTextWatcher(this));

    }

    /**
     * Called from onDestroyView. With the save-user flag off it still writes the typed user name
     * to preferences, so loadCredentials can put it back later; with the save-password flag off it
     * writes an empty stored password.
     */
    public void saveUncheckedCredentials() {

        if (!PreferenceHelper.getBooleanPref(this.getActivity(), "saveuser")) {
            this.savedUserName = this.userNameInput.getText().toString();
            PreferenceHelper.setStringPref(this.getActivity(), this.savedUserName, "username");
        }
        if (!PreferenceHelper.getBooleanPref(this.getActivity(), "savepassword")) {
            this.savedPassword = this.passwordInput.getText().toString();
            String pwd = "";
            PreferenceHelper.setStringPref(this.getActivity(), pwd, "password");
        }
    }

    /*
     * Set the user name field from the preferences, whatever the save flags are; the password
     * is read from them only when it is saved.
     */
    public void loadCredentials() {
        final boolean isSaveUser = PreferenceHelper.getBooleanPref(this.getActivity(),
                "saveuser");
        this.savedUserName = PreferenceHelper.getStringPref(this.getActivity(), "username");
        this.saveUserCheck.setChecked(isSaveUser);
        this.userNameInput.setText(this.savedUserName);

        final boolean isSavePassword = PreferenceHelper.getBooleanPref(this.getActivity(),
                "savepassword");
        if (isSavePassword) {
            this.savedPassword = PreferenceHelper.getStringPref(this.getActivity(), "password");
            this.savedPassword = P8Util.decryptAes(P8Util.decodeBase64(this.savedPassword), "PLACEHOLDER_KEY_");
        }
        // With the password flag off, savedPassword is not reread, so the field gets the value the
        // fragment already held, such as the text saveUncheckedCredentials captured.
        this.passwordInput.setText(this.savedPassword);
        this.savePasswordCheck.setChecked(isSavePassword);
    }

    /**
     * Shows the progress bar, then sends the company code from resources as the version, the saved
     * user name as the session key and the saved password as the user id. saveCredentials must run
     * first so these fields match the inputs; the reply reaches responseListener.
     */
    protected void startLogin() {
        this.setDisplayProgressBar(true);
        final AppConfig data = new AppConfig();
        data.setVersion(this.getActivity().getString(StringIds.cmp_code));
        data.setSessionKey(this.savedUserName);
        data.setUserId(this.savedPassword);
        this.presenter.setRequestData(data);
        this.presenter.startRequest();

    }

    /**
     * The user name is stored whatever the save-user checkbox says, and only the flag records the
     * choice. The password is encrypted and Base64-encoded when its checkbox is checked; otherwise
     * an empty string replaces any stored one.
     */
    protected void saveCredentials() {
        PreferenceHelper.setBooleanPref(this.getActivity(), this.saveUserCheck.isChecked(),
                "saveuser");
        this.savedUserName = this.userNameInput.getText().toString();
        PreferenceHelper.setStringPref(this.getActivity(), this.savedUserName, "username");

        this.savedUserName = this.userNameInput.getText().toString();
        PreferenceHelper.setBooleanPref(this.getActivity(), this.savePasswordCheck.isChecked(),
                "savepassword");

        this.savedPassword = this.passwordInput.getText().toString();
        String pwd = "";
        if (this.savePasswordCheck.isChecked()) {
            pwd = P8Util.encodeBase64(P8Util.encryptAes(this.savedPassword, "PLACEHOLDER_KEY_"));
        }
        PreferenceHelper.setStringPref(this.getActivity(), pwd, "password");
    }

    @Override
    protected void onBodyViewCreated(final Bundle savedInstanceState, final View rootView) {
        super.onBodyViewCreated(savedInstanceState, rootView);
        if (this.getNavigationBar() != null) {
            ((P8NavigationBar) this.getNavigationBar()).initViews();
        }
        // Runs before onResume, which can then overwrite the fields through loadCredentials on a
        // recreated view.
        this.restoreCredentials();
        this.getTabsFragment().setTabsDisplayed(true, false);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setHasNavigationBar(true);
        this.setTitle(this.getString(StringIds.login_title));
        this.presenter = new LoginService(this.getActivity());
    }

    @Override
    protected View onCreateBodyView(final LayoutInflater inflater, final Bundle savedInstanceState) {
        this.rootView = inflater.inflate(LayoutIds.login_fragment, null);
        this.bindViews();
        return this.rootView;
    }

    /*
     * Save the entered values when the view is destroyed and reload them on the next resume.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.saveUncheckedCredentials();
        LoginFragment.pendingRestore = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        LoginFragment.visible = false;

        // Cancels pending requests and detaches the listener; the next onResume adds it again.
        this.presenter.cancelAll();
        this.presenter.removeListener(this.responseListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean reloaded = false;
        // On the first resume this is skipped and restoreCredentials runs below. After
        // onDestroyView sets pendingRestore, a later resume runs loadCredentials once, clears the
        // flag and skips restoreCredentials.
        if (LoginFragment.resumedOnce && LoginFragment.pendingRestore) {
            this.loadCredentials();
            LoginFragment.pendingRestore = false;
            reloaded = true;
        }
        if (!LoginFragment.resumedOnce) {
            LoginFragment.resumedOnce = true;
        }
        LoginFragment.visible = true;
        this.presenter.addListener(this.responseListener);
        // Resuming clears the dialog guard, so a guarded dialog left open no longer blocks new
        // ones.
        LoginFragment.dialogOpen = false;
        // Already logged in: notify the listener or go back

        if (this.getP8WebServiceManager().hasApplicationValue()) {
            if (this.loginListener != null) {
                this.loginListener.onConnectionChecked(true);
            } else {
                this.goBackAfterLogin(null);
            }
        }
        // Still runs after the logged-in branch, filling the inputs even while leaving the screen.
        if (!reloaded) {
            this.restoreCredentials();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
