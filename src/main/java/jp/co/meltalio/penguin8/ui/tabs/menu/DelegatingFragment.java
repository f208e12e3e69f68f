package jp.co.meltalio.penguin8.ui.tabs.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import jp.co.meltalio.framework.p8.ui.screen.P8DialogFragment;

/**
 * Hosts a BaseDialogFragment and forwards lifecycle calls to its *2 methods. onPause2 and
 * onResume2 run after the superclass calls.
 */
public class DelegatingFragment extends P8DialogFragment {

    final BaseDialogFragment fragment;

    DelegatingFragment(BaseDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment.onCreate2(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return fragment.onCreateView2(inflater, container, savedInstanceState);
    }

    @Override
    public void onDetach() {
        // The wrapped fragment is released before super.onDetach runs.
        DialogRegistry.release(fragment);
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        fragment.onPause2();
    }

    @Override
    public void onResume() {
        super.onResume();
        fragment.onResume2();
    }

}
