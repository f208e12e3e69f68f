/*
 * Tracks the used width and tallest height of one line of children while AutoRowsLayout measures,
 * counting the owner's horizontal spacing between children.
 */
package com.soldarix.lib.widget;

final class Row
{
	final AutoRowsLayout owner;
	private final int maxWidth;
	private final int widthMode;
	int height;
	private int usedWidth;

	public Row(AutoRowsLayout layout, int maxWidth, int widthMode)
	{
		this.owner = layout;
		this.maxWidth = maxWidth;
		this.widthMode = widthMode;
	}

	private int widthWithSpacing(int childWidth)
	{
		return usedWidth == 0 ? childWidth : usedWidth + owner.horizontalSpacing + childWidth;
	}

	public int getHeight()
	{
		return height;
	}

	public void addChild(int childWidth, int childHeight)
	{
		usedWidth = widthWithSpacing(childWidth);
		height = Math.max(height, childHeight);
	}

	public boolean wouldExceedWidth(int childWidth)
	{
		// Width mode 0 is MeasureSpec.UNSPECIFIED, so an unbounded width never wraps; with 200
		// used, 10 spacing and a 95 child, 305 > 300 starts a row.
		return widthMode != 0 && widthWithSpacing(childWidth) > maxWidth;
	}

	public int getWidth()
	{
		return usedWidth;
	}
}
