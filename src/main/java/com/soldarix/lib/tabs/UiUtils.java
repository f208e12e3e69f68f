/*
 * Static helpers for image loaders, the app version name, hiding the soft keyboard and checking
 * connectivity; they share no state. Both loader factories use the same placeholder, fade-in and
 * cache setup and differ only in the worker class they create.
 */
package com.soldarix.lib.tabs;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.FragmentActivity;
import android.view.inputmethod.InputMethodManager;

import com.soldarix.lib.date.Logger;
import com.soldarix.lib.image.loader.ImageCacheParams;
import com.soldarix.lib.image.loader.ImageFetcher;
import com.soldarix.lib.image.loader.ImageResizer;
import com.soldarix.lib.image.loader.ImageWorker;
import com.soldarix.lib.resources.DrawableRes;

/**
 * Pomocny trieda pre zobrazenie obrazkov
 */
public class UiUtils {

	public static ImageWorker createPhotoThumbnail(FragmentActivity activity, String webUrl, int width, int height) {
		// ImageResizer gets only the target size; the URL reaches it only through the cache
		// parameters below.
		ImageWorker photo = new ImageResizer(activity, width, height);
		photo.setLoadingImage(DrawableRes.empty_photo);
		photo.setImageFadeIn(true);
		ImageCacheParams imageLoader = new ImageCacheParams(activity, webUrl);
		imageLoader.setMemCacheSizePercent(0.25F);
		// Registers the cache on the activity's support fragment manager, with 0.25 passed as the
		// memory cache setting.
		photo.addImageCache(activity.getSupportFragmentManager(), imageLoader);
		return photo;
	}

	public static ImageWorker createPhotoViewer(FragmentActivity activity, String webUrl, int width, int height) {
		ImageWorker photo = new ImageFetcher(activity, webUrl, width, height);
		photo.setLoadingImage(DrawableRes.empty_photo);
		photo.setImageFadeIn(true);
		ImageCacheParams imageLoader = new ImageCacheParams(activity, webUrl);
		imageLoader.setMemCacheSizePercent(0.25F);
		photo.addImageCache(activity.getSupportFragmentManager(), imageLoader);
		return photo;
	}

	public static String getAppVersion(Context context) {
		// Falls back to "1.0" when the package lookup fails; the failure is then logged twice,
		// once as an exception and once as an error.
		String appVersion = "1.0";
		try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			appVersion = info.versionName;
		}
		catch (PackageManager.NameNotFoundException ex) {
			Logger.logException(ex);
			Logger.error("OSP ERROR", "Package name not found", ex);
		}

		Logger.debug("IVC", "get Version Name, result = " + appVersion);

		return appVersion;
	}

	/**
	 * Skryje klavesnicu
	 *
	 * @param activity
	 */
	public static void hideKeyboard(Activity activity) {
		// Stiahneme Keyboard
		InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Takes the window token from the decor view, so no focused view is needed to find one;
		// flags 0 add no extra hiding conditions.
		inputManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getApplicationWindowToken(), 0);
	}

	public static boolean isNetworkAvailable(Context context) {
		// A null context fails fast here with IllegalArgumentException.
		if (context == null) {
			throw new IllegalArgumentException("'context' must not be null.");
		}

		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// No active network gives false, and a network that is only connecting also counts as
		// unavailable.
		return info != null && info.isConnected();
	}
}
