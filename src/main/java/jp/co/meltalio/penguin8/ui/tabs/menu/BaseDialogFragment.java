/*
 * Base screen that requires login, supports the startup screen and builds no body view of its own.
 * It forwards show, dismiss, setStyle and getDialog to a dialog fragment created around this
 * screen, so subclasses gain dialog calls through the delegate.
 */
package jp.co.meltalio.penguin8.ui.tabs.menu;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;

import com.soldarix.lib.tabs.BaseFragment;

import jp.co.meltalio.framework.p8.ui.screen.P8DialogFragment;

public abstract class BaseDialogFragment extends BaseFragment implements DialogLifecycle {

    // Dialog handling is delegated to a dialog fragment bound to this screen
    P8DialogFragment dialog = new DelegatingFragment(this);

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        // The delegate exists from construction because the field is set inline, and this returns
        // whatever its show returns.
        return dialog.show(transaction, tag);
    }

    @Override
    public void dismiss() {
        dialog.dismiss();
    }

    @Override
    public void setStyle(int style, int theme) {
        dialog.setStyle(style, theme);
    }

    @Override
    public Dialog getDialog() {
        return dialog.getDialog();
    }

    @Override
    protected boolean isNeedLogin() {
        return true;
    }

    @Override
    protected boolean isSupportStartupScreen() {
        return true;
    }

    @Override
    protected View onCreateBodyView(LayoutInflater inflater, Bundle savedInstanceState) {
        return null;
    }
}
