/*
 * Static helpers that decode, transform, decorate and save Android bitmaps, most of them producing
 * a new Bitmap and optionally recycling the input. The crop-and-scale family works in layers: the
 * "Auto" variants pick a crop origin and size, then delegate to scaleFitToWidthAndCut or
 * scaleFitToHeightAndCut, which crop first and scale second. Rotation and border drawing share two
 * static Paint objects that are configured once in the static initializer. Most failures are
 * logged through Logger and reported as a null return rather than thrown, except that
 * scaleAspectBitmap rethrows OutOfMemoryError.
 */
package com.soldarix.lib.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.soldarix.lib.date.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Random;

public class BitmapUtil {

	private final static String LOG_TAG = "BitmapUtil";

	/**
	 * Shared generator behind randomRotateBitmap's choice of direction and angle.
	 */
	private final static Random RANDOM = new Random();
	/**
	 * Bitmap filtering smooths the image when it is drawn onto a rotated canvas; anti-aliasing
	 * softens the rotated edges.
	 */
	private final static Paint BITMAP_PAINT = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
	/**
	 * Configured in the static block as a white 5-pixel stroke; the stroke is centred on the image
	 * edge, so about 2.5 pixels of it cover the image.
	 */
	private final static Paint BORDER_PAINT = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final static float STROKE_WIDTH = 5.0f;
	private final static int COLOR_WHITE = Color.WHITE;
	/**
	 * Random tilt magnitudes fall in [2.5, 13.0) degrees: the minimum plus up to this range.
	 */
	private final static float MIN_ROTATE_ANGLE = 2.5f;
	private final static float ROTATE_ANGLE_RANGE = 10.5f;

	static {
		BORDER_PAINT.setStrokeWidth(STROKE_WIDTH);
		BORDER_PAINT.setStyle(Paint.Style.STROKE);
		BORDER_PAINT.setColor(COLOR_WHITE);
	}

	/**
	 * The name is resolved by Context.openFileInput, so it is a file in the app's private files
	 * directory rather than a full path. If the file is missing, input stays null, and the
	 * exception raised by close is swallowed by the inner catch, so null is returned.
	 */
	public static Bitmap loadBitmap(Context ctx, String filePath) {
		Bitmap bmp = null;
		InputStream input = null;
		try {
			input = ctx.openFileInput(filePath);
			bmp = BitmapFactory.decodeStream(input);
		} catch (FileNotFoundException e) {
		} finally {
			try {
				input.close();
			} catch (Exception e) {
			}
		}
		return bmp;
	}

	/**
	 * Uses the smaller of the two ratios so the result fits inside W x H and keeps its aspect
	 * ratio. Example: 800x600 into 400x400 gives rateW 0.5 and rateH 0.667, so rate 0.5 and a
	 * 400x300 result.
	 */
	public static Bitmap scaleAspectBitmap(Bitmap oldBitmap, float W, float H, boolean needOldRecycled) {
		Bitmap newBitmap = null;
		if (oldBitmap != null) {
			int oldW = oldBitmap.getWidth();
			int oldH = oldBitmap.getHeight();
			float rateW = W / (float) oldW;
			float rateH = H / (float) oldH;
			float rate = Math.min(rateW, rateH);
			try {
				Logger.debug(LOG_TAG, "scaleAspectBitmap->rate=" + rate + ",will scale to " + (int) (oldW * rate) + "x" + (int) (oldH * rate)); 
				newBitmap = Bitmap.createScaledBitmap(oldBitmap, (int) (oldW * rate), (int) (oldH * rate), true);
				// The identity check avoids recycling a bitmap that createScaledBitmap handed back
				// unchanged.
				if (needOldRecycled) {
					if (oldBitmap != newBitmap) {
						oldBitmap.recycle();
					}
				} 
				
			} catch (Exception e) {
				Logger.printStackTrace(e);
			} catch (OutOfMemoryError e) {
				Logger.printStackTrace(e);
				// Unlike the other helpers, this one rethrows, so callers must handle memory
				// exhaustion themselves.
				throw e;
			}
		}
		return newBitmap;
	}

