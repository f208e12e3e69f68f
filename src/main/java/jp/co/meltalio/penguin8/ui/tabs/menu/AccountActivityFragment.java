/*
 * Shows the account activity history as a list filtered by transfer type and date range, using the
 * list, search and loading support of TradingHistoryFragment. Criteria start at the current date
 * from P8Util for both ends, with the all-types label. They are copied into the shared
 * searchParams array on every resume and come back from the search dialog through
 * SearchCriteriaListener, which calls updateSearchSummary. That method folds the array back into
 * the fields, shows a summary and reloads the list, and AccountLoadCallback, installed as
 * resultCallback, delivers the loaded records. showedDialog keeps error dialogs to one at a time.
 */
package jp.co.meltalio.penguin8.ui.tabs.menu;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.hirose.financial.R;

import java.text.ParseException;

import com.soldarix.lib.views.adapter.ItemViewHolder;
import jp.co.meltalio.framework.p8.model.Flag;
import jp.co.meltalio.framework.p8.model.TimeRecord;
import jp.co.meltalio.framework.p8.service.BaseService;
import jp.co.meltalio.framework.p8.ui.dialog.ConfirmDialog;
import jp.co.meltalio.framework.p8.ui.history.TradingHistoryFragment;
import jp.co.meltalio.framework.p8.utils.ErrorCodes;
import jp.co.meltalio.framework.p8.utils.P8Util;
import jp.co.meltalio.penguin8.ui.FinanceUtils;
import jp.co.meltalio.penguin8.views.TradingSearchFragment;

public class AccountActivityFragment extends TradingHistoryFragment {

    /**
     * Static factory; create returns the same kind of instance typed as the base class.
     */
    public static AccountActivityFragment bindViews() {
        AccountActivityFragment fragment = new AccountActivityFragment();
        return fragment;
    }

    /**
     * Current criteria. updateSearchSummary overwrites them from searchParams and onResume writes
     * them back, so choices survive a pause and resume.
     */
    String startDate;
    String endDate;
    String transferType;

    @Override
    protected boolean isSupportStartupScreen() {
        return true;
    }

    public static TradingHistoryFragment create() {
        return bindViews();
    }

    /**
     * Left empty, so this list adds no divider here.
     */
    @Override
    protected void addDivider() {
    }

    /**
     * Every call, whatever the type, builds a new row view that holds this fragment, so the row
     * can reach the activity and the user info.
     */
    @Override
    protected ItemViewHolder<TimeRecord> createItemView(int type) {
        return new AccountActivityAdapter(AccountActivityFragment.this, getActivity());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.account_activity_fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.account_activity_title);
        startDate = P8Util.getCurrentDate();
        endDate = P8Util.getCurrentDate();
        // The all-types label doubles as the criteria value that means no type filter;
        // updateSearchSummary compares against it.
        transferType = getString(R.string.tranfer_type_all);
        // Loaded records and load errors both come back through AccountLoadCallback.
        resultCallback = new AccountLoadCallback(AccountActivityFragment.this);
    }

    @Override
    public void onPause() {
        super.onPause();
        setDisplayProgressBar(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Index 0 is the transfer type, 1 the start date and 2 the end date; the search dialog and
        // updateSearchSummary use the same order.
        searchParams = new String[]{transferType, startDate, endDate};
        resetList();
    }

    @Override
    public void showSearchDialog() {
        // Any earlier search dialog with the same tag is removed in the same transaction, so only
        // one is shown.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();

        Fragment prev = getFragmentManager().findFragmentByTag("DIALOG_SEARCH");
        if (prev != null) {
            transaction.remove(prev);
        }
        transaction.addToBackStack(null);

        TradingSearchFragment dialog = new TradingSearchFragment();
        // Seeded with the current criteria so the dialog opens on them.
        dialog.setInitialValues(searchParams, 2);

        dialog.show(transaction, "DIALOG_SEARCH");
        // The chosen criteria come back to SearchCriteriaListener, which stores them in
        // searchParams and calls updateSearchSummary.
        dialog.setResultListener(new SearchCriteriaListener(AccountActivityFragment.this));

    }

    @Override
    protected void updateSearchSummary() {
        String currentSearch = "";

        // A non-empty array must have at least three entries, and an empty entry keeps the current
        // field value.
        if (searchParams != null && searchParams.length > 0) {

            if (!TextUtils.isEmpty(searchParams[1])) {
                startDate = searchParams[1];
            }
            if (!TextUtils.isEmpty(searchParams[2])) {
                endDate = searchParams[2];
            }

            // Equal dates give a single display date and different dates give a start~end range. A
            // ParseException leaves the date part out of the summary.
            if(startDate.equals(endDate)){
                try {
                    currentSearch = new StringBuilder(currentSearch)
                            .append(FinanceUtils.toDisplayDate(startDate))
                            .append(", ").toString();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }else{
                try {
                    currentSearch = new StringBuilder(currentSearch)
                            .append(FinanceUtils.toDisplayDate(startDate))
                            .append("~")
                            .append(FinanceUtils.toDisplayDate(endDate))
                            .append(", ").toString();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            if (!TextUtils.isEmpty(searchParams[0])) {
                transferType = searchParams[0];
                // The all-types label adds nothing, and any other type is appended as text.
                // Example: range A to B with type T gives A~B, T, while all types gives A~B.
                if (transferType.equals(getString(R.string.tranfer_type_all))) {
                    currentSearch = new StringBuilder(currentSearch).toString();
                } else {
                    currentSearch = new StringBuilder(currentSearch)
                            .append(searchParams[0])
                            .append(", ").toString();
                }
            }
        }

        // Drops the trailing separator left by the last part appended.
        if (currentSearch.endsWith(", ")) {
            currentSearch = currentSearch.substring(0, currentSearch.length() - 2);
        }

        searchSummaryText.setText(currentSearch);

        // Reloads the list after every change of criteria.
        resetList();
    }

    /**
     * Only one error dialog at a time: showedDialog is set here and cleared by ErrorDialogListener
     * or CloseDialogListener when the dialog closes.
     */
    void showErrorDialog(BaseService<?, ?> service, Flag flag) {
        if(!showedDialog){
            showedDialog = true;
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.addToBackStack(null);

            ConfirmDialog dialog = ConfirmDialog.createWithButtons(service, "", getString(R.string.ok_title));

            // The network error code gets a non-cancelable dialog whose confirmation restarts the
            // given service. Any other flag, and a null flag, take the other branch, where a null
            // flag sets no title.
            if (flag != null && flag.getErrorCode().equals(ErrorCodes.NETWORK_ERROR_CODE)) {
                dialog.setCancelable(false);
                dialog.setTitle(getString(R.string.message_connection_error));

                dialog.setResultListener(new ErrorDialogListener(AccountActivityFragment.this, service));

            } else {
                if (flag != null) {
                    dialog.setTitle(flag.getErrorMessage());
                }
                dialog.setCancelable(true);
                dialog.setCenterTitle(true);
                dialog.setSingleButton(false);
                dialog.setCancelText(getString(R.string.ok_title));

                dialog.setResultListener(new CloseDialogListener(AccountActivityFragment.this));
            }

            dialog.show(transaction, null);
        }
    }

}
