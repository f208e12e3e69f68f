/*
 * Attribute id arrays for two custom views plus index constants into them; each index stays below
 * its array's length (0 to 2 for AutoRowsLayout, 0 to 1 for SegmentIndicator).
 */
package com.soldarix.lib.res;

public final class StyleableIds {

	public static final int[] AutoRowsLayout = {
		0x7f010000, 0x7f010001, 0x7f010002
	};
	public static final int[] SegmentIndicator = {
		0x7f010003, 0x7f010004
	};
	public static final int AutoRowsLayout_autoRowsHorizontalSpacing = 1;
	public static final int AutoRowsLayout_autoRowsNumberColumns = 2;
	public static final int AutoRowsLayout_autoRowsVerticalSpacing = 0;
	public static final int SegmentIndicator_segmentIndicatorSelected = 1;
	public static final int SegmentIndicator_segmentIndicatorValue = 0;
}
