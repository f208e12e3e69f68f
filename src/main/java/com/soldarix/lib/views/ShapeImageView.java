/*
 * An ImageView that draws a BitmapDrawable scaled to the view's measured size and cropped to a
 * circle. onDraw scales the bitmap, passes it to createCircleBitmap and draws the result, falling
 * back to normal ImageView drawing whenever a step cannot be done. createCornerBitmap is a
 * separate helper that masks a bitmap to a rectangle with selectively rounded corners.
 */
package com.soldarix.lib.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.soldarix.lib.date.Logger;

public class ShapeImageView extends ImageView {

	public ShapeImageView(Context context) {
		super(context);
	}

	public ShapeImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ShapeImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Draws an opaque rounded-rectangle mask and fills each quadrant whose flag is true, so that
	 * corner becomes square. It then draws src with SRC_IN so the image shows only inside the
	 * mask. round is in dp: round 8 at density 2 gives a 16 px radius. src is drawn unscaled at
	 * the origin, so any part beyond width and height is cut off and a smaller src leaves the rest
	 * transparent.
	 */
	public Bitmap createCornerBitmap(Context context, Bitmap src, int round, int width, int height,
			boolean roundCornerLT, boolean roundCornerRT, boolean roundCornerLB, boolean roundCornerRB) {
		Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		
		final float densityMultiplier = context.getResources().getDisplayMetrics().density;

		final Paint paint = new Paint();
		// Rect and RectF for creating the rounded-corner rectangle:
		final Rect rect = new Rect(0, 0, width, height);
		final RectF rectF = new RectF(rect);

		final int BRUSH_COLOR = 0xFF424242;
		
		float radius = round * densityMultiplier;
		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(BRUSH_COLOR);
		canvas.drawRoundRect(rectF, radius, radius, paint);
		if(roundCornerLT) {
			canvas.drawRect(0, 0, width/2, height/2, paint);
		}
		if(roundCornerRT) {
			canvas.drawRect(width/2, 0, width, height/2, paint);
		}
		if(roundCornerLB) {
			canvas.drawRect(0, height/2, width/2, height, paint);
		}

		if(roundCornerRB) {
			canvas.drawRect(width/2, height/2, width, height, paint);
		}
		
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(src, 0, 0, paint);

		return output;
	}

	Bitmap createCircleBitmap(Bitmap bitmap) {
		try {
			Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
					bitmap.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(output);

			final Paint paint = new Paint();
			final Rect rect = new Rect(0, 0, bitmap.getWidth(),
					bitmap.getHeight());

			paint.setAntiAlias(true);
			canvas.drawARGB(0, 0, 0, 0);
			paint.setColor(Color.BLUE);
			// The circle is centred on the bitmap with a radius of half the height: a 200x100
			// bitmap gets centre (100,50) and radius 50, leaving the wider sides transparent.
			canvas.drawCircle(bitmap.getWidth() / 2, bitmap.getHeight() / 2,
					bitmap.getHeight() / 2, paint);
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			canvas.drawBitmap(bitmap, rect, rect, paint);

			return output;
		} catch (Exception ex) {
			Logger.logException(ex);
		} catch (OutOfMemoryError e) {
			Logger.logException(e);
		}
		return null;
	}

	@SuppressLint({ "DrawAllocation", "DrawAllocation", "DrawAllocation" })
	@Override
	protected void onDraw(Canvas canvas) {
		// isInstance is also false for null, so a missing or non-bitmap drawable uses the default
		// drawing.
		if (!BitmapDrawable.class.isInstance(getDrawable())) {
			super.onDraw(canvas);
			return;
		}
		BitmapDrawable bitmapDrawable = (BitmapDrawable) getDrawable();
		if (bitmapDrawable == null) {
			super.onDraw(canvas);
			return;
		}
		if (getWidth() == 0 || getHeight() == 0) {
			super.onDraw(canvas);
			return;
		}
		Bitmap bitmap = bitmapDrawable.getBitmap();
		Bitmap resizeBitmap = bitmap;
		int width = getMeasuredWidth();
		int height = getMeasuredHeight();

		// Scaling to the exact view size makes the circle mask fill the view.
		if (width != bitmap.getWidth() || height != bitmap.getHeight()) {
			try {
				resizeBitmap = Bitmap.createScaledBitmap(bitmap, width, height,
						true);
			} catch (Exception ex) {
				Logger.logException(ex);
				resizeBitmap = null;
			} catch (OutOfMemoryError error) {
				Logger.logException(error);
				resizeBitmap = null;
			}
		}
		if (resizeBitmap == null) {
			super.onDraw(canvas);
			return;
		}
		Bitmap outputBitmap = createCircleBitmap(resizeBitmap);
		if (outputBitmap == null) {
			super.onDraw(canvas);
			return;
		}

		canvas.drawBitmap(outputBitmap, 0, 0, null);
	}

}
