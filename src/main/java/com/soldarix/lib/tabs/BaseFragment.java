package com.soldarix.lib.tabs;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;

import com.soldarix.lib.resources.DrawableRes;
import com.soldarix.lib.resources.StringIds;
import com.soldarix.lib.navigation.BaseBarFragment;
import com.soldarix.lib.navigation.NavigationBar;
import jp.co.meltalio.framework.p8.callback.PollingManager;
import jp.co.meltalio.framework.p8.service.BaseService;
import jp.co.meltalio.framework.p8.model.Flag;
import jp.co.meltalio.framework.p8.ui.dialog.ActionDialog;
import jp.co.meltalio.framework.p8.ui.screen.P8BaseFragment;
import jp.co.meltalio.framework.p8.utils.ErrorCodes;

/**
 * Application specific base fragment, child or children should be used in BaseActivity
 *
 */
public abstract class BaseFragment extends P8BaseFragment implements PageFragmentListener, HelperProvider {

    /**
     * Data kept across a recreation of the fragment, saved in onSaveInstanceState
     * and restored in onCreate.
     * <p/>
     * This is useful for setting adapters to listviews and don't want to refresh
     * after a rotation happen
     */
    private Parcelable mBackupData;

    private BaseActivity mMainActivity;

    /**
     * Keep data to be saved in onSaveInstanceState of this fragment, the data
     * must be Parcelable
     *
     * @param data to backup
     */
    protected void backupData(Object data) {
        // null clears the backup. Anything not Parcelable is rejected.
        if (data == null) {
            this.mBackupData = null;
        } else if (data instanceof Parcelable) {
            this.mBackupData = (Parcelable) data;
        } else {
            throw new IllegalArgumentException("Your data must be Parcelable");
        }
    }

    /**
     * Grab the backed up data for this fragment
     *
     * @return the backed up data
     */
    protected Object getBackedUpData() {
        return mBackupData;
    }

    @Override
    public DialogManager getHelper() {
        return mMainActivity.getHelper();
    }

    @Override
    public BaseActivity getMainActivity() {
        return mMainActivity;
    }

    @Override
    public AppManager getMainManager() {
        return mMainActivity.getMainManager();
    }

    /**
     * Allow for Nested navigation bars, if you need to get the correct navigation
     * controller that belongs to you
     *
     * @return returns your navigation bar, or if you don't have one the navigationBar
     * from the parent, or null if the parent has none.
     */
    @Override
    public NavigationBar getNavigationBar() {

        NavigationBar nav = super.getNavigationBar();

        Class<BaseBarFragment> parentClass = BaseBarFragment.class;
        // Looks only one level up. A grandparent's bar is never consulted.
        Fragment parent = getParentFragment();
        if (nav == null) {
            if (parentClass.isInstance(parent)) {
                return ((BaseBarFragment) parent).getNavigationBar();
            } else
                return null;
        } else {
            return nav;
        }

    }

    @Override
    public SettingsManager getSettings() {
        return getMainManager().getSettings();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mMainActivity = (BaseActivity) activity;
    }

    /**
     * Restores the backed up data from the saved bundle.
     *
     * @param savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasInnerProgressBar(true);
        // An existing handler is kept. One created here binds to the main looper, where
        // AdapterLoaderFragment posts its idle updater.
        if (mHandler == null)
            mHandler = new Handler();
        if (savedInstanceState != null) {
            mBackupData = savedInstanceState.getParcelable("key_backup_data");
        }
    }

    /**
     * No body fragment by default
     *
     * @return null
     */
    @Override
    protected Fragment onCreateBodyFragment() {
        return null;
    }

    /**
     * You should clean up anything for your onCreate. i you create listeners you should
     * destroy them in this method.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // From here on getHelper, getMainManager and getSettings throw NullPointerException.
        mMainActivity = null;
    }

    /**
     * Use a similar method to onCreate to perform any UI related procedures
     *
     * @param savedInstanceState
     */
    @Override
    protected void onMainViewCreated(Bundle savedInstanceState, View layoutView) {
        super.onMainViewCreated(savedInstanceState, layoutView);
    }

