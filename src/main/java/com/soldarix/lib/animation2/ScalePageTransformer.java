/*
 * Shrinks and fades ViewPager pages by their distance from the centre and slides them against the
 * swipe. The slide is at most half the screen width, which is read once from the default display
 * when the transformer is built.
 */
package com.soldarix.lib.animation2;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class ScalePageTransformer implements ViewPager.PageTransformer {
    private int halfWidth;

    public ScalePageTransformer(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(metrics);

        halfWidth = metrics.widthPixels / 2;
    }

    @SuppressLint("NewApi")
    @Override
    public void transformPage(View view, float position) {
        // Inside ±1 this equals 1 - |position|: position 0 gives 1, ±0.5 gives 0.5 and ±1 gives 0,
        // while position 2 climbs back to 1.
        float scale = Math.abs(Math.abs(position) - 1);
        view.setAlpha(scale);
        if (position > -1) {
            view.setScaleX(scale);
            view.setScaleY(scale);
            view.setPivotX(0.5f);
            float translation = -halfWidth * position;
            // With halfWidth 540, position 0.5 shifts by -270; at position 1 or beyond the shift
            // would reach -540 or less, so it resets to 0.
            if (translation > -halfWidth) {
                view.setTranslationX(translation);
            } else {
                view.setTranslationX(0.f);
            }
        }
    }
}
