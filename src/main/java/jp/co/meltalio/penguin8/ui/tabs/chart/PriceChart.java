/*
 * Draws a time-price line chart for one instrument on an Android Canvas. It reports the newest
 * point through TickDataProvider and a ChartListener. drawChart is the entry point: it parses the
 * period start, end and stop times, merges or replaces the kept points from a PriceHistory and
 * projects them through buildPath. It then derives the grid step and draws shaded boxes, labels,
 * grid, line, current-rate icon and position markers. timeToX and priceToY read layout fields that
 * drawChart rewrites on each call, so one call's projection can depend on values left by the call
 * before. The last* fields that buildPath writes feed the boxes, the listener, the marker icons
 * and the three getters.
 */
package jp.co.meltalio.penguin8.ui.tabs.chart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.Log;

import com.hirose.financial.R;

import java.io.IOException;
import java.io.InputStream;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import jp.co.meltalio.penguin8.model.OrderDetail;
import jp.co.meltalio.penguin8.model.PriceHistory;
import jp.co.meltalio.penguin8.model.RateRecord;
import jp.co.meltalio.penguin8.model.TimedValue;

@SuppressLint("SimpleDateFormat")
public class PriceChart implements TickDataProvider
{

	/**
	 * Price difference between adjacent grid lines; drawChart recomputes it and never lets it fall
	 * below one unit of the instrument's decimals.
	 */
	private float priceStep;

	/**
	 * Number of grid rows, derived from the view height in drawChart; the default 8 holds only
	 * until the first draw.
	 */
	private int rowCount;
	/**
	 * Vertical pixel distance between grid lines, taken from resources; the header above the grid
	 * is two intervals tall.
	 */
	private float gridInterval;
	private int posX;
	private int posY;
	/**
	 * plotWidth is the x that the end of timeSpan maps to; plotHeight is rowCount times
	 * gridInterval, so one priceStep spans exactly one grid row.
	 */
	private float plotWidth;
	private float plotHeight;
	/**
	 * Milliseconds from period start to period end; timeToX divides by it, so a zero span gives
	 * infinite or NaN x values.
	 */
	private long timeSpan;
	/**
	 * priceStep times rowCount; priceToY divides by it, and it is still 0 the first time buildPath
	 * runs.
	 */
	private float priceSpan;
	/**
	 * Observed high and low; drawChart resets or widens them, buildPath can raise dataMax, and
	 * clampRange widens both to at least three spreads around lastPrice.
	 */
	private float dataMax, dataMin;
	private float spread;

	/**
	 * Price mapped to the bottom grid line, one priceStep below dataMin.
	 */
	private float axisMin;
	/**
	 * Set by buildPath from the newest point inside the plotted window, or from the final list
	 * element when none is inside; read by drawing, listener calls and the getters.
	 */
	private float lastX, lastY;
	private float lastPrice;
	private Date lastDate;
	private long lastId;
	private TimedValue lastPoint;

	private Bitmap currentRateIcon, upButton, downButton;
	/**
	 * Pixel size from resources; arrows are twice this wide, and it also sets left insets and
	 * label offsets.
	 */
	private int iconSize;
	private Paint gridPaint, whitePaint, blackPaint, linePaint, upFillPaint, downFillPaint, textPaint, labelPaint;
	/**
	 * Multiplies twice the spread in clampRange, giving a margin of three spreads around
	 * lastPrice.
	 */
	private static final float SCALE_FACTOR = 1.5f;

	private Context context;
	private Date startTime, endTime, stopTime;
	private int width, height;
	/**
	 * Points kept across calls; drawChart either appends to this list or replaces it with the
	 * history's own list.
	 */
	private ArrayList<TimedValue> points;
	private String symbol;
	private String period;
	private OrderDetail instrument;
	private ArrayList<RateRecord> positions;
	private int textSize;
	/**
	 * Left edge of the shaded boxes; starts at 0 and is recomputed after the boxes are built, so
	 * each frame uses the previous frame's value.
	 */
	private int leftX;
	private ChartListener listener;
	/**
	 * Time zero maps to chartLeft + iconSize, which is posX + 2 x iconSize once drawChart has set
	 * chartLeft.
	 */
	private int chartLeft;
	/**
	 * Set when buildPath starts a path through its empty-path branch; after that, appended history
	 * no longer widens dataMax and dataMin.
	 */
	private boolean pathStarted;
	/**
	 * Extra vertical drop of the stop label below the start and end labels.
	 */
	private int stopDistance;

