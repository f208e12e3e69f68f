package com.soldarix.lib.image.loader;

import android.content.Context;

/**
 * Loads images of a web address, scaled to the given size.
 */
public class ImageFetcher extends ImageResizer {

	protected final String webUrl;

	public ImageFetcher(Context context, String webUrl, int imageWidth, int imageHeight) {
		super(context, imageWidth, imageHeight);
		this.webUrl = webUrl;
	}
}