	/**
	 * Rotates about the origin; createBitmap then sizes the output to the rotated bounds, so
	 * non-right angles give a larger bitmap with transparent corners. Returns null on any
	 * exception or OutOfMemoryError, and in that case src is not recycled.
	 */
	public static Bitmap rotateBitmap(Bitmap src, float degrees, boolean recycleSrc) {
		Bitmap newBitmap = null;
		if (src != null) {
			Matrix matrix = new Matrix();
			matrix.postRotate(degrees);
			try {
				newBitmap = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
				if (newBitmap != null && recycleSrc) {
					if (src != newBitmap) {
						src.recycle();
					}
				}
			} catch (Exception e) {
				Logger.printStackTrace(e);
			} catch (OutOfMemoryError e) {
				Logger.printStackTrace(e);
			}
		}
		return newBitmap;
	}
 
	/**
	 * Crops a region starting at (x, y) that is startWidth wide (clamped to the remaining width),
	 * then scales it to scaleToWidth. The height kept is whatever maps to limitHeight at that
	 * ratio. Example: 1000x800 source, startWidth 1000, scaleToWidth 500, limitHeight 300 gives
	 * ratio 0.5; 300/0.5 = 600 rows fit, so it crops 1000x600 and scales to 500x300.
	 */
	public static Bitmap scaleFitToWidthAndCut(Bitmap oldBmp, int x, int y, int startWidth, int scaleToWidth, int limitHeight, boolean recycleOld) {
		Logger.debug(LOG_TAG, "scaleFitToWidthAndCut to x,y=" + x + "," + y + ", startWidth=" + startWidth + ", scaleToWidth=" + scaleToWidth
				+ ",limitHeight=" + limitHeight);
		Bitmap newBmp = null;
		if (oldBmp == null) {
			Logger.error(LOG_TAG, "scaleFitToWidthAndCut -> source bitmap is NULL");
		} else if (startWidth <= 0) {
			Logger.error(LOG_TAG, "scaleFitToWidthAndCut -> startWidth <= 0");
		} else if (oldBmp != null) {
			int oldBmpW = oldBmp.getWidth();
			int oldBmpH = oldBmp.getHeight();
			int cutW = startWidth;
			int MW = oldBmpW - x;
			
			if (cutW > MW) {
				cutW = MW;
			}
			float ratio = ((float) scaleToWidth) / ((float) cutW); 
			int scaleToHeight = (int) (oldBmpH * ratio);
			int TMP_scaleToHeight = (int) (((float)limitHeight) / ratio);
			boolean moreWidth = false;
			// Example: with limitHeight 500, 1000 rows would be needed but only 800 exist. The
			// whole height is kept and scaled to 500x400, so the result is shorter than
			// limitHeight.
			if (TMP_scaleToHeight > oldBmpH) {
				// there is more width, will resize width maximum
				moreWidth = true;
			}
			Logger.debug(LOG_TAG, "scaleToHeight=" + scaleToHeight + ", tmpScaleToHeight=" + TMP_scaleToHeight + ",ratio=" + ratio);
			int cutH = TMP_scaleToHeight;
			if (moreWidth) {
				cutH = oldBmpH;
			}
			try {
				// createBitmap throws if x + cutW or y + cutH exceeds the source. When moreWidth
				// is set, cutH is the full height, so this only fits when y is 0; otherwise the
				// exception is caught and null is returned.
				Bitmap tmpCutBmp = Bitmap.createBitmap(oldBmp, x, y, cutW, cutH);
				// the cropped bitmap is returned if scaling fails
				newBmp = tmpCutBmp;
				Logger.debug(LOG_TAG, "new Tmp croped bitmap w=" + tmpCutBmp.getWidth() + ",h=" + tmpCutBmp.getHeight());
				// The source is released before scaling, so if scaling then fails, the crop is the
				// only remaining copy and is what gets returned.
				if (recycleOld && oldBmp != tmpCutBmp) {
					oldBmp.recycle();
				}

				Bitmap scaledTmpBitmap = null;
				if (moreWidth) {
					scaledTmpBitmap = Bitmap.createScaledBitmap(tmpCutBmp, scaleToWidth, scaleToHeight, true);
				} else {
					scaledTmpBitmap = Bitmap.createScaledBitmap(tmpCutBmp, scaleToWidth, limitHeight, true);
				}
				newBmp = scaledTmpBitmap;
				Logger.debug(LOG_TAG, "new scaled bitmap w=" + newBmp.getWidth() + ",h=" + newBmp.getHeight());
			} catch (Exception e) {
				Logger.printStackTrace(e);
			} catch (OutOfMemoryError e) {
				Logger.printStackTrace(e);
				System.gc();
				newBmp = null;
			}
		}
		return newBmp;
	}

