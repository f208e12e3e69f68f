/*
 * Converts dp to pixels and reads the screen's pixel size and size class from the context's
 * resources. Each method reads the current display metrics or configuration on every call, so
 * nothing is cached.
 */
package com.soldarix.lib.date;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

public class DensityUtil {

	public static int dpToPx(Context context, int dp) {
		float density = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5
		// + 0.5 = 5.0, which casts to 5.
		return (int) (dp * density + 0.5f);
	}

	public static int getScreenWidth(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return metrics.widthPixels;
	}

	public static int getScreenHeight(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return metrics.heightPixels;
	}

	public static boolean isLargeScreen(Context context) {
		return getScreenSize(context) == Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	public static boolean isXLargeScreen(Context context) {
		return getScreenSize(context) == Configuration.SCREENLAYOUT_SIZE_XLARGE;
	}

	private static int getScreenSize(Context context) {
		// The mask keeps only the size bits of screenLayout, so the result compares directly with
		// the size constants; each check is exact, so an xlarge screen is not reported as large.
		return context.getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK;
	}
}
