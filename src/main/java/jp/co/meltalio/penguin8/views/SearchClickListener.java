/*
 * Search button handler for TradingSearchFragment. It collects the entered values and checks the
 * start and end dates; only when neither check fails does it report the values to resultListener
 * and dismiss. A failed check shows a message dialog and leaves the search open.
 */
package jp.co.meltalio.penguin8.views;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.hirose.financial.R;
import com.soldarix.lib.date.DateUtils;
import jp.co.meltalio.framework.p8.ui.dialog.ConfirmDialog;
import jp.co.meltalio.penguin8.ui.FinanceUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

class SearchClickListener implements View.OnClickListener {


	SearchClickListener(final TradingSearchFragment dialog) {
		this. dialog = dialog;
	}

	final TradingSearchFragment dialog;

	@Override
	public void onClick(View v) {
		// Must run first, since the date fields parsed below are read after it.
		dialog.collectValues();
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.UK);
			dialog.startDate = sdf.parse(dialog.compactStartDate);
			dialog.endDate = sdf.parse(dialog.compactEndDate);
			// First check: the start day falls after the end day.
			if (DateUtils.isAfterDay(dialog.startDate, dialog.endDate)) {
				FragmentTransaction fragTrans = dialog
						.getFragmentManager().beginTransaction();
				fragTrans.addToBackStack(null);
				ConfirmDialog confirmDialog = ConfirmDialog
						.createWithTitle(
								dialog.getString(R.string.message_validate_search_condition),
								dialog.getString(R.string.dialog_ok_button));
				// The message is shown only while the fragment is attached, but the click returns
				// either way, so nothing is reported.
				if (dialog.getActivity() != null) {
					confirmDialog.show(fragTrans, null);
				}
				return;
			} else if (FinanceUtils.exceedsDayGap(dialog.startDate,
					dialog.endDate, 30L)) {
				// Reached when exceedsDayGap, called with a limit of 30, reports the range as too
				// wide.
				FragmentTransaction fragTrans = dialog
						.getFragmentManager().beginTransaction();
				fragTrans.addToBackStack(null);
				ConfirmDialog confirmDialog = ConfirmDialog
						.createWithTitle(
								dialog.getString(R.string.message_validate_search_condition_2),
								dialog.getString(R.string.dialog_ok_button));
				if (dialog.getActivity() != null) {
					confirmDialog.show(fragTrans, null);
				}
				return;
			}
		} catch (ParseException e) {
			// An unparsable date only prints the trace, and the search is still reported below.
			e.printStackTrace();
		}

		this . dialog.resultListener.onItemsSelected(dialog.values);
		dialog.dismiss();
	}
}
