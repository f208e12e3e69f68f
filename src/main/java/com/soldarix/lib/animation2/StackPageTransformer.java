package com.soldarix.lib.animation2;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Pages stack one behind another: a page leaving to the left slides away, while a page on the
 * right stays in place under the current one.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class StackPageTransformer implements ViewPager.PageTransformer {

    @SuppressLint("NewApi")
    @Override
    public void transformPage(View view, float position) {
        view.setTranslationX(position < 0 ? 0f : -view.getWidth() * position);
    }
}
