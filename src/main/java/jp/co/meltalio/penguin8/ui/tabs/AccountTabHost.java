/*
 * Account tab container that supplies a fresh AccountInfoFragment as the root fragment of its
 * AccountTabFragment base class.
 */
package jp.co.meltalio.penguin8.ui.tabs;

import android.support.v4.app.Fragment;

import jp.co.meltalio.framework.p8.ui.main.AccountTabFragment;
import jp.co.meltalio.penguin8.ui.tabs.account.AccountInfoFragment;

public class AccountTabHost extends AccountTabFragment
{

	@Override
	protected Fragment createRootFragment()
	{
		return AccountInfoFragment.newInstance();
	}
}
