/*
 * Handles account-state results for AccountInfoFragment. On success it stores the record, rechecks
 * the manager subscription and requests the balance again when header number B exceeds the cached
 * balance; on error it shows the service's dialog.
 */
package jp.co.meltalio.framework.p8.ui.accountinfo;

import jp.co.meltalio.framework.p8.callback.ResultCallback;
import jp.co.meltalio.framework.p8.model.CompositeRecord;
import jp.co.meltalio.framework.p8.model.Flag;

class AccountStateCallback implements ResultCallback<CompositeRecord> {

	final AccountInfoFragment fragment;

	AccountStateCallback(AccountInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(CompositeRecord result) {

		this.fragment.getHelper().dismissProgress();

		this.fragment.accountState = result;

		this.fragment.subscribeAccountState();

		this.fragment.isStopTrading();

		// For example, a number B of 5 against a cached 3 starts a new balance request, while
		// equal values do not.
		if (this.fragment.accountState.getHeader().getNumberB().intValue() > fragment.cachedBalance.intValue()) {

			this.fragment.balanceService.startRequest();

		}

	}

	@Override
	public void onError(Flag flagInfo) {

		this.fragment.getHelper().dismissProgress();

		this.fragment.subscribeAccountState();

			this.fragment.showDialogFragment(this.fragment.accountInfoService, flagInfo);

	}

}
