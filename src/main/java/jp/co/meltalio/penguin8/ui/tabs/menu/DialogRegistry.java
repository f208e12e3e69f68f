package jp.co.meltalio.penguin8.ui.tabs.menu;

import android.support.v4.app.FragmentManager;

/**
 * Releases the screen fragment behind a dialog once its DelegatingFragment goes away.
 */
final class DialogRegistry {

    private DialogRegistry() {
    }

    /**
     * Removes fragment from its fragment manager while it is still added there, so the screen
     * added together with the dialog does not outlive it.
     */
    static void release(BaseDialogFragment fragment) {
        FragmentManager manager = fragment.getFragmentManager();
        if (manager != null && fragment.isAdded()) {
            manager.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }
}
