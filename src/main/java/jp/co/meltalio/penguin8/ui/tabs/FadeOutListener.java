/*
 * Dismisses the SplashDialog once its fade-out animation ends, so the splash stays on screen for
 * the whole fade. Start and repeat events are ignored.
 */
package jp.co.meltalio.penguin8.ui.tabs;

import android.view.animation.Animation;

class FadeOutListener implements Animation.AnimationListener {
    final SplashDialog dialog;
    FadeOutListener(SplashDialog dialog) {
        this.dialog = dialog;
    }
    @Override public void onAnimationStart(Animation animation) { }

    @Override public void onAnimationRepeat(Animation animation) { }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.dialog.dismiss();
    }
}
