/*
 * An ImageView that tells each CountingBitmapDrawable when it starts and stops being shown, so its
 * bitmap can be recycled once unused. LayerDrawable layers are searched for such drawables.
 */
package com.soldarix.lib.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 重用ImageView，当界面不显示是，自动回收Bitmap资源。
 */
public class RecyclingImageView extends ImageView {
    public RecyclingImageView(Context context) {
        super(context);
    }

    public RecyclingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private static void updateDrawableDisplay(Drawable drawable, boolean displayed) {
        if (drawable instanceof CountingBitmapDrawable) {
            ((CountingBitmapDrawable) drawable).setDisplayed(displayed);
        } else if (drawable instanceof LayerDrawable) {
            // Use recursive call for content of LayerDrawable
            LayerDrawable layerDrawable = (LayerDrawable) drawable;
            for (int i = 0, z = layerDrawable.getNumberOfLayers(); i < z; i++) {
                updateDrawableDisplay(layerDrawable.getDrawable(i), displayed);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clearing the image on detach marks the current drawable as no longer displayed.
        setImageDrawable(null);
        super.onDetachedFromWindow();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        final Drawable previousDrawable = this.getDrawable();
        super.setImageDrawable(drawable);

        // 标记new drawable正在使用和old drawable不再使用
        updateDrawableDisplay(drawable, true);
        // Marking the new drawable before releasing the old one matters when the same drawable is
        // set again. Its count goes up and then down and never reaches zero in between, so it is
        // not recycled.
        updateDrawableDisplay(previousDrawable, false);
    }
}