    /**
     * Override if you need to perform a task when you are selected as a page
     *
     * @param page represents the page number this fragment is represented by
     * @param index
     */
    @Override
    public void onPageFragmentSelected(int page, int index) {

    }

    /**
     * Override if you need to perform a task after you are de-selected as a page
     *
     * @param page represents the page number this fragment was represented by
     * @param index
     */
    @Override
    public void onPageFragmentUnSelected(int page, int index) {

    }
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A null backup leaves the key absent, so onCreate restores null.
        if (mBackupData != null && mBackupData instanceof Parcelable)
            outState.putParcelable("key_backup_data", mBackupData);
    }

    /**
     * Sets a transparent background on the main view when it has none
     */
    protected void onSetupDefaultMainViewBackground(View view) {
        if (view != null && view.getBackground() == null) {
            view.setBackgroundColor(0);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        UiUtils.hideKeyboard(getActivity());
    }

    /**
     * Shows the error dialog for a failed service request.
     * An unauthorized error logs the user out first.
     *
     * @param mService
     * @param errorFlag
     */
    @Override
    public void showDialogFragment(final BaseService<?, ?> mService, Flag errorFlag) {
        // Nothing is shown unless both errorFlag and mService are non-null.
        boolean canRetry = false;
        if (errorFlag != null && mService != null) {
            String dialogMsg = errorFlag.getErrorMessage();

            // For "A00001": returns at once when not logged in. Otherwise it logs out, swaps nav
            // item 3 to the log-in icon, restarts the screen, and then falls through to the
            // dialog.
            if (errorFlag.getErrorCode().equals("A00001")) {
                if (getP8WebServiceManager() == null || !getP8WebServiceManager().hasApplicationValue()) {
                    return;
                }
                mLogoutService.startRequest();
                // Resets the single-dialog flag so the dialog below can still be shown.
                ActionDialog.setShowing(false);
                PollingManager.saveToApplication("");

                if (getNavigationBar() != null && mHasLoginLogoutBtnOnNaviBar) {
                    Class<ImageView> imageClass = ImageView.class;
                    View rightCorner = getNavigationBar().findViewById(3);
                    if (imageClass.isInstance(rightCorner)) {
                        ((ImageView) rightCorner).setImageResource(DrawableRes.log_in);
                    }
                }

                onLogoutSuccess();
                pauseScreen();
                restartScreen();
            }

            // ActionDialog's static flag allows one error dialog at a time across fragments.
            // DialogErrorCallback clears it when an option is picked.
            if (!ActionDialog.isShowing()) {
                ActionDialog.setShowing(true);
                FragmentTransaction mFragTransaction = getFragmentManager().beginTransaction();
                mFragTransaction.addToBackStack(null);
                ActionDialog newFragment = new ActionDialog();
                String positiveText;
                String lbText;
                // 5 is the maximum number of retries
                if (getP8WebServiceManager().getIndex() < 5) {
                    newFragment.setCancelableByUser(false);
                    positiveText = getString(StringIds.reconect_title);
                    lbText = getString(StringIds.login_dialog_cancel_title);
                    if (!getP8WebServiceManager().isEnabled()) {
                        ActionDialog.setShowing(false);
                        return;
                    }
                    canRetry = true;
                } else if (errorFlag.getErrorCode().equals(ErrorCodes.NETWORK_ERROR_CODE)) {
                    newFragment.setCancelableByUser(false);
                    // This branch is reached only at 5 or more retries, so canRetry is always
                    // false here.
                    canRetry = getP8WebServiceManager().getIndex() < 5;
                    positiveText = getString(StringIds.reconect_title);
                    lbText = getString(StringIds.login_dialog_cancel_title);
                } else {
                    // Any other error at the limit gets a cancelable dialog with OK only.
                    positiveText = getString(StringIds.ok_title);
                    lbText = "";
                    newFragment.setCancelableByUser(true);
                    showedNetWorkErrorDialogAgain = false;
                }
                newFragment.setTexts(dialogMsg, positiveText, lbText, canRetry);
                newFragment.show(mFragTransaction, "DIALOG_ERROR_KEY");
                newFragment.setCallback(new DialogErrorCallback(this, errorFlag, mService));
            }
        }
    }



}
