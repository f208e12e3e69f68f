package com.soldarix.lib.date;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class CacheDirUtils {

	/**
	 * A folder of the given name in the app's external cache when external storage is mounted,
	 * else in its internal cache. The folder itself is not created.
	 */
	public static File getCacheDir(Context context, String uniqueName) {
		File cacheDir = null;
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			cacheDir = context.getExternalCacheDir();
		}
		if (cacheDir == null) {
			cacheDir = context.getCacheDir();
		}
		return new File(cacheDir, uniqueName);
	}
}
