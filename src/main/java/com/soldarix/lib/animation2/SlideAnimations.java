/*
 * Static factories for view animations: a centred rotation, vertical slides measured in pixels,
 * and three XML-loaded slides stamped with the current animation time and an accelerating curve.
 * Other methods install one of this package's page transformers on a ViewPager. Nothing is shared
 * between calls, and each call returns or installs a new object.
 */
package com.soldarix.lib.animation2;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;

import com.soldarix.lib.res.AnimRes;

public class SlideAnimations extends android.view.animation.AnimationUtils {
    public SlideAnimations() {
    }

    /**
     * Pivots at half the view's own width and height, so it spins in place; fillAfter keeps the
     * final angle once it ends.
     */
    public static RotateAnimation createRotation(float fromDegrees, float toDegrees, int duration, boolean fillAfter) {
        RotateAnimation rotateAnim = new RotateAnimation(fromDegrees, toDegrees, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnim.setDuration(duration);
        rotateAnim.setFillAfter(fillAfter);

        return rotateAnim;
    }

    public static TranslateAnimation createSlideUp(int duration, int startY) {
        // Any negative start is replaced with 100 pixels below; 0 is kept and gives no movement.
        if (startY < 0) {
            startY = 100;
        }
        TranslateAnimation slide = new TranslateAnimation(0, 0, startY, 0);
        slide.setDuration(duration);
        return slide;
    }

    public static TranslateAnimation createSlideDown(int duration, int endY) {
        // Same rule as createSlideUp: a negative end becomes 100 pixels, travelling downward from
        // the view's resting place.
        if (endY < 0) {
            endY = 100;
        }
        TranslateAnimation slide = new TranslateAnimation(0, 0, 0, endY);
        slide.setDuration(duration);
        return slide;
    }


    /***
     * Překryv za sebou
     * @param viewPager
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static void applyStackTransform(ViewPager viewPager) {
        // Passing true draws pages from last to first, so an earlier page is drawn over a later
        // one while they overlap.
        viewPager.setPageTransformer(true, new StackPageTransformer());
    }

    /***
     * Cetal se zvetsovani plochy
     * @param viewPager
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static void applyCenterTransform(ViewPager viewPager) {
        // The transformer takes its half screen width from the pager's context at this call, so a
        // later change in width is only seen once it is installed again.
        viewPager.setPageTransformer(true, new ScalePageTransformer(viewPager.getContext()));
    }

    /***
     * Zoom to Screen
     * @param viewPager
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static void applyScaleDownTransform(ViewPager viewPager) {
        viewPager.setPageTransformer(true, new ScaleDownPageTransformer());
    }

    /***
     * Shora dolu
     * @param context Context
     * @return Animation
     */
    public static Animation slideInFromTop(Context context) {
        // Replaces the interpolator from the XML with an accelerating one and stamps the start
        // time from the animation clock; the two methods below do the same for other resources.
        Animation animation = AnimationUtils.loadAnimation(context, AnimRes.slide_in_top_to_down);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setStartTime(AnimationUtils.currentAnimationTimeMillis());
        return animation;
    }

    /***
     * Vysouvame nahoru
     * @param context Context
     * @return Animation
     */
    public static Animation slideOutToTop(Context context) {
        Animation animation = AnimationUtils.loadAnimation(context, AnimRes.slide_out_top_to_up);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setStartTime(AnimationUtils.currentAnimationTimeMillis());
        return animation;
    }

    /***
     * Vysouvame dolu
     * @param context Context
     * @return Animation
     */
    public static Animation slideOutToBottom(Context context) {
        Animation animation = AnimationUtils.loadAnimation(context, AnimRes.slide_out_bottom_to_down);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setStartTime(AnimationUtils.currentAnimationTimeMillis());
        return animation;
    }

}