	/**
	 * The literal defaults below are partly replaced by resource dimensions at the end; rowCount,
	 * plotWidth and plotHeight get real values only in drawChart.
	 */
	public PriceChart(Context context, ChartListener listener) {
		rowCount = 8;
		gridInterval = 80;
		priceStep = .02f;
		posX = 10;
		posY = 0;
		plotWidth = 1000f;
		plotHeight = 500f;
		timeSpan = 0;
		priceSpan = 0f;
		dataMax = 0f;
		dataMin = 0f;
		lastId = 0;
		symbol = "";
		period = "";
		textSize = 0;
		chartLeft = 0;
		pathStarted = false;
		stopDistance = 0;

		// Create and configure bitmaps and paints
		try {
			// The button images are picked by a localized file-name prefix from string resources.
			// If any open fails, the rest of this block, including creating positions, is skipped;
			// drawChart assigns positions on every call.
			currentRateIcon =  decodeAndClose(context.getAssets().open("Images/chart_currentrate.png"));
			upButton = decodeAndClose(context.getAssets().open("Images/" + context.getResources().getString(R.string.localized_prefix) + "_btn_up.png"));
			downButton = decodeAndClose(context.getAssets().open("Images/" + context.getResources().getString(R.string.localized_prefix) + "_btn_down.png"));
			positions = new ArrayList<RateRecord>();
		} catch(IOException e) {
			e.printStackTrace();
		}
		points = new ArrayList<TimedValue>();
		
		gridPaint = new Paint();
		gridPaint.setColor(Color.GRAY);
		gridPaint.setStrokeWidth(1);
		gridPaint.setAntiAlias(true);

		textPaint = new Paint();
		textPaint.setColor(Color.WHITE);
		textPaint.setStrokeWidth(3);
		textPaint.setAntiAlias(true);
		
		labelPaint = new Paint();
		labelPaint.setColor(Color.WHITE);
		labelPaint.setStrokeWidth(3);
		labelPaint.setAntiAlias(true);
		
		// Stroke width from resources, shared by the white, black and line paints; this local
		// shadows the width field.
		int width = context.getResources().getDimensionPixelOffset(R.dimen.chart_line_width);
		whitePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		whitePaint.setColor(Color.WHITE);
		whitePaint.setStrokeWidth(width);
		whitePaint.setStyle(Paint.Style.FILL_AND_STROKE);
		whitePaint.setAntiAlias(true);
		
		blackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		blackPaint.setColor(Color.BLACK);
		blackPaint.setStrokeWidth(width);
		blackPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		blackPaint.setAntiAlias(true);
		
		linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		linePaint.setColor(Color.argb(255, 62,149,236));
		linePaint.setStrokeWidth(width);
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setAntiAlias(true);
		
		upFillPaint = new Paint();
		// Alpha 100 of 255 keeps the shaded boxes translucent over the grid.
		upFillPaint.setColor(Color.argb(100, 18,75,226));
		upFillPaint.setAntiAlias(true);
		
		downFillPaint = new Paint();
		downFillPaint.setColor(Color.argb(100, 200,45,68));
		downFillPaint.setAntiAlias(true);
		
		this.listener = listener;
		this.context = context;
		textSize = context.getResources().getDimensionPixelOffset(R.dimen.chart_text_size);
		gridInterval = context.getResources().getDimensionPixelOffset(R.dimen.chart_interval);
		posX = context.getResources().getDimensionPixelOffset(R.dimen.chart_posx);
		posY = context.getResources().getDimensionPixelOffset(R.dimen.chart_posy);
		iconSize = context.getResources().getDimensionPixelOffset(R.dimen.chart_size);
		stopDistance = context.getResources().getDimensionPixelOffset(R.dimen.chart_stop_distance);
	}

	/**
	 * Closes the stream even when decoding throws, and a failed close is only printed; a null
	 * result from BitmapFactory is passed straight back.
	 */
	private static Bitmap decodeAndClose(InputStream in)
	{
		try {
			return BitmapFactory.decodeStream(in);
		} finally {
			try {
				in.close();
			} catch(IOException e) {
				e.printStackTrace();
			}
		}
	}

	// The box is sized by the iconSize field; the size argument is not used.
	private Path createLabelPath(float sx, float sy, float size)
	{
		// The box spans x from sx - 3 to sx + 2 x iconSize and y from sy - 2 x iconSize to sy +
		// iconSize + 2; the left edge stops short of its start, and the fill style closes the gap
		// when drawn.
		Path labelPath = new Path();
		labelPath.moveTo(sx - 3, sy - iconSize * 2);
		labelPath.lineTo(sx + iconSize * 2, sy - iconSize * 2);
		labelPath.lineTo(sx + iconSize * 2, sy + iconSize + 2);
		labelPath.lineTo(sx - 3, sy + iconSize + 2);
		labelPath.lineTo(sx - 3, sy - iconSize + 2);
		return labelPath;
	}
	