	/**
	 * Scales the two axes independently and may distort the image. Example: 200x100 to 100x100
	 * uses ratioW 0.5 and ratioH 1.0.
	 */
	public static Bitmap scaleToSize(Bitmap oldBitmap, int w, int h, boolean recycleOld) {
		Bitmap newBitmap = null;
		if (oldBitmap == null) {
		} else {
			int oldW = oldBitmap.getWidth();
			int oldH = oldBitmap.getHeight();
			float ratioW = w / (float) oldW;
			float ratioH = h / (float) oldH;
			try {
				Matrix matrix = new Matrix();
				matrix.postScale(ratioW, ratioH);
				newBitmap = Bitmap.createBitmap(oldBitmap, 0, 0, oldW, oldH, matrix, true);
				if (recycleOld && oldBitmap != newBitmap) {
					oldBitmap.recycle();
				}
			} catch (Exception e) {
				Logger.printStackTrace(e);
			} catch (OutOfMemoryError e) {
				Logger.printStackTrace(e);
			}
		}
		return newBitmap;
	}
	
	public static Bitmap randomRotateBitmap(Bitmap bitmap, boolean autoRecycle) {
		if (bitmap == null) {
			return null;
		}
		// About half the calls tilt one way and half the other; the sign is applied below.
		boolean flipLeft = RANDOM.nextInt(10) >= 5;
		float angle = MIN_ROTATE_ANGLE + (RANDOM.nextFloat() * ROTATE_ANGLE_RANGE);
		if (!flipLeft) {
			angle = -1.0f * angle;
		}
		return rotateBitmapWithBorder(bitmap, autoRecycle, angle);
	}
	
