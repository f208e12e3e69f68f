/*
 * Fills AccountInfoFragment's views from a balance result: it caches the sequence, shows the
 * stored username and the formatted amount, and sets or clears a stop-trading label. On failure it
 * shows the balance service's error dialog.
 */
package jp.co.meltalio.framework.p8.ui.accountinfo;

import com.soldarix.lib.resources.StringIds;

import jp.co.meltalio.framework.p8.callback.ResultCallback;
import jp.co.meltalio.framework.p8.model.Flag;
import jp.co.meltalio.framework.p8.model.InfoRecord;
import jp.co.meltalio.framework.p8.utils.P8Util;
import jp.co.meltalio.framework.p8.utils.PreferenceHelper;

class BalanceCallback implements ResultCallback<InfoRecord> {

	final AccountInfoFragment fragment;

	BalanceCallback(AccountInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(InfoRecord result) {

		this.fragment.getHelper().dismissProgress();

		AccountInfoFragment.cachedBalance = result.getSequence();

		this.fragment.userIdText.setText(PreferenceHelper
				.getStringPref(this.fragment.getActivity(), "username"));

		// A formatting failure leaves the amount blank instead of ending the method, so the status
		// text below is still set.
		try {
			this.fragment.remainedAmountText.setText(P8Util
						.formatDecimal(result.getName()));
			} catch (Exception e) {
				e.printStackTrace();
				this.fragment.remainedAmountText.setText("");
			}

		// Only the code "1" shows the stop-trading text; any other value clears the status.
		if (result.getCode().equals("1")) {
			this.fragment.statusText.setText(StringIds.stop_trading);
		} else {
			this.fragment.statusText.setText("");
		}
	}

	@Override
	public void onError(Flag flagInfo) {

		this.fragment.getHelper().dismissProgress();

			this.fragment.showDialogFragment(this.fragment.balanceService,
					flagInfo);

	}

}