	/**
	 * Lower or upper bounds already farther out are kept. Example: lastPrice 150.000 and spread
	 * 0.004 force dataMax to at least 150.012 and dataMin to at most 149.988.
	 */
	private void clampRange()
	{
		if(dataMax < lastPrice + spread * 2 * SCALE_FACTOR)
			dataMax = lastPrice + spread * 2 * SCALE_FACTOR;
		if(dataMin > lastPrice - spread * 2 * SCALE_FACTOR)
			dataMin = lastPrice - spread * 2 * SCALE_FACTOR;
	}
	
	/**
	 * Adds half of one last-decimal unit so the later NumberFormat rounding tends upward; with
	 * digits 3, 0.03125 becomes 0.03175, which formats as 0.032.
	 */
	public float addHalfUnit(float f, int digits)
	{
		float temp = 0.5f;
		for(int i = 0; i < digits; i++)
			temp = temp / 10.0f;
		return f + temp;
	}
	
	/**
	 * Returns ten to the power of minus digits by repeated division, so 3 gives 0.001; zero or a
	 * negative count gives 1.
	 */
	public float unitForDigits(int digits)
	{
		float temp = 1;
		for(int i = 0; i < digits; i++)
			temp = temp / 10.0f;
		return temp;
	}
	
	/**
	 * Counts the digits in the integer part of the absolute value, at least 1: 150.2 gives 3 and
	 * 0.5 gives 1.
	 */
	public int countDigits(float d)
	{		
		if (d < 0)
			d = -d;
		int digits = 1;
		while (d >= 10) {
			d = d / 10;
			digits++;
		}
		return digits;
	}

	/**
	 * The d argument plays no part; decimals come from the symbol alone, checked in this order, so
	 * a symbol containing both JPY and XAU gets 3.
	 */
	public int decimalsFor(float d, String symbol)
	{
		int digits;
		if(symbol.contains("JPY"))
			digits = 3;
		else if(symbol.contains("XAU"))
			digits = 2;
		else if(symbol.contains("XAG"))
			digits = 3;
		else
			digits = 5;
		return digits;
	}
	
	/**
	 * Downward triangle 2 x iconSize wide, inset 3 px at each top corner, with its tip at (startX
	 * + iconSize, startY + iconSize); the label methods hang their vertical line from that tip.
	 */
	public Path createArrowPath(float startX, float startY, float iconSize)
	{
		Path cp = new Path();
		cp.moveTo(startX + 3, startY);
		cp.lineTo((iconSize * 2) + startX - 3, startY);
		cp.lineTo(startX + iconSize, startY + iconSize);
		cp.lineTo(startX + 3, startY);
		cp.lineTo((iconSize * 2) + startX - 3, startY);
		return cp;
	}
	
	/**
	 * Walks the list from its last index down to 0. A point counts only if its x is right of posX
	 * and its time is not after endTime. After the first point, a point is also skipped unless it
	 * is earlier than the one used before it, so the line only moves back in time. Every point,
	 * used or not, can raise dataMax.
	 */
	public Path buildPath(ArrayList<TimedValue> points)
	{
		Path path = new Path();
		// If the final element is not used, later points must be earlier than two minutes before
		// startTime to pass the lineTo check.
		long timeKeeper = startTime.getTime() - 120000;
		for(int i = points.size() - 1; i >= 0; i--)
		{
			if((float)points.get(i).value > dataMax)
			{
				dataMax = (float)points.get(i).value;
			}
			// The final element can only start the path; inside the loop, only this branch sets
			// lastId.
			if(i == points.size() - 1)
			{					
				// Last point
				if((timeToX(points.get(i).time.getTime() - startTime.getTime()) > posX) && points.get(i).time.getTime() <= endTime.getTime())
				{
					path.moveTo(timeToX(points.get(i).time.getTime() - startTime.getTime()), priceToY((float)points.get(i).value - axisMin));
					timeKeeper = points.get(i).time.getTime();
					lastX = timeToX(points.get(i).time.getTime() - startTime.getTime());
					lastY = priceToY((float)points.get(i).value - axisMin);
					lastPrice = (float)points.get(i).value;
					lastDate = points.get(i).time;
					lastId = points.get(i).timestamp;
					lastPoint = points.get(i);
				}
			}
			else
			{
				if((timeToX(points.get(i).time.getTime() - startTime.getTime()) > posX) && points.get(i).time.getTime() <= endTime.getTime())
				{
					if(points.get(i).time.getTime() < timeKeeper)
					{
						path.lineTo(timeToX(points.get(i).time.getTime() - startTime.getTime()), priceToY((float)points.get(i).value - axisMin));
						timeKeeper = points.get(i).time.getTime();
					}
					// If nothing has been added yet, this point starts the path and supplies the
					// last* fields, and pathStarted stays true for later calls.
					if(path.isEmpty())
					{
						// First point
						path.moveTo(timeToX(points.get(i).time.getTime() - startTime.getTime()), priceToY((float)points.get(i).value - axisMin));
						lastPoint = points.get(i);
						pathStarted = true;
						timeKeeper = points.get(i).time.getTime();
						lastX = timeToX(points.get(i).time.getTime() - startTime.getTime());
						lastY = priceToY((float)points.get(i).value - axisMin);
						lastPrice = (float)points.get(i).value;
						lastDate = points.get(i).time;
					}
				}
			}
		}
		// When no point falls inside the window, the last* fields still follow the final element
		// so the listener and getters stay current; its x may be left of posX, which hides the
		// rate icon.
		if(path.isEmpty() && points.size() > 0)
		{
			// All points outside of acceptable range, use last point
			lastX = timeToX(points.get(points.size() - 1).time.getTime() - startTime.getTime());
			lastY = priceToY((float)points.get(points.size() - 1).value - axisMin);
			lastPrice = (float)points.get(points.size() - 1).value;
			lastDate = points.get(points.size() - 1).time;
			lastId = points.get(points.size() - 1).timestamp;
			lastPoint = points.get(points.size() - 1);
		}
		
		return path;
	}