	/**
	 * Requires a non-null bitmap; only randomRotateBitmap checks for null before calling this. The
	 * output canvas is the bounding box of the source padded by 10 pixels and rotated by angle.
	 * Example: a 100x100 source at 30 degrees gives 110*0.5 + 110*0.866, which truncates to 150,
	 * for a 150x150 output with the image placed at (25, 25) before the canvas rotation.
	 */
	public static Bitmap rotateBitmapWithBorder(Bitmap bitmap, boolean autoRecycle, float angle) {
		double angleRadius = Math.toRadians(angle);

		int srcWidth = bitmap.getWidth();
		int srcHeight = bitmap.getHeight();

		// 获取图片宽和高的cos、sin的绝对值
		double cosSrc = Math.abs(Math.cos(angleRadius));
		double sinSrc = Math.abs(Math.sin(angleRadius));
		// 计算出旋转后的宽和高
		int borderWidth = 10;
		int outwidth = (int) (srcWidth + borderWidth);
		int outHeight = (int) (srcHeight + borderWidth);
		int dstwidth = (int) (outHeight * sinSrc + outwidth * cosSrc);
		int dstHeight = (int) (outwidth * sinSrc + outHeight * cosSrc);

		// 获取该画布的中点和左上角点
		float cdx = dstwidth / 2.0f;
		float cdy = dstHeight / 2.0f;

		float srcLeft = (dstwidth - srcWidth) / 2.0f;
		float srcTop = (dstHeight -srcHeight) / 2.0f;

		Bitmap dstBitmap = null;

		try {
			dstBitmap = Bitmap.createBitmap(dstwidth, dstHeight, Bitmap.Config.ARGB_8888);
			// 创建画带旋转的画布
			Canvas canvas = new Canvas(dstBitmap);
			// 以该画布的中心旋转
			canvas.rotate(angle, cdx, cdy);
			canvas.drawBitmap(bitmap, srcLeft, srcTop, BITMAP_PAINT);
			canvas.drawRect(srcLeft, srcTop, srcWidth + srcLeft, srcHeight + srcTop, BORDER_PAINT);
		} catch (Exception e) {
			Logger.printStackTrace(e);
		} catch (OutOfMemoryError e) {
			Logger.printStackTrace(e);
		} finally {
			// Runs even when drawing failed, so with autoRecycle the caller loses the source and
			// may receive null.
			if (autoRecycle) {
				try {
					bitmap.recycle();
				} catch (Exception e) {
				}
			}
		}

		return dstBitmap;
	}

	/**
	 * Renders the drawable into an ARGB_8888 bitmap of its current bounds. If the bounds are
	 * empty, it falls back to the intrinsic size and overwrites the bounds. Drawables without an
	 * intrinsic size report -1, which makes createBitmap throw; that is caught and null is
	 * returned.
	 */
	public static Bitmap drawableToBitmap(Drawable drawable, boolean autoRecycle) {
		Bitmap bitmap = null;
		if (drawable != null) {
			Rect rect = drawable.getBounds();
			int w = Math.abs(rect.right - rect.left);
			int h = Math.abs(rect.bottom - rect.top);
			if (w <= 0 || h <= 0) {
				drawable.setBounds(new Rect(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()));
				w = drawable.getIntrinsicWidth();
				h = drawable.getIntrinsicHeight();
			}
			try {
				bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(bitmap);
				drawable.draw(canvas);
			} catch (Exception e) {
				Logger.printStackTrace(e);
				bitmap = null;
			} finally {
				// With autoRecycle, the drawable's own bitmap is recycled even after a successful
				// copy, so it must not be drawn again.
				if (autoRecycle) {
					recycleDrawable(drawable);
				}
			}
		}
		return bitmap;
	}
	
	/**
	 * Builds a matrix that centres an image in a display rectangle and only ever shrinks it.
	 * Example: 400x200 in 200x200 gives scale 0.5, dx 0 and dy 50. A 100x100 image there keeps
	 * scale 1 and is offset by 50 on each axis.
	 */
	public static Matrix createFitMatrix(int imageW, int imageH, int displayRectWidth, int displayRectHeight) {
		Matrix matrix = new Matrix();
		float sacle = (imageW <= displayRectWidth && imageH <= displayRectHeight) ? 1.0f : Math.min(displayRectWidth / (float) imageW, displayRectHeight / (float) imageH);
		float dx = (displayRectWidth - imageW * sacle) * 0.5f;
		float dy = (displayRectHeight - imageH * sacle) * 0.5f;
		matrix.setScale(sacle, sacle); // step 1
		// postTranslate is applied after the scale, so dx and dy are in display pixels and are not
		// themselves scaled.
		matrix.postTranslate(dx, dy); // step 2
		return matrix;
	}

