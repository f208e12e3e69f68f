/*
 * Lays out the children that are not GONE from left to right, wrapping to a new row when the next
 * child would pass the available width. onMeasure measures each child, can widen narrow children
 * to an equal column width, groups them into Row objects, and sizes the layout from the widest row
 * and the summed row heights. onLayout then walks the same children in the same order and places
 * them at their measured sizes. It steps down using the heights of the rows stored by onMeasure,
 * so it depends on a prior measure pass.
 */
package com.soldarix.lib.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.soldarix.lib.date.DensityUtil;
import com.soldarix.lib.res.StyleableIds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class AutoRowsLayout extends ViewGroup
{
	public static final int DEFAULT_HORIZONTAL_SPACING = 5;
	public static final int DEFAULT_VERTICAL_SPACING = 5;

	/**
	 * Gap in pixels between neighbouring children in a row; it is package-visible because Row
	 * reads it when summing widths.
	 */
	int horizontalSpacing = DEFAULT_HORIZONTAL_SPACING;

	private int verticalSpacing = DEFAULT_VERTICAL_SPACING;
	/**
	 * Read-only view of measuredRows, set at the end of onMeasure; onLayout takes its row heights
	 * from here.
	 */
	private List<Row> rows = Collections.emptyList();

	private List<Row> measuredRows = new ArrayList<Row>();
	/**
	 * Both constructors replace this value; zero or below turns off the column widening in
	 * onMeasure.
	 */
	private int numberColumns = 2;

	public AutoRowsLayout(Context context) {
		super(context);
		horizontalSpacing = DensityUtil.dpToPx(context, DEFAULT_HORIZONTAL_SPACING);
		verticalSpacing = DensityUtil.dpToPx(context, DEFAULT_VERTICAL_SPACING);
		numberColumns = -1;
	}

	public AutoRowsLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Indices 1, 0 and 2 below pick the horizontal spacing, vertical spacing and column count
		// from this styleable array; missing spacings fall back to 5dp and the column count to -1.
		TypedArray styled = context.obtainStyledAttributes(attrs, StyleableIds.AutoRowsLayout);

		horizontalSpacing = styled.getDimensionPixelSize(1
				, DensityUtil.dpToPx(context, DEFAULT_HORIZONTAL_SPACING));
		verticalSpacing = styled.getDimensionPixelSize(0
				, DensityUtil.dpToPx(context, DEFAULT_VERTICAL_SPACING));
		numberColumns = styled.getInt(2, -1);

		styled.recycle();
	}

	/**
	 * Both measuring and layout iterate this list, so GONE children take no space while INVISIBLE
	 * ones still do.
	 */
	private List<View> getLayoutChildren() {
		List<View> children = new ArrayList<View>();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() != GONE) {
				children.add(child);
			}
		}
		return children;
	}

	/**
	 * MATCH_PARENT gets exactly the available size, WRAP_CONTENT gets it as an upper bound unless
	 * the parent is unspecified, and any other value is taken as an exact pixel size.
	 */
	protected int toMeasureSpec(int size, int available, int mode) {
		if (size == LayoutParams.MATCH_PARENT) {
			return MeasureSpec.makeMeasureSpec(available, MeasureSpec.EXACTLY);
		} else if (size == LayoutParams.WRAP_CONTENT) {
			return MeasureSpec.makeMeasureSpec(available, mode == MeasureSpec.UNSPECIFIED ? MeasureSpec.UNSPECIFIED : MeasureSpec.AT_MOST);
		} else {
			return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
		}
	}

	protected int getHorizontalPadding() {
		return getPaddingLeft() + getPaddingRight();
	}

	public int getHorizontalSpacing() {
		return horizontalSpacing;
	}

	public int getNumberColumns() {
		return numberColumns;
	}

	protected int getVerticalPadding() {
		return getPaddingTop() + getPaddingBottom();
	}

	public int getVerticalSpacing() {
		return verticalSpacing;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Right edge that children may reach; a child whose right side would pass it starts a new
		// line at the left padding.
		int width = getMeasuredWidth() - getPaddingRight();
		int xpos = getPaddingLeft();
		int ypos = getPaddingTop();
		Iterator<Row> rowIterator = rows.iterator();
		Row row = rowIterator.next();

		for (View child : getLayoutChildren()) {
			int childWidth = child.getMeasuredWidth();
			int childHeight = child.getMeasuredHeight();

			// this child does not fit on this line
			// move to next line
			if (xpos + childWidth > width) {
				xpos = getPaddingLeft();
				// Step down by the current row's tallest child, then advance to the next measured
				// row so the following line uses its height.
				ypos += row.height + verticalSpacing;

				if (rowIterator.hasNext()) {
					row = rowIterator.next();
				}
			}

			child.layout(xpos, ypos, xpos + childWidth, ypos + childHeight);
			xpos += childWidth + horizontalSpacing;
		}
	}

	@Override
	@SuppressLint( "DrawAllocation" )
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measuredRows.clear();

		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);

		// Space inside the padding; row wrapping and the column width are both computed within it.
		int availableWidth = MeasureSpec.getSize(widthMeasureSpec) - getHorizontalPadding();
		int availableHeight = MeasureSpec.getSize(heightMeasureSpec) - getVerticalPadding();

		Row row = new Row(this, availableWidth, widthMode);
		measuredRows.add(row);

		for (View child : getLayoutChildren()) {
			LayoutParams childParams = child.getLayoutParams();

			int childWidthMeasureSpec = toMeasureSpec(childParams.width, availableWidth, widthMode);
			int childHeightMeasureSpec = toMeasureSpec(childParams.height, availableHeight, heightMode);

			child.measure(childWidthMeasureSpec, childHeightMeasureSpec);

			int childWidth = child.getMeasuredWidth();

			if (numberColumns > 0) {
				// Example: with 300px available, 10px spacing and 3 columns, (300 - 20) / 3 = 93,
				// so a child measured at 60 is measured again at exactly 93; wider children keep
				// their own width.
				int actualCellWidth = (availableWidth - horizontalSpacing * (numberColumns - 1)) / numberColumns;

				if (childWidth < actualCellWidth) {
					childWidthMeasureSpec = toMeasureSpec(actualCellWidth, availableWidth, widthMode);

					child.measure(childWidthMeasureSpec, childHeightMeasureSpec);

					childWidth = child.getMeasuredWidth();
				}
			}

			int childHeight = child.getMeasuredHeight();

			// wrap the children
			// this child won't fit on this row
			// create a new row
			if (row.wouldExceedWidth(childWidth)) {
				row = new Row(this, availableWidth, widthMode);
				measuredRows.add(row);
			}

			row.addChild(childWidth, childHeight);

		}

		int rowHeight = 0;
		int totalWidth = 0;

		for (int i = 0; i < measuredRows.size(); i++) {
			Row r = measuredRows.get(i);

			rowHeight += r.getHeight();

			// Rows are separated by one vertical spacing each, so two rows of 40 and 30 with
			// spacing 5 give 75.
			if (i < measuredRows.size() - 1) {
				rowHeight += verticalSpacing;
			}

			totalWidth = Math.max(totalWidth, r.getWidth());
		}

		// An exact spec keeps its size; otherwise the layout wraps around the widest row and the
		// summed heights, plus padding.
		setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec)
				: getHorizontalPadding() + totalWidth
				, heightMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightMeasureSpec)
				: getVerticalPadding() + rowHeight);

		// This is a view over measuredRows rather than a copy, so the next onMeasure's clear and
		// refill show through it.
		rows = Collections.unmodifiableList(measuredRows);
	}

	/**
	 * These setters only store the value; they do not request a new measure or layout.
	 */
	public void setHorizontalSpacing(int horizontalSpacing) {
		this.horizontalSpacing = horizontalSpacing;
	}

	public void setNumberColumns(int numberColumns) {
		this.numberColumns = numberColumns;
	}

	public void setVerticalSpacing(int verticalSpacing) {
		this.verticalSpacing = verticalSpacing;
	}
}