	/**
	 * Null until buildPath has recorded a point; otherwise the point's timestamp as decimal text.
	 */
	@Override
	public String getName() {
		return lastPoint == null ? null : new StringBuilder().append(lastPoint.timestamp).toString();
	}
	
	/**
	 * Maps milliseconds after startTime linearly from chartLeft + iconSize at 0 to plotWidth at
	 * timeSpan. Example: plotWidth 1000, chartLeft 40, iconSize 20, timeSpan 60000 and time 30000
	 * give 940 x 0.5 + 60 = 530. Offsets arrive as float, which holds whole milliseconds exactly
	 * only up to 2^24.
	 */
	public float timeToX(float time)
	{
		return (((plotWidth - iconSize - chartLeft) * time) / timeSpan) + chartLeft + iconSize;
	}

	@Override
	public Date getDate() {
		return lastPoint == null ? null : lastPoint.time;
	}
	
	/**
	 * Maps a price measured from axisMin to y: 0 lands on the bottom grid line at posY + (rowCount
	 * + 2) x gridInterval, and priceSpan on the top one. Example: rowCount 8, gridInterval 80,
	 * posY 0, priceSpan 0.16 and price 0.04 give 800 - 640 x 0.25 = 640.
	 */
	public float priceToY(float price)
	{
		return (rowCount + 2) * gridInterval + posY - (plotHeight * price) / (priceSpan);
	}
	
	/**
	 * Pixel height of a price difference, used to keep the shaded boxes one spread away from
	 * lastY.
	 */
	public float priceToHeight(float price)
	{
		return (plotHeight * price) / (priceSpan);
	}
	
