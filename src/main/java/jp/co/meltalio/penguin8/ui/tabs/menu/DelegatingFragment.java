/*
 * Lets a BaseDialogFragment run inside a P8DialogFragment by handing each lifecycle step to it
 * under the onDelegate* names. The wrapped fragment builds the whole view, and on detach it is
 * released from DialogRegistry.
 */
package jp.co.meltalio.penguin8.ui.tabs.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import jp.co.meltalio.framework.p8.ui.screen.P8DialogFragment;

/**
 * Hosts a BaseDialogFragment and forwards lifecycle calls to its onDelegate* methods.
 * onDelegatePause and onDelegateResume run after the superclass calls.
 */
public class DelegatingFragment extends P8DialogFragment {

    /**
     * The wrapped fragment; each forwarded call goes to it.
     */
    final BaseDialogFragment fragment;

    DelegatingFragment(BaseDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment.onDelegateCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The view comes entirely from the wrapped fragment, and no superclass view is created.
        return fragment.onDelegateCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDetach() {
        // Releases the wrapped fragment from DialogRegistry before the platform detach runs.
        DialogRegistry.release(fragment);
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        fragment.onDelegatePause();
    }

    @Override
    public void onResume() {
        super.onResume();
        fragment.onDelegateResume();
    }

}
