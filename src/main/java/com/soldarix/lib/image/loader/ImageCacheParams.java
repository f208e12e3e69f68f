package com.soldarix.lib.image.loader;

import android.content.Context;

import com.soldarix.lib.date.CacheDirUtils;

import java.io.File;

/**
 * Settings of an image cache: its folder and its share of the memory.
 */
public class ImageCacheParams {

	/** Default memory cache size in kilobytes. */
	private static final int DEFAULT_MEM_CACHE_SIZE = 1024 * 5;

	final String uniqueName;
	final File diskCacheDir;
	int memCacheSize = DEFAULT_MEM_CACHE_SIZE;

	public ImageCacheParams(Context context, String uniqueName) {
		this.uniqueName = uniqueName;
		this.diskCacheDir = CacheDirUtils.getCacheDir(context, uniqueName);
	}

	/**
	 * Sets the memory cache size to the given share of the app's maximum memory (0.25F is a quarter).
	 */
	public void setMemCacheSizePercent(float percent) {
		memCacheSize = Math.round(percent * Runtime.getRuntime().maxMemory() / 1024);
	}
}