	/**
	 * Marks each position whose account matches the instrument's, ignoring case, at its open time
	 * and rate. Direction 01 uses chart_up_itm when its rate is below lastPrice, else
	 * chart_up_otm; any other direction uses chart_down_itm when the rate is above lastPrice, else
	 * chart_down_otm. An equal rate gets the otm icon.
	 */
	public void drawPositions(Canvas canvas)
	{
		for(int i = positions.size() - 1; i >= 0; i--)
		{
			Log.d("JDOE", "Have Pos");
			RateRecord pr= positions.get(i);
			if(pr.account.equalsIgnoreCase(instrument.account))
			{
				Log.d("JDOE", "Start Draw Pos");
				SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssSSS");
				try {
					Bitmap upItm;
					// The four bitmaps are decoded again for each matching position.
					upItm = decodeAndClose(context.getResources().openRawResource(R.drawable.chart_up_itm));
					Bitmap upOtm;
					upOtm = decodeAndClose(context.getResources().openRawResource(R.drawable.chart_up_otm));
					
					Bitmap downItm;
					downItm = decodeAndClose(context.getResources().openRawResource(R.drawable.chart_down_itm));
					Bitmap downOtm;
					downOtm = decodeAndClose(context.getResources().openRawResource(R.drawable.chart_down_otm));
					
					// A dateText that fails to parse skips only this position; a rateText that is
					// not a number throws out to drawChart's handler, ending the loop.
					float x = timeToX(formatter.parse(pr.dateText).getTime() - startTime.getTime());
					Log.d("JDOE", "Pos X:"+x);
					float y = priceToY(Float.parseFloat(pr.rateText) - axisMin);
					Log.d("JDOE", "Pos Y:"+y);
					
					if(pr.direction.equalsIgnoreCase("01"))
					{
						if(Float.parseFloat(pr.rateText) < lastPrice)
						{
							Log.d("JDOE", " Draw Pos");
							// Each icon is centred on (x, y).
							canvas.drawBitmap(upItm, x - upItm.getWidth() / 2, y - upItm.getHeight() / 2, null);
						}
						else
						{
							Log.d("JDOE", " Draw Pos");
							canvas.drawBitmap(upOtm, x - upOtm.getWidth()/2, y - upOtm.getHeight() / 2, null);
						}
					}
					else
					{
						if(Float.parseFloat(pr.rateText)> lastPrice)
						{
							Log.d("JDOE", " Draw Pos");
							canvas.drawBitmap(downItm, x - downItm.getWidth()/2, y - downItm.getHeight() / 2, null);
						}
						else
						{
							Log.d("JDOE", " Draw Pos");
							canvas.drawBitmap(downOtm, x - downOtm.getWidth()/2, y - downOtm.getHeight() / 2, null);
						}						
					}
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Draws a black box, a white arrow and a grid-coloured line from the arrow tip down to the
	 * bottom grid line. It then writes the bottom text just above the arrow and the top text
	 * higher and one textSize further left. drawChart passes the time as top and the resource
	 * label as bottom.
	 */
	public void drawStartLabel(Canvas canvas, float startX, float startY, float iconSize, String top, String bottom)
	{
		Path labelPath = createLabelPath(startX, startY, iconSize);
		Path cp = createArrowPath(startX, startY, iconSize);
		canvas.drawPath(labelPath, blackPaint);
		canvas.drawPath(cp, whitePaint);
		canvas.drawLine(startX + iconSize, startY + iconSize, startX + iconSize, posY + ((rowCount + 2) * gridInterval), gridPaint);
		
		canvas.drawText(bottom, startX - 2, startY - textSize / 2 + 5, labelPaint);
		canvas.drawText(top, startX - textSize, startY - textSize - 5, labelPaint);
	}
	
	/**
	 * Same as drawStartLabel but with no black box, and the bottom text starts at startX.
	 */
	public void drawStopLabel(Canvas canvas, float startX, float startY, float iconSize, String top, String bottom)
	{
		Path cp = createArrowPath(startX, startY, iconSize);
		canvas.drawPath(cp, whitePaint);
		canvas.drawLine(startX + iconSize, startY + iconSize, startX + iconSize, posY + ((rowCount + 2) * gridInterval), gridPaint);
		
		canvas.drawText(bottom, startX, startY - textSize / 2 + 5, labelPaint);
		canvas.drawText(top, startX - textSize, startY - textSize - 5, labelPaint);
	}
	
	/**
	 * Like drawStopLabel, but the top text sits a further 20 px left.
	 */
	public void drawEndLabel(Canvas canvas, float startX, float startY, float iconSize, String top, String bottom)
	{
		Path cp = createArrowPath(startX, startY, iconSize);
		canvas.drawPath(cp, whitePaint);
		canvas.drawLine(startX + iconSize, startY + iconSize, startX + iconSize, posY + ((rowCount + 2) * gridInterval), gridPaint);
		
		canvas.drawText(bottom, startX, startY - textSize / 2 + 5, labelPaint);
		canvas.drawText(top, startX - textSize - 20, startY - textSize - 5, labelPaint);
	}
	
	/**
	 * priceIncrease picks between two branches. They differ in the right margin, the rounding of
	 * dataMin, a 2 s end check on appended data, the price-label x and when clampRange runs.
	 * Appended history goes into points in reverse index order. Each branch redraws boxes, labels,
	 * grid, line, icon and markers, then calls the listener.
	 */
	public void drawChart(Canvas canvas, PriceHistory priceHistory, int width, int height, boolean priceIncrease, float spread, ArrayList<RateRecord> positions, OrderDetail instrument)
	{
		String startTemp = "";
		String stopTemp = "";
		String endTemp = "";
		Path path;
		int digits;
		
		this.positions = positions;
		period = priceHistory.rangeLabel;
		symbol = priceHistory.rangeCode;
		this.instrument = instrument;
		this.spread = spread;
		
		// digits depends only on symbol; see decimalsFor.
		digits = decimalsFor(Math.max(priceHistory.highValue, dataMax), symbol);
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssSSS");
		try
		{
			// All three times use the same 17-character pattern, and the HH:mm:ss labels are cut
			// from characters 8 to 14 of the raw strings. On a ParseException the time fields keep
			// their earlier values; on a first call startTime is still null, so the timeSpan line
			// throws.
			startTime = formatter.parse(priceHistory.periodStart);
			startTemp = new StringBuilder().append(priceHistory.periodStart.substring(8, 10)).append(":").append(priceHistory.periodStart.substring(10, 12)).append(":").append(priceHistory.periodStart.substring(12, 14)).toString();
			endTime = formatter.parse(priceHistory.periodEnd);
			endTemp = new StringBuilder().append(priceHistory.periodEnd.substring(8, 10)).append(":").append(priceHistory.periodEnd.substring(10, 12)).append(":").append(priceHistory.periodEnd.substring(12, 14)).toString();
			stopTime = formatter.parse(priceHistory.periodLabel);
			stopTemp = new StringBuilder().append(priceHistory.periodLabel.substring(8, 10)).append(":").append(priceHistory.periodLabel.substring(10, 12)).append(":").append(priceHistory.periodLabel.substring(12, 14)).toString();
		} catch(ParseException e)
		{
			e.printStackTrace();
		}
		
		if(priceIncrease)
		{
			timeSpan = endTime.getTime() - startTime.getTime();
			
			this.width = width;
			this.height = height;
			// Integer division: width 1080 leaves 1080 - 54 = 1026 px.
			plotWidth = this.width - this.width / 20;
			
			textPaint.setTextSize(textSize);
			labelPaint.setTextSize(textSize);
			// Rows fit below a two-interval header: height 900, posY 0 and gridInterval 80 give
			// (900 - 160) / 80 = 9.25, truncated to 9.
			rowCount = (int)((this.height - (posY + 2 * gridInterval)) / gridInterval);
			plotHeight = gridInterval * rowCount;
			chartLeft = posX + iconSize;
			
			NumberFormat format = NumberFormat.getInstance(Locale.US);
			format.setMinimumFractionDigits(digits);
			format.setMaximumFractionDigits(digits);
			
			// A history with hasData replaces points and range unless isLoaded is set. Otherwise
			// its points are appended and, until a path has started, may widen the range, with a
			// dataMin of 0 treated as unset.
			if(priceHistory.hasData)
			{
				if(!priceHistory.isLoaded)
				{
					points = priceHistory.getPoints();
					dataMax = priceHistory.highValue;
					dataMin = priceHistory.lowValue;
				}
			}
			else
			{
				if(priceHistory.getPoints().size() > 0)
				{
					if(!pathStarted)
					{
						if(dataMax < priceHistory.highValue)
						{
							dataMax = priceHistory.highValue;
						}
						if(dataMin > priceHistory.lowValue || dataMin == 0)
						{
							dataMin = priceHistory.lowValue;
						}
					}
					for(int i = priceHistory.getPoints().size() - 1; i >= 0; i--)
					{
						points.add(priceHistory.getPoints().get(i));
					}
				}
			}
			// buildPath runs before priceStep, axisMin and priceSpan are recomputed below, so
			// points are placed with the previous call's scale; on the first call priceSpan is 0,
			// which makes lastY non-finite.
			path = buildPath(points);

			// Uses the lastPrice that buildPath has just set.
			clampRange();
			// Grid step rounded to the instrument's precision
			float rangeStep = (float)Float.parseFloat(format.format((dataMax - dataMin) / (rowCount)).replace(",", ""));
			// Worked case, digits 3, range 150.000 to 150.200, rowCount 8: rangeStep is 0.025,
			// then (0.05 + 0.2) / 8 = 0.03125, and adding 0.0005 formats to 0.032, floored at
			// 0.001. The two extra rangeSteps leave padding around the data.
			priceStep = Math.max(unitForDigits(digits), (float)Float.parseFloat(format.format(addHalfUnit((rangeStep * 2 + (dataMax - dataMin)) / rowCount, digits))));
			// Continuing the case, axisMin 149.968 and priceSpan 0.256 put the top line at
			// 150.224, one row of margin below and some above.
			axisMin = dataMin - priceStep;
			priceSpan = priceStep * rowCount;
			
			// Each box starts one iconSize left of its time's x, so its arrow, 2 x iconSize wide,
			// centres on that x.
			float stopBoxStart = (float) ((timeToX(stopTime.getTime() - startTime.getTime())) - iconSize);
			float endBoxStart = (float) ((timeToX(endTime.getTime() - startTime.getTime())) - iconSize);
			
			try
			{
				float buttonSize = (float)(plotWidth / 4.0);
				// The top box runs from the grid's top line down to one spread above lastY, and
				// the bottom box from one spread below lastY to the bottom line; both end at the
				// stop time's x.
				Rect topBox = new Rect(leftX, posY + (int)(gridInterval * 2), (int)(stopBoxStart + iconSize), (int)lastY - (int)priceToHeight(spread));
				Rect bottomBox = new Rect(leftX, (int)lastY + (int)priceToHeight(spread), (int)(stopBoxStart + iconSize), (int)(posY + ((rowCount + 2) * gridInterval)));
				
				// Buttons are square, at most a quarter of plotWidth and no taller than their box.
				int buttonHeight = Math.min((int) buttonSize, topBox.height());
				// leftX is set back 60% of the start-to-end distance from the stop x: stop x 700,
				// endBoxStart 900 and chartLeft 40 give 700 - 86 x 6 = 184, kept at least posX.
				// The boxes above already used the older leftX.
				int newX = (int) (stopBoxStart + iconSize - ((endBoxStart - chartLeft) / 10) * 6);
				leftX = Math.max(posX, newX);
				
				Bitmap upButtonBehind;
				Bitmap openDownButton;
				try
				{
					// When a box height is zero or negative, createScaledBitmap throws, and the
					// empty catch skips both fills and both buttons for this frame.
					if(!path.isEmpty() && !Float.isInfinite(lastY))
					{
						upButtonBehind = Bitmap.createScaledBitmap(upButton, buttonHeight, buttonHeight, false);
						buttonHeight = Math.min((int) buttonSize, bottomBox.height());
						openDownButton = Bitmap.createScaledBitmap(downButton, buttonHeight, buttonHeight, false);
						canvas.drawRect(topBox, upFillPaint);
						canvas.drawRect(bottomBox, downFillPaint);
		
						canvas.drawBitmap(upButtonBehind, topBox.left + topBox.width() / 2 - upButtonBehind.getWidth() / 2, posY + (gridInterval * 2), null);
						canvas.drawBitmap(openDownButton, bottomBox.left + bottomBox.width() / 2 - openDownButton.getWidth() / 2, bottomBox.bottom - openDownButton.getHeight(), null);
					}
				} catch(Exception e)
				{}
				
				// The end marker also uses drawStartLabel, so it gets a black box too.
				drawStartLabel(canvas, chartLeft, posY + iconSize, iconSize, startTemp, context.getResources().getString(R.string.chart_start));
				drawStartLabel(canvas, endBoxStart, posY + iconSize, iconSize, endTemp, context.getResources().getString(R.string.chart_end));
				drawStopLabel(canvas, stopBoxStart, posY + iconSize + stopDistance, iconSize, stopTemp, context.getResources().getString(R.string.chart_stop));
				
				// Lines run from i = rowCount at the bottom, labelled axisMin, up to i = 0 at the
				// top, labelled axisMin + priceSpan.
				for (int i = rowCount; i >= 0; i--) {
					canvas.drawLine(posX, posY + ((i + 2) * gridInterval), plotWidth, posY + ((i + 2) * gridInterval), gridPaint);
					canvas.drawText(format.format(axisMin + (priceStep * (rowCount - i))).replace(",", ""), iconSize / 2, posY + ((i + 2) * gridInterval), textPaint);
				}
				canvas.drawPath(path, linePaint);

				// Draw icon over last point
				if(lastX >= posX)
					canvas.drawBitmap(currentRateIcon, lastX - (currentRateIcon.getWidth() / 2), lastY - (currentRateIcon.getHeight() / 2), null);
				
				// Reports the milliseconds left until the end and stop times, measured from
				// lastPoint. With no point yet, lastPoint is null and the exception goes to the
				// outer catch, skipping the lock calls and the markers.
				listener.onChartUpdated(symbol , lastPrice, endTime.getTime()-lastPoint.time.getTime(), stopTime.getTime()-lastPoint.time.getTime(), spread);
				// Lock is reported true once the latest x passes the time-zero x. It is then
				// reported false if that x is past the stop line or before the start, so in a
				// frame past the stop both calls fire, true then false.
				if(lastX > chartLeft + iconSize)
				{
					listener.onLockChanged(true);
				}
				if(lastX > stopBoxStart + iconSize || lastX < chartLeft + iconSize)
				{
					listener.onLockChanged(false);
				}
				
				drawPositions(canvas);
			} catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		else
		{
			timeSpan = endTime.getTime() - startTime.getTime();
			
			this.width = width;
			this.height = height;
			// A narrower right margin than the other branch: width 1080 leaves 1040 px.
			plotWidth = this.width - this.width / 27;
			
			textPaint.setTextSize(textSize);
			labelPaint.setTextSize(textSize);
			rowCount = (int)((this.height - (posY + 2 * gridInterval)) / gridInterval);
			plotHeight = gridInterval * rowCount;
			chartLeft = posX + iconSize;
			
			NumberFormat format = NumberFormat.getInstance(Locale.US);
			format.setMinimumFractionDigits(digits);
			format.setMaximumFractionDigits(digits);
			
			if(priceHistory.hasData)
			{
				if(!priceHistory.isLoaded)
				{
					points = priceHistory.getPoints();
					dataMax = priceHistory.highValue;
					// Here dataMin is rounded to the instrument's decimals, unlike the other
					// branch.
					dataMin = Float.parseFloat(format.format(priceHistory.lowValue).replace(",", ""));
				}
			}
			else
			{
				if(priceHistory.getPoints().size() > 0)
				{
					// Appended history is accepted only when its final element is at most 2000 ms
					// after endTime.
					if(priceHistory.getPoints().get(priceHistory.getPoints().size() - 1).time.getTime() - 2000 - endTime.getTime() <= 0)
					{
						if(!pathStarted)
						{
							if(dataMax < priceHistory.highValue)
							{
								dataMax = priceHistory.highValue;
							}
							if(dataMin > priceHistory.lowValue || dataMin == 0)
							{
								dataMin = Float.parseFloat(format.format(priceHistory.lowValue).replace(",", ""));
							}
						}
						for(int i = priceHistory.getPoints().size() - 1; i >= 0; i--)
						{
							points.add(priceHistory.getPoints().get(i));
						}
					}
				}
			}
			// As in the other branch, the path is placed with the previous call's axisMin and
			// priceSpan.
			path = buildPath(points);
	
			// Grid step rounded to the instrument's precision
			float rangeStep = (float)Float.parseFloat(format.format((dataMax - dataMin) / (rowCount)).replace(",", ""));
			priceStep = Math.max(unitForDigits(digits), (float)Float.parseFloat(format.format(addHalfUnit((rangeStep * 2 + (dataMax - dataMin)) / rowCount, digits))));
			axisMin = dataMin - priceStep;
			// clampRange runs after priceStep and axisMin in this branch, so its widening shapes
			// the grid only from the next call.
			clampRange();
			priceSpan = priceStep * rowCount;
			
			float stopBoxStart = (float) ((timeToX(stopTime.getTime() - startTime.getTime())) - iconSize);
			float endBoxStart = (float) ((timeToX(endTime.getTime() - startTime.getTime())) - iconSize);
			
			try
			{
				float buttonSize = (float)(plotWidth / 4.0);
				Rect topBox = new Rect(leftX, posY + (int)(gridInterval * 2), (int)(stopBoxStart + iconSize), (int)lastY - (int)priceToHeight(spread));
				Rect bottomBox = new Rect(leftX, (int)lastY + (int)priceToHeight(spread), (int)(stopBoxStart + iconSize), (int)(posY + ((rowCount + 2) * gridInterval)));
				
				int buttonHeight = Math.min((int) buttonSize, topBox.height());
				int newX = (int) (stopBoxStart + iconSize - ((endBoxStart - chartLeft) / 10) * 6);
				leftX = Math.max(posX, newX);
				
				Bitmap upButtonBehind;
				Bitmap openDownButton;
				try
				{
					if(!path.isEmpty() && !Float.isInfinite(lastY))
					{
						upButtonBehind = Bitmap.createScaledBitmap(upButton, buttonHeight, buttonHeight, false);
						buttonHeight = Math.min((int) buttonSize, bottomBox.height());
						openDownButton = Bitmap.createScaledBitmap(downButton, buttonHeight, buttonHeight, false);
						canvas.drawRect(topBox, upFillPaint);
						canvas.drawRect(bottomBox, downFillPaint);
		
						canvas.drawBitmap(upButtonBehind, topBox.left + topBox.width() / 2 - upButtonBehind.getWidth() / 2, posY + (gridInterval * 2), null);
						canvas.drawBitmap(openDownButton, bottomBox.left + bottomBox.width() / 2 - openDownButton.getWidth() / 2, bottomBox.bottom - openDownButton.getHeight(), null);
					}
				} catch(Exception e)
				{}
				
				drawStartLabel(canvas, chartLeft, posY + iconSize, iconSize, startTemp, context.getResources().getString(R.string.chart_start));
				drawStartLabel(canvas, endBoxStart, posY + iconSize, iconSize, endTemp, context.getResources().getString(R.string.chart_end));
				drawStopLabel(canvas, stopBoxStart, posY + iconSize + stopDistance, iconSize, stopTemp, context.getResources().getString(R.string.chart_stop));
				
				for (int i = rowCount; i >= 0; i--) {
					canvas.drawLine(posX, posY + ((i + 2) * gridInterval), plotWidth, posY + ((i + 2) * gridInterval), gridPaint);
					// In this branch the price labels start at x 10 rather than iconSize / 2.
					canvas.drawText(format.format(axisMin + (priceStep * (rowCount - i))).replace(",", ""), 10, posY + ((i + 2) * gridInterval), textPaint);
				}
				canvas.drawPath(path, linePaint);
		
				// Draw icon over last point
				if(lastX >= posX)
					canvas.drawBitmap(currentRateIcon, lastX - (currentRateIcon.getWidth() / 2), lastY - (currentRateIcon.getHeight() / 2), null);
				
				listener.onChartUpdated(symbol , lastPrice, endTime.getTime()-lastPoint.time.getTime(), stopTime.getTime()-lastPoint.time.getTime(), spread);
				if(lastX > chartLeft + iconSize)
				{
					listener.onLockChanged(true);
				}
				if(lastX > stopBoxStart + iconSize || lastX < chartLeft + iconSize)
				{
					listener.onLockChanged(false);
				}
				
				drawPositions(canvas);
			} catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		
	}

	/**
	 * Null until a point is recorded; otherwise the point's value as text.
	 */
	@Override
	public String getDescription() {
		return lastPoint == null ? null : new StringBuilder().append(lastPoint.value).toString();
	}

}