	/**
	 * filePath is a full filesystem path here, unlike the context-relative names used by
	 * loadBitmap and saveBitmapToPrivateStorage. JPEG drops any alpha channel. Success is judged
	 * only by the absence of exceptions: the path is returned, or null on failure or a null
	 * bitmap.
	 */
	public static String saveBitmapToFile(Context ctx, String filePath, Bitmap bmp) {
		if (bmp != null) {
			OutputStream output = null;
			try {
				 output = new FileOutputStream(filePath);
				bmp.compress(Bitmap.CompressFormat.JPEG, 100, output);
			} catch (Exception e) {
				Logger.printStackTrace(e);
				filePath = null;
			} finally {
				if (output != null) {
					try {
						output.close();
					} catch (IOException e) {
					}
				}
			}
		} else {
			filePath = null;
		}
		return filePath;
	}

	/**
	 * Recycles the pixel memory of a BitmapDrawable and detaches the drawable's callback. Other
	 * drawable types only have their callback cleared.
	 */
	public static void recycleDrawable(Drawable drawable) {
		if (drawable != null) {
			if (drawable instanceof BitmapDrawable) {
				try {
					if (((BitmapDrawable) drawable).getBitmap() != null) {
						((BitmapDrawable) drawable).getBitmap().recycle();
					}
				} catch (Exception e) {
					Logger.printStackTrace(e);
				}
			}
		}
		if (drawable != null) {
			drawable.setCallback(null);
		}
	}

	/**
	 * Mirror of scaleFitToWidthAndCut with the axes swapped; the log text still uses width
	 * wording. Example: 800x1000 source, startHeight 1000, scaleToHeight 500, limitWidth 300 gives
	 * ratio 0.5, so 600 columns are cropped and scaled to 300x500. If more columns are needed than
	 * exist, the full width is kept and x must be 0.
	 */
	public static Bitmap scaleFitToHeightAndCut(Bitmap oldBmp, int x, int y, int startHeight, int scaleToHeight, int limitWidth,
			boolean recycleOld) {
		Logger.debug(LOG_TAG, "scaleFitToHeightAndCut to x,y=" + x + "," + y + ", startWidth=" + startHeight + ", scaleToWidth=" + scaleToHeight
				+ ",limitHeight=" + limitWidth);
		Bitmap newBmp = null;
		if (oldBmp == null) {
			Logger.error(LOG_TAG, "scaleFitToHeightAndCut -> source bitmap is NULL");
		} else if (startHeight <= 0) {
			Logger.error(LOG_TAG, "scaleFitToHeightAndCut -> startWidth <= 0");
		} else if (oldBmp != null) {
			int oldBmpW = oldBmp.getWidth();
			int oldBmpH = oldBmp.getHeight();
			int cutH = startHeight;
			int MH = oldBmpH - y;

			if (cutH > MH) {
				cutH = MH;
			}
			float ratio = ((float) scaleToHeight) / ((float) cutH); 
			int scaleToWidth = (int) (oldBmpW * ratio);
			int TMP_scaleToWidth = (int) (((float)limitWidth) / ratio);
			boolean moreHeight = false;
			if (TMP_scaleToWidth > oldBmpW) {
				// there is more height, will resize height maximum
				moreHeight = true;
			}
			Logger.debug(LOG_TAG, "scaleToWidth=" + scaleToWidth + ", tmpScaleToWidth=" + TMP_scaleToWidth + ",ratio=" + ratio);
			int cutW = TMP_scaleToWidth;
			if (moreHeight) {
				cutW = oldBmpW;
			}
			try {
				Bitmap tmpCutBmp = Bitmap.createBitmap(oldBmp, x, y, cutW, cutH);
				// the cropped bitmap is returned if scaling fails
				newBmp = tmpCutBmp;
				Logger.debug(LOG_TAG, "new Tmp croped bitmap w=" + tmpCutBmp.getWidth() + ",h=" + tmpCutBmp.getHeight());
				// As in the width variant, once the source is released, a failed scale returns the
				// crop.
				if (recycleOld && oldBmp != tmpCutBmp) {
					oldBmp.recycle();
				}

				Bitmap scaledTmpBitmap = null;
				if (moreHeight) {
					scaledTmpBitmap = Bitmap.createScaledBitmap(tmpCutBmp, scaleToWidth, scaleToHeight, true);
				} else {
					scaledTmpBitmap = Bitmap.createScaledBitmap(tmpCutBmp, limitWidth, scaleToHeight, true);
				}
				newBmp = scaledTmpBitmap;
				Logger.debug(LOG_TAG, "new scaled bitmap w=" + newBmp.getWidth() + ",h=" + newBmp.getHeight());
			} catch (Exception e) {
				Logger.printStackTrace(e);
			} catch (OutOfMemoryError e) {
				Logger.printStackTrace(e);
				System.gc();
				newBmp = null;
			}
		}
		return newBmp;
	}

