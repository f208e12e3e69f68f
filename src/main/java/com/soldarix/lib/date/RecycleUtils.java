/*
 * Frees image memory held by views before they are discarded. recycleView walks a view tree depth
 * first and, for each ImageView, passes its drawable to recycleDrawable and clears the image.
 * releaseView does the same walk but also detaches each view's background, drawing cache,
 * listeners, animation and children. Bitmaps are recycled only when clearBitmap is true; otherwise
 * drawables just lose their callback, so bitmaps shared elsewhere stay usable.
 */
package com.soldarix.lib.date;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

public class RecycleUtils {

	private static final String TAG = "RecycleUtils";

	public static void recycleBitmap(Bitmap bitmap) {
		try {
			// Skipping an already recycled bitmap makes repeated calls harmless, and any exception
			// from recycle is swallowed.
			if (bitmap != null && !bitmap.isRecycled()) {
				bitmap.recycle();
			}
		} catch (Exception ex) {
		}
	}

	public static void recycleDrawable(Drawable drawable, boolean clearBitmap) {
		// Only a BitmapDrawable exposes a bitmap to recycle; any other drawable, or clearBitmap
		// false, only gets its callback cleared below, so it no longer refers back to the view.
		if (drawable != null && drawable instanceof BitmapDrawable
				&& clearBitmap) {
			try {
				if (((BitmapDrawable) drawable).getBitmap() != null)
					((BitmapDrawable) drawable).getBitmap().recycle();
			} catch (Exception ex) {
			}
		}
		if (drawable != null) {
			drawable.setCallback(null);
		}
	}

	public static void recycleView(View view, boolean clearBitmap) {
		if (view instanceof ViewGroup) {
			final ViewGroup v = (ViewGroup) view;
			final int count = v.getChildCount();

			for (int i = 0; i < count; i++) {
				// Children are handled before the parent, so every ImageView in the subtree is
				// cleared.
				recycleView(v.getChildAt(i), clearBitmap);
			}
		}

		if (view instanceof ImageView) {
			Logger.log(TAG, "Will recycle view=" + view);
			recycleDrawable(((ImageView) view).getDrawable(), clearBitmap);
			((ImageView) view).setImageDrawable(null);
			((ImageView) view).setImageBitmap(null);
		}
	}

	/**
	 * Safe recycle of any view in the hierarchy 1. Set all drawables to a null
	 * callback 2. Recycle the background drawable 3. Recycle the bitmap
	 * drawable
	 * */
	@SuppressLint("NewApi")
	public static void releaseView(View view, boolean clearBitmap) {
		if (view == null)
			return;

		/* Set drawable to null callback */
		Drawable bg = view.getBackground();
		if (bg != null) {
			bg.setCallback(null);
		}

		/* Recycle drawing cache bitmap */
		if (clearBitmap) {
			Bitmap bitmap = view.getDrawingCache();
			if (bitmap != null && !bitmap.isRecycled()) {
				bitmap.recycle();
			}
		}

		/* Recycle bitmap drawable */
		recycleDrawable(view.getBackground(), clearBitmap);

		/* Clean listeners */
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			view.setBackground(null);
		} else {
			view.setBackgroundDrawable(null);
		}
		// AdapterView throws if setOnClickListener or removeAllViews is called on it, so both
		// calls are skipped for adapter views here and further down.
		if(!(view instanceof AdapterView<?>)){
			view.setOnClickListener(null);
		}
		view.setOnTouchListener(null);
		view.destroyDrawingCache();
		view.clearAnimation();
		view.removeCallbacks(null);

		if (view instanceof ViewGroup) {
			final ViewGroup v = (ViewGroup) view;
			final int count = v.getChildCount();

			for (int i = 0; i < count; i++) {
				releaseView(v.getChildAt(i), clearBitmap);
			}

			if(!(view instanceof AdapterView<?>))
				v.removeAllViews();
		}

		// ImageView Clean up
		if (view instanceof ImageView) {
			recycleDrawable(((ImageView) view).getDrawable(), clearBitmap);
			((ImageView) view).setImageDrawable(null);
			((ImageView) view).setImageBitmap(null);
		}
	}
}
