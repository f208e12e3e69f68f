package jp.co.meltalio.penguin8.ui.tabs.menu;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Dialog operations. The onDelegate* methods stand in for onCreate, onCreateView, onPause and
 * onResume, which DelegatingFragment forwards under these names.
 */
public interface DialogLifecycle {
    int show(FragmentTransaction transaction, String tag);
    void dismiss();
    void onDelegateCreate(Bundle savedInstanceState);
    View onDelegateCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);
    void setStyle(int style, int theme);
    void onDelegatePause();
    void onDelegateResume();
    Dialog getDialog();
}