	/**
	 * Crops from the origin across the full width, leaving scaleFitToWidthAndCut to decide the
	 * height.
	 */
	public static Bitmap scaleToWidthAndCut(Bitmap oldBmp, int scaleToWidth, int fixHeight, boolean recycleOld) {
		Logger.debug(LOG_TAG, "scaleFitToWidthAndCut (auto start) to width=" + scaleToWidth + ",limitHeight=" + fixHeight);
		Bitmap newBmp = null;
		if (oldBmp == null) {
		} else {
			int oldBmpW = oldBmp.getWidth();
			newBmp = scaleFitToWidthAndCut(oldBmp, 0, 0, oldBmpW, scaleToWidth, fixHeight, recycleOld);
		}
		return newBmp;
	}

	/**
	 * Requires a non-null source. With the angle fixed at 0, sin is 0 and cos is 1, so the output
	 * is the source plus 10 pixels on each axis. Example: 100x80 becomes 110x90 with the image at
	 * (5, 5), outlined by the white stroke.
	 */
	public static Bitmap addBorder(Bitmap sourceBitmapStream, boolean recycleToo) {
		double degrees = 0.0d;
		double angleRadius = Math.toRadians(degrees);
		Bitmap rotateBitmap = sourceBitmapStream;

		int srcWidth = rotateBitmap.getWidth();
		int srcHeight = rotateBitmap.getHeight();

		// 获取图片宽和高的cos、sin的绝对值
		double cosSrc = Math.abs(Math.cos(angleRadius));
		double sinSrc = Math.abs(Math.sin(angleRadius));
		// 计算出旋转后的宽和高
		int borderWidth = 10;
		int outwidth = (int) (srcWidth + borderWidth);
		int outHeight = (int) (srcHeight + borderWidth);
		int dstwidth = (int) (outHeight * sinSrc + outwidth * cosSrc);
		int dstHeight = (int) (outwidth * sinSrc + outHeight * cosSrc);

		// 获取图片在画布中的左上角点
		float srcLeft = (dstwidth - srcWidth) / 2.0f;
		float srcTop = (dstHeight -srcHeight) / 2.0f;

		Bitmap dstBitmap = null;

		try {
			dstBitmap = Bitmap.createBitmap(dstwidth, dstHeight, Bitmap.Config.ARGB_8888);
			// 创建画布
			Canvas canvas = new Canvas(dstBitmap);
			canvas.drawBitmap(rotateBitmap, srcLeft, srcTop, BITMAP_PAINT);
			canvas.drawRect(srcLeft, srcTop, srcWidth + srcLeft, srcHeight + srcTop, BORDER_PAINT);
		} catch (Exception e) {
			Logger.printStackTrace(e);
		} catch (OutOfMemoryError e) {
			Logger.printStackTrace(e);
		} finally {
			// The source is recycled even if the bordered copy could not be created.
			if (recycleToo) {
				try {
					sourceBitmapStream.recycle();
				} catch (Exception e) {
				}
			}
		}

		return dstBitmap;
	}

