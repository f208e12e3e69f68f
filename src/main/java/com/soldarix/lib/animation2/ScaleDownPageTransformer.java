/*
 * Sets each ViewPager page's scale, alpha and horizontal shift from its position, where 0 is the
 * centred page and ±1 a neighbour. Pages beyond ±1 are only made transparent and keep their last
 * scale and shift.
 */
package com.soldarix.lib.animation2;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class ScaleDownPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View view, float position) {
        final int pageWidth = view.getWidth();
        final int pageHeight = view.getHeight();

        if (position < -1) {
            view.setAlpha(0);
        } else if (position <= 1) {
            // Scale shrinks with distance and clamps at MIN_SCALE: position 0.1 gives 0.9, while
            // 0.5 clamps to 0.85.
            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
            float vertMargin = pageHeight * (1 - scaleFactor) / 2;
            float horzMargin = pageWidth * (1 - scaleFactor) / 2;

            if (position < 0) {
                view.setTranslationX(horzMargin - vertMargin / 2);
            } else {
                view.setTranslationX(-horzMargin + vertMargin / 2);
            }
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
            // Maps scale 0.85..1 onto alpha 0.5..1, so scale 0.9 gives 0.5 + 0.05/0.15 × 0.5 ≈
            // 0.67.
            view.setAlpha(MIN_ALPHA +
                    (scaleFactor - MIN_SCALE) /
                            (1 - MIN_SCALE) * (1 - MIN_ALPHA));
        } else {
            view.setAlpha(0);
        }
    }
}
