/*
 * Decodes images from local files, URLs, streams and content URIs into Bitmaps or Drawables,
 * subsampled toward a requested size, and measures image dimensions without decoding pixels. A
 * path containing an http, https or rtsp scheme is opened through URLConnection; any other path is
 * opened as a local file. Path-based decoders first measure the image with getPathSize, build
 * BitmapFactory options with createDecodeOptions and calculateInSampleSize, then open a second
 * stream for the real decode. The "Scaled" variants take the image size from the caller and skip
 * that measuring pass. Errors caught while opening or decoding, including OutOfMemoryError, are
 * logged and returned as null or a 0x0 Resolution.
 */
package com.soldarix.lib.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.soldarix.lib.date.Logger;
import com.soldarix.lib.file.FullySkipInputStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Suppresses warnings for deprecated APIs used below, such as inPurgeable, inInputShareable and
 * Display.getDefaultDisplay.
 */
@SuppressWarnings("deprecation")
public class ImageDecoder {
	/**
	 * Log tag passed to every Logger.error call in this class.
	 */
	private static final String TAG = "ImageOperation";

	/**
	 * Reads the source size from options.outWidth and outHeight, so callers must fill those first,
	 * as createDecodeOptions does. Returns 1 when the image already fits inside the request.
	 */
	public static int calculateInSampleSize(Options options, int reqWidth, int reqHeight) {
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		// Example: an image of 4000x3000 with a request of 800x600 gives both ratios round(5.0) =
		// 5. Its 12,000,000 pixels divided by 25 is 480,000, which is under the cap of 960,000, so
		// the result stays 5.
		if (height > reqHeight || width > reqWidth) {
			final int heightRatio = Math.round((float) height / (float) reqHeight);
			final int widthRatio = Math.round((float) width / (float) reqWidth);

			// Choose the smallest ratio as inSampleSize value, this will
			// guarantee
			// a final image with both dimensions larger than or equal to the
			// requested height and width.
			inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;

			// This offers some additional logic in case the image has a strange
			// aspect ratio. For example, a panorama may have a much larger
			// width than height. In these cases the total pixels might still
			// end up being too large to fit into memory. So we should be more
			// aggressive with sample down the image (=larger inSampleSize).

			final float totalPixels = width * height;

			// Anything more than 2x the requested pixels we'll sample down
			// further
			final float totalReqPixelsCap = reqWidth * reqHeight * 2;

			// Panorama example: 8000x1000 with a request of 800x600 gives ratios 2 (height) and 10
			// (width), so the start value is 2. 8,000,000 / 4 = 2,000,000 is above the cap of
			// 960,000, so the value grows to 3, where 8,000,000 / 9 is about 888,889 and the loop
			// stops.
			while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
				inSampleSize++;
			}
		}
		return inSampleSize;
	}

	/**
	 * Width and height are the known source dimensions and are needed to pick the sample size. The
	 * stream is consumed and closed here in every case except when in is null. Returns null on
	 * zero sizes or on any decode failure.
	 */
	public static Drawable decodeDrawable(InputStream in, int width, int height, int reqWidth, int reqHeight) {
		Drawable drawable = null;
		if (in == null) {
			return drawable;
		}

		if (width == 0 || height == 0) {
			Logger.error(TAG, "image with height is 0, decode drawable fail, return null");
			return drawable;
		}

		if (reqWidth == 0 || reqHeight == 0) {
			Logger.error(TAG, "expected with height is 0, decode drawable fail, return null");
			return drawable;
		}

		FullySkipInputStream fullyStream = null;
		try {
			// The stream is wrapped in a FullySkipInputStream before the platform decoder reads
			// it, and both streams are closed in the finally block.
			fullyStream = new FullySkipInputStream(in);
			// createFromResourceStream is given no Resources, no TypedValue and an empty source
			// name, so the Drawable is built only from the stream and the options.
			drawable = Drawable.createFromResourceStream(null, null, fullyStream, "", createDecodeOptions(width, height,
					reqWidth, reqHeight));
		} catch (Exception e1) {
			Logger.logException(e1);
		} catch (OutOfMemoryError e3) {
			// An OutOfMemoryError is caught and not rethrown; a collection is requested and the
			// method returns whatever drawable was set, which is null if decoding failed.
			System.gc();
			Logger.logException(e3);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
					Logger.logException(e);
				}
			}
			if (fullyStream != null) {
				try {
					fullyStream.close();
				} catch (Exception e) {
					Logger.logException(e);
				}
			}
		}
		return drawable;
	}

	/**
	 * Touches the source twice: once through getPathSize to read the bounds, and once to decode.
	 * For a URL path this means two separate network fetches.
	 */
	public static Drawable decodeDrawableFromPath(String pathName, int reqWidth, int reqHeight) {
		Drawable drawable = null;
		if (pathName == null) {
			return drawable;
		}

		if (reqWidth == 0 || reqHeight == 0) {
			Logger.error(TAG, "expected with height is 0, decode drawable fail, return null");
			return drawable;
		}

		// If measuring fails, res is 0x0, and createDecodeOptions then falls back to an
		// inSampleSize of 4 instead of failing.
		Resolution res = getPathSize(pathName);
		FullySkipInputStream fullyStream = null;
		InputStream in = null;
		try {
			final Options decodeOptions = createDecodeOptions(res.width, res.height, reqWidth, reqHeight);

			// The scheme check is a substring match, so a scheme anywhere in the string makes the
			// path be treated as a URL.
			if (pathName.contains("http://") || pathName.contains("https://") || pathName.contains("rtsp://")) {
				URL url = new URL(pathName);
				final URLConnection conn = url.openConnection();
				in = conn.getInputStream();
			} else {
				in = new FileInputStream(pathName);
			}

			fullyStream = new FullySkipInputStream(in);
			drawable = Drawable.createFromResourceStream(null, null, fullyStream, "", decodeOptions);
		} catch (Exception e1) {
			Logger.logException(e1);
		} catch (OutOfMemoryError e3) {
			System.gc();
			Logger.logException(e3);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
					Logger.logException(e);
				}
			}
			if (fullyStream != null) {
				try {
					fullyStream.close();
				} catch (Exception e) {
					Logger.logException(e);
				}
			}
		}
		return drawable;
	}

	/**
	 * The caller supplies the image size, so no bounds pass is made and the source is opened only
	 * once. Zero for any size returns null before anything is opened.
	 */
	public static Drawable decodeDrawableFromPathScaled(String pathName, int imageWith, int imageHeight, int expectedWith, int expectedHeight) {
		Drawable drawable = null;
		if (pathName == null) {
			return drawable;
		}

		if (imageWith == 0 || imageHeight == 0) {
			Logger.error(TAG, "image with height is 0, decode bitmap fail, return null");
			return drawable;
		}

		if (expectedWith == 0 || expectedHeight == 0) {
			Logger.error(TAG, "expected with height is 0, decode bitmap fail, return null");
			return drawable;
		}

		InputStream in = null;
		try {
			if (pathName.contains("http://") || pathName.contains("https://") || pathName.contains("rtsp://")) {
				URL url = new URL(pathName);
				final URLConnection conn = url.openConnection();
				in = conn.getInputStream();
			} else {
				in = new FileInputStream(pathName);
			}

			// decodeDrawable closes in itself. The finally block below closes it again on every
			// path, including when opening or decoding throws before decodeDrawable runs.
			drawable = decodeDrawable(in, imageWith, imageHeight, expectedWith, expectedHeight);

		} catch (Exception e3) {
			Logger.logException(e3);
		} catch (OutOfMemoryError e3) {
			System.gc();
			Logger.logException(e3);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
					Logger.logException(e);
				}
			}
		}
		return drawable;
	}

	/**
	 * Unpacks two Resolution objects for decodeDrawableFromPathScaled. A null for either one logs
	 * and returns null.
	 */
	public static Drawable decodeDrawableScaled(String path, Resolution res, Resolution expected) {
		Drawable drawable;
		if (res == null || expected == null) {
			Logger.error(TAG, "image resolution is null, decode drawable fail.");
			drawable = null;
		} else {
			drawable = decodeDrawableFromPathScaled(path, res.width, res.height, expected.width, expected.height);
		}

		return drawable;
	}

	/**
	 * Returns the largest size with the image's aspect ratio that fits the target, with the target
	 * turned to match the image's orientation. Any zero input gives 0x0.
	 */
	public static Resolution computeScaledSize(int imageWidth, int imageHeight, int targetWidth, int targetHeight) {
		Resolution resRet;
		if (imageHeight == 0 || imageWidth == 0) {
			resRet = new Resolution(0, 0);
		} else {
			if (imageWidth == 0 || imageHeight == 0 || targetWidth == 0 || targetHeight == 0) {
				Logger.error(TAG, "width or height is 0, get scale reate resolution fail");
				resRet = new Resolution(0, 0);
				return resRet;
			}

			int targetWide, targetNarrow;
			// Landscape or square images put the larger target side along their width; portrait
			// images put it along their height. This lets a portrait target fit a landscape image
			// the same way a landscape target would.
			if (imageWidth >= imageHeight) {
				targetWide = Math.max(targetWidth, targetHeight);
				targetNarrow = Math.min(targetWidth, targetHeight);
			} else {
				targetWide = Math.min(targetWidth, targetHeight);
				targetNarrow = Math.max(targetWidth, targetHeight);
			}
			// 计算出比例
			float scale1 = (float) targetWide / (float) imageWidth;
			float scale2 = (float) targetNarrow / (float) imageHeight;
			// Example: an image of 1000x500 and a target of 480x800 give wide 800 and narrow 480.
			// scale1 is 0.8 and scale2 is 0.96, so the scale is 0.8 and the result is 800x400. A
			// 500x1000 image gives 400x800.
			float scale = Math.min(scale1, scale2);
			// 得到新的图片宽、高
			int newWidth = (int) (imageWidth * scale);
			// The cast truncates toward zero, so results can fall one pixel short of the target.
			int newHeight = (int) (imageHeight * scale);
			resRet = new Resolution(newWidth, newHeight);
		}
		return resRet;
	}

	/**
	 * Reads the pixel size of the default display through WindowManager and DisplayMetrics.
	 */
	public static Resolution getScreenSize(Context context) {
		final DisplayMetrics metrics = new DisplayMetrics();
		final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		final Display display = wm.getDefaultDisplay();
		display.getMetrics(metrics);
		final int screenWidth = metrics.widthPixels;
		final int screenHeight = metrics.heightPixels;
		Resolution res = new Resolution(screenWidth, screenHeight);
		return res;
	}

	public static Resolution getUriSize(Context context, Uri pathUri) {
		InputStream in = null;
		Resolution res;
		try {
			in = context.getContentResolver().openInputStream(pathUri);
			// Passes false because the finally block below closes the stream. A failure to open or
			// read the URI gives 0x0.
			res = getStreamSize(in, false);
		} catch (Exception e) {
			Logger.logException(e);
			res = new Resolution(0, 0);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
					Logger.logException(e);
				}
			}
		}
		return res;
	}

	/**
	 * A file-scheme URI is read from its path; any other URI's string form is used as the file
	 * path as it stands.
	 */
	public static Resolution getFileSize(Uri pathUri) {
		InputStream in = null;
		Resolution res;
		try {
			File file= "file".equals(pathUri.getScheme()) ? new File(pathUri.getPath()) : new File(pathUri.toString());
			in = new FileInputStream(file);
			// Passes false so the stream is closed once, in the finally block below.
			res = getStreamSize(in, false);
		} catch (Exception e) {
			Logger.logException(e);
			res = new Resolution(0, 0);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
					Logger.logException(e);
				}
			}
		}
		return res;
	}

	/**
	 * A null null-safe wrapper around computeScaledSize: a null for either argument gives 0x0
	 * instead of throwing.
	 */
	public static Resolution fitSize(Resolution res, Resolution dst) {
		Resolution bound;
		if (res == null || dst == null) {
			bound = new Resolution(0, 0);
		} else {
			bound = computeScaledSize(res.width, res.height, dst.width, dst.height);
		}
		return bound;
	}

	/**
	 * The isClose argument decides whether the stream is closed here. Both callers in this class
	 * pass false and close the stream themselves.
	 */
	public static Resolution getStreamSize(InputStream in,boolean isClose) {
		if (in == null) {
			return new Resolution(0, 0);
		}
		int width, height;
		final Options options = new BitmapFactory.Options();
		try {
			// With inJustDecodeBounds set, decodeStream fills only outWidth and outHeight and
			// allocates no pixels.
			options.inJustDecodeBounds = true; // Obtain size of image without
												// bitmap.
			BitmapFactory.decodeStream(in, null, options);
			// 获得图片大小
			width = options.outWidth;
			height = options.outHeight;
		} catch (Exception e) {
			Logger.logException(e);
			return new Resolution(0, 0);
		} finally {
			if (in != null && isClose) {
				try {
					in.close();
				} catch (IOException e) {
					Logger.logException(e);
				}
			}

		}
		return new Resolution(width, height);
	}

	/**
	 * Opens a URL or file path the same way the decoders do and reads only the bounds. A null or
	 * empty path, a missing file or any other exception all give 0x0.
	 */
	public static Resolution getPathSize(String path) {
		Resolution res;
		if (path == null || path.equals("")) {
			return new Resolution(0, 0);
		}

		final Options options = new BitmapFactory.Options();
		InputStream in = null;
		try {
			if (path.contains("http://") || path.contains("https://") || path.contains("rtsp://")) {
				final URL url = new URL(path);
				final URLConnection conn = url.openConnection();
				in = conn.getInputStream();
			} else {
				in = new FileInputStream(path);
			}

			// Only the header is read, so the stream is closed afterward and callers must open a
			// new one to decode pixels.
			options.inJustDecodeBounds = true; // Obtain size of image without
												// bitmap.
			BitmapFactory.decodeStream(in, null, options);
			// 获得图片大小
			res = new Resolution(options.outWidth, options.outHeight);
		} catch (FileNotFoundException e2) {
			Logger.logException(e2);
			res = new Resolution(0, 0);
		} catch (Exception e) {
			Logger.logException(e);
			res = new Resolution(0, 0);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
					Logger.logException(e);
				}
			}
		}
		return res;
	}

	/**
	 * The Bitmap version of decodeDrawable, with the same preconditions, closing of both streams
	 * and null-on-failure result. The image size must be given, because the options are built from
	 * it rather than from the stream.
	 */
	public static Bitmap decodeBitmap(InputStream in, int width, int height, int reqWidth, int reqHeight) {
		Bitmap bmp = null;
		if (in == null) {
			return bmp;
		}

		if (width == 0 || height == 0) {
			Logger.error(TAG, "image with height is 0, decode bitmap fail, return null");
			return bmp;
		}

		if (reqWidth == 0 || reqHeight == 0) {
			Logger.error(TAG, "expected with height is 0, decode bitmap fail, return null");
			return bmp;
		}

		FullySkipInputStream fullyStream = null;
		try {
			fullyStream = new FullySkipInputStream(in);
			final Options decodeOptions;
			decodeOptions = createDecodeOptions(width, height, reqWidth, reqHeight);
			// The result can be larger than the request, since subsampling only divides by a whole
			// factor. decodeBitmapExact and decodeBitmapCropped resize it afterward.
			bmp = BitmapFactory.decodeStream(fullyStream, null, decodeOptions);
		} catch (Exception e3) {
			Logger.logException(e3);
		} catch (OutOfMemoryError e2) {
			Logger.logException(e2);
			System.gc();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
					Logger.logException(e);
				}
			}
			if (fullyStream != null) {
				try {
					fullyStream.close();
				} catch (Exception e) {
					Logger.logException(e);
				}
			}
		}
		return bmp;
	}

	/**
	 * Works like decodeDrawableFromPath: the size is measured through getPathSize, a second stream
	 * is opened, and a Bitmap is decoded. A failed measurement falls back to an inSampleSize of 4.
	 */
	public static Bitmap decodeBitmapFromPath(String path, int reqWidth, int reqHeight) {
		Bitmap bmp = null;
		if (path == null) {
			return bmp;
		}

		if (reqWidth == 0 || reqHeight == 0) {
			Logger.error(TAG, "expected with height is 0, decode bitmap fail, return null");
			return bmp;
		}

		Resolution res = getPathSize(path);
		FullySkipInputStream fullyStream = null;
		InputStream in = null;
		try {
			final Options decodeOptions = createDecodeOptions(res.width, res.height, reqWidth, reqHeight);

			if (path.contains("http://") || path.contains("https://") || path.contains("rtsp://")) {
				URL url = new URL(path);
				final URLConnection conn = url.openConnection();
				in = conn.getInputStream();
			} else {
				in = new FileInputStream(path);
			}

			fullyStream = new FullySkipInputStream(in);
			bmp = BitmapFactory.decodeStream(fullyStream, null, decodeOptions);
		} catch (Exception e3) {
			Logger.logException(e3);
		} catch (OutOfMemoryError e2) {
			System.gc();
			Logger.logException(e2);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
					Logger.logException(e);
				}
			}
			if (fullyStream != null) {
				try {
					fullyStream.close();
				} catch (Exception e) {
					Logger.logException(e);
				}
			}
		}
		return bmp;
	}

	/**
	 * Opens the path once and hands the stream to decodeBitmap with the size from the caller. It
	 * returns null for a null path or any zero size.
	 */
	public static Bitmap decodeBitmapFromPathScaled(String path, int imageWidth, int imageHeight, int expectedWidth, int expectedHeight) {
		Bitmap bmp = null;
		if (path == null) {
			return bmp;
		}

		if (imageWidth == 0 || imageHeight == 0) {
			Logger.error(TAG, "image with height is 0, decode bitmap fail, return null");
			return bmp;
		}

		if (expectedWidth == 0 || expectedHeight == 0) {
			Logger.error(TAG, "expected with height is 0, decode bitmap fail, return null");
			return bmp;
		}

		InputStream in = null;
		try {
			if (path.contains("http://") || path.contains("https://") || path.contains("rtsp://")) {
				URL url = new URL(path);
				final URLConnection conn = url.openConnection();
				in = conn.getInputStream();
			} else {
				in = new FileInputStream(path);
			}

			bmp = decodeBitmap(in, imageWidth, imageHeight, expectedWidth, expectedHeight);

		} catch (Exception e3) {
			Logger.logException(e3);
		} catch (OutOfMemoryError e2) {
			System.gc();
			Logger.logException(e2);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
					Logger.logException(e);
				}
			}
		}
		return bmp;
	}

	/**
	 * A null for either Resolution returns null without logging, unlike decodeDrawableScaled.
	 */
	public static Bitmap decodeBitmapScaled(String path, Resolution res, Resolution expected) {
		Bitmap bmp;
		if (res == null || expected == null) {
			bmp = null;
		} else {
			bmp = decodeBitmapFromPathScaled(path, res.width, res.height, expected.width, expected.height);
		}
		return bmp;
	}

	/**
	 * Copies the image size into outWidth and outHeight only so that calculateInSampleSize can
	 * read it from the same object. inJustDecodeBounds is cleared so a later decode produces
	 * pixels.
	 */
	public static Options createDecodeOptions(int imageWidth, int imageHeight, int reqWidth, int reqHeight) {
		final Options decodeOptions;
		decodeOptions = new BitmapFactory.Options();
		decodeOptions.inDither = false;
		decodeOptions.inPurgeable = true;
		decodeOptions.inInputShareable = false;
		decodeOptions.inJustDecodeBounds = false;
		decodeOptions.outWidth = imageWidth;
		decodeOptions.outHeight = imageHeight;

		// When either size is unknown or zero, a fixed inSampleSize of 4 is used, which decodes at
		// a quarter of the width and height.
		if (imageWidth == 0 || imageHeight == 0) {
			Logger.error(TAG, "image with height is 0, decode bitmap fail, return null");
			decodeOptions.inSampleSize = 4;
		} else {
			if (reqWidth == 0 || reqHeight == 0) {
				Logger.error(TAG, "expected with height is 0, decode bitmap fail, return null");
				decodeOptions.inSampleSize = 4;
			} else {
				decodeOptions.inSampleSize = calculateInSampleSize(decodeOptions, reqWidth, reqHeight);
			}
		}
		return decodeOptions;
	}

	/**
	 * Decodes a subsampled bitmap, then passes it to BitmapUtil.scaleAspectBitmap with the
	 * requested size as floats. A failed decode returns null before any scaling.
	 */
	public static Bitmap decodeBitmapExact(String pathName, int reqWidth, int reqHeight) {
		Bitmap bmp = decodeBitmapFromPath(pathName, reqWidth, reqHeight);
		if (bmp == null) {
			return null;
		} else {
			return BitmapUtil.scaleAspectBitmap(bmp, (float) reqWidth, (float) reqHeight, true);
		}
	}

	/**
	 * Same decode step as decodeBitmapExact, but the result is passed to BitmapUtil.scaleToSize
	 * with the integer requested size. A null decode returns null.
	 */
	public static Bitmap decodeBitmapCropped(String pathName, int reqWidth, int reqHeight) {
		Bitmap bmp = decodeBitmapFromPath(pathName, reqWidth, reqHeight);

		if (bmp == null) {
			return null;
		} else {
			return BitmapUtil.scaleToSize(bmp, reqWidth, reqHeight, true);
		}
	}

}