	/**
	 * Writes a JPEG at quality 100 into the app's private files directory. It returns the absolute
	 * path that getFileStreamPath resolves for the name, or null if writing fails or the file is
	 * not found afterwards.
	 */
	public static String saveBitmapToPrivateStorage(Context ctx, String fileName, Bitmap bitmap) {
		String res = null;
		if (bitmap != null) {
			OutputStream out = null;
			try {
				out = ctx.openFileOutput(fileName, Context.MODE_PRIVATE);
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
				File f = ctx.getFileStreamPath(fileName);
				res = f.getAbsolutePath();
				f = new File(res);
				if (!f.exists()) {
					f.delete();
					res = null;
				}
			} catch (Exception e) {
				Logger.printStackTrace(e);
				res = null;
			} finally {
				if (out != null) {
					try {
						out.close();
					} catch (IOException e) {
					}
				}
			}
		}
		return res;
	}
	
	/**
	 * Keeps the source dimensions, so only the corners change.
	 */
	public static Bitmap toRoundedBitmap(Bitmap bitmap, boolean needRecycleOldBitmap) {
		if (bitmap == null) {
			return null;
		} else {
			Bitmap rouned = createRoundedBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), needRecycleOldBitmap);
			return rouned;
		}
	}

	/**
	 * Trims a fifth of the width from each side, then chooses a vertical start. Example: a
	 * 1000x800 source with scaleToWidth 300 and fixHeight 300 keeps the 600 columns from x=200.
	 * The ratio is 0.5, so 600 rows are needed, and cutY is (800-600)/4 = 50. The final step crops
	 * rows 50 to 650 and scales to 300x300.
	 */
	public static Bitmap scaleFitToWidthAndAutoCut(Bitmap oldBmp, int scaleToWidth, int fixHeight, boolean recycleOld) {
		Logger.debug(LOG_TAG, "scaleFitToWidthAndCut (auto start) to width=" + scaleToWidth + ",limitHeight=" + fixHeight);
		Bitmap newBmp = null;
		if (oldBmp == null) {
			Logger.error(LOG_TAG, "scaleFitToWidthAndCut -> source bitmap is NULL");
		} else {
			int oldBmpW = oldBmp.getWidth();
			int oldBmpH = oldBmp.getHeight();

			int autoCutW = oldBmpW / 5;
			int newCutW = oldBmpW - autoCutW * 2;
			float newCutRatio = ((float) scaleToWidth) / ((float) newCutW); 
			int tmpNeedHeight = (int) (((float) fixHeight) / newCutRatio);
			int cutX = autoCutW;
			// Dividing the spare rows by 4 rather than 2 places the crop nearer the top than the
			// centre.
			int cutY = tmpNeedHeight > oldBmpH ? 0 : (oldBmpH - tmpNeedHeight) / 4;
			newBmp = scaleFitToWidthAndCut(oldBmp, cutX, cutY, newCutW, scaleToWidth, fixHeight, recycleOld);
		}
		return newBmp;
	}

	/**
	 * Crops from the origin across the full height, leaving scaleFitToHeightAndCut to decide the
	 * width.
	 */
	public static Bitmap scaleFitToHeightAndCutAuto(Bitmap oldBmp, int scaleToHeight, int limitWidth, boolean recycleOld) {
		Logger.debug(LOG_TAG, "scaleFitToHeightAndCut (auto start) to height=" + scaleToHeight + ",limitWidth=" + limitWidth);
		Bitmap newBmp = null;
		if (oldBmp == null) {
		} else {
			int oldBmpH = oldBmp.getHeight();
			newBmp = scaleFitToHeightAndCut(oldBmp, 0, 0, oldBmpH, scaleToHeight, limitWidth, recycleOld);
		}
		return newBmp;
	}

	/**
	 * scaleToWidth is passed on as the target height and fixHeight as the width limit. A fifth of
	 * the height is trimmed from the top and bottom. Example: an 800x1000 source with both values
	 * at 300 keeps the 600 rows from y=200. The ratio is 0.5, so 600 columns are needed, giving
	 * cutX = (800-600)/4 = 50.
	 */
	public static Bitmap scaleFitToHeightAndAutoCut(Bitmap oldBmp, int scaleToWidth, int fixHeight, boolean recycleOld) {
		Logger.debug(LOG_TAG, "scaleFitToHeightAndAutoCut (auto start) to width=" + scaleToWidth + ",limitHeight=" + fixHeight);
		Bitmap newBmp = null;
		if (oldBmp == null) {
			Logger.error(LOG_TAG, "scaleFitToHeightAndAutoCut -> source bitmap is NULL");
		} else {
			int oldBmpW = oldBmp.getWidth();
			int oldBmpH = oldBmp.getHeight();

			int autoCutH = oldBmpH / 5;
			int newH = oldBmpH - autoCutH * 2;
			float newCutRatio = ((float) scaleToWidth) / ((float) newH); 
			int tmpNeedWidth = (int) (((float) fixHeight) / newCutRatio);
			int cutX = tmpNeedWidth > oldBmpW ? 0 : (oldBmpW - tmpNeedWidth) / 4;
			int cutY = autoCutH;
			newBmp = scaleFitToHeightAndCut(oldBmp, cutX, cutY, newH, scaleToWidth, fixHeight, recycleOld);
		}
		return newBmp;
	}

	/**
	 * Only the width is compared, so a bitmap that already has expectedW is returned as is, even
	 * if its height differs from expectedH. Scaling uses no filtering.
	 */
	public static Bitmap scaleFitToWidthAndHeight(Bitmap oldBitmap, int expectedW, int expectedH, boolean recycleOld) {
		Logger.debug(LOG_TAG, "scaleFitToWithHeight to width=" + expectedW + ",height=" + expectedH);
		Bitmap newBitmap = null;
		if (oldBitmap == null) {

		} else {
			int bitmapW = oldBitmap.getWidth();
			Logger.debug(LOG_TAG, "old bitmap w=" + bitmapW + ",old bitmap h=" + oldBitmap.getHeight());
			try {
				if (bitmapW != expectedW) {
					newBitmap = Bitmap.createScaledBitmap(oldBitmap, expectedW, expectedH, false);
					// Recycles as soon as the copy is made; no identity check is needed because a
					// different width always yields a new bitmap.
					if (recycleOld) {
						oldBitmap.recycle();
					}
					if (newBitmap == null) {
						return null;
					}
					Logger.debug(LOG_TAG, "new bitmap w=" + newBitmap.getWidth() + ",h=" + newBitmap.getHeight());
				} else {
					// bitmap did not change so we return itself
					Logger.debug(LOG_TAG, "bitmapW = expectedW, return itselft");
					return oldBitmap;
				}
			} catch (Exception e) {
				Logger.printStackTrace(e);
			} catch (OutOfMemoryError e) {
				Logger.printStackTrace(e);
				System.gc();
				return null;
			}
			return newBitmap;
		}
		return newBitmap;
	}

	/**
	 * Draws the source stretched to width x height inside a rounded rectangle with 20-pixel corner
	 * radii; the clip leaves the corners transparent. The source is recycled in finally when
	 * requested, even if the output could not be created.
	 */
	public static Bitmap createRoundedBitmap(Bitmap bitmap, int width, int height, boolean needRecycleOldBitmap) {
		Bitmap output = null;
		try {
			output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(output);

			final Rect rect = new Rect(0, 0, width, height);
			final RectF rectF = new RectF(rect);
			final float roundPx = 20;

			Path mPath = new Path();
			mPath.addRoundRect(rectF, roundPx, roundPx, Path.Direction.CCW);
			canvas.clipPath(mPath);
			canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), new Rect(0, 0, width, height), null);
		} catch (Exception e) {
			Logger.printStackTrace(e);
		} catch (OutOfMemoryError e) {
			Logger.printStackTrace(e);
		} finally {
			if (needRecycleOldBitmap) {
				try {
					bitmap.recycle();
				} catch (Exception e) {
				}
			}
		}
		return output;
	}
}
