/*
 * Account tab content: a LoginGatedFragment whose root fragment is a new AccountInfoFragment from
 * each createRootFragment call.
 */
package jp.co.meltalio.framework.p8.ui.main;

import android.support.v4.app.Fragment;

import jp.co.meltalio.framework.p8.ui.accountinfo.AccountInfoFragment;
import jp.co.meltalio.framework.p8.ui.screen.LoginGatedFragment;

public class AccountTabFragment extends LoginGatedFragment {
    @Override
    protected Fragment createRootFragment() {
        return AccountInfoFragment.newInstance();
    }
}
