package com.soldarix.lib.image.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.util.LruCache;

/**
 * Base of the image loaders: the placeholder shown while loading, the fade-in and the memory cache.
 */
public abstract class ImageWorker {

	protected final Context context;
	protected Bitmap loadingBitmap;
	protected boolean fadeInBitmap = true;
	protected LruCache<String, Bitmap> memoryCache;

	protected ImageWorker(Context context) {
		this.context = context;
	}

	public void setLoadingImage(int resId) {
		loadingBitmap = BitmapFactory.decodeResource(context.getResources(), resId);
	}

	public void setImageFadeIn(boolean fadeIn) {
		fadeInBitmap = fadeIn;
	}

	/**
	 * Sets up the memory cache. It is kept in a retained fragment of the given manager, so a
	 * recreated activity finds the same cache.
	 */
	public void addImageCache(FragmentManager fragmentManager, ImageCacheParams cacheParams) {
		String tag = "ImageCache_" + cacheParams.uniqueName;
		RetainFragment holder = (RetainFragment) fragmentManager.findFragmentByTag(tag);
		if (holder == null) {
			holder = new RetainFragment();
			fragmentManager.beginTransaction().add(holder, tag).commitAllowingStateLoss();
		}
		if (holder.cache == null) {
			holder.cache = new LruCache<String, Bitmap>(cacheParams.memCacheSize) {
				@Override
				protected int sizeOf(String key, Bitmap value) {
					return value.getByteCount() / 1024;
				}
			};
		}
		memoryCache = holder.cache;
	}

	/** Headless fragment that keeps the memory cache across a configuration change. */
	public static class RetainFragment extends Fragment {
		LruCache<String, Bitmap> cache;

		public RetainFragment() {
			setRetainInstance(true);
		}
	}
}
