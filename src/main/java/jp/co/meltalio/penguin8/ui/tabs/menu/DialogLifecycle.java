package jp.co.meltalio.penguin8.ui.tabs.menu;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Dialog operations. The *2 methods stand in for onCreate, onCreateView, onPause and onResume,
 * which DelegatingFragment forwards under these names.
 */
public interface DialogLifecycle {
    int show(FragmentTransaction transaction, String tag);
    void dismiss();
    void onCreate2(Bundle savedInstanceState);
    View onCreateView2(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);
    void setStyle(int style, int theme);
    void onPause2();
    void onResume2();
    Dialog getDialog();
}
