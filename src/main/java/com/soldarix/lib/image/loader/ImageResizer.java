/*
 * Holds the target width and height given at construction for subclasses such as ImageFetcher; it
 * adds no loading of its own.
 */
package com.soldarix.lib.image.loader;

import android.content.Context;

/**
 * Loads images scaled to the given size.
 */
public class ImageResizer extends ImageWorker {

	protected int imageWidth;
	protected int imageHeight;

	public ImageResizer(Context context, int imageWidth, int imageHeight) {
		super(context);
		this.imageWidth = imageWidth;
		this.imageHeight = imageHeight;
	}
}
