/*
 * Pairs three integer arrays with int constants that name positions in them, and each position
 * lies within its array's bounds.
 */
package com.app.resources;

public final class StyleableResources {
	
	public static final int[] AutoRowsLayout = { 0x7f010000, 0x7f010001, 0x7f010002 };
	public static final int AutoRowsLayout_autoRowsVerticalSpacing = 0;
	public static final int AutoRowsLayout_autoRowsHorizontalSpacing = 0x00000001;
	/**
	 * With the value 2, AutoRowsLayout[AutoRowsLayout_autoRowsNumberColumns] yields 0x7f010002,
	 * the last of three entries.
	 */
	public static final int AutoRowsLayout_autoRowsNumberColumns = 0x00000002;
	
	public static final int[] DatePicker = { 0x7f010005, 0x7f010006 };
	public static final int DatePicker_startYear = 0x00;
	public static final int DatePicker_endYear = 0x01;
	
	public static final int[] SegmentIndicator = { 0x7f010003, 0x7f010004 };
	public static final int SegmentIndicator_segmentIndicatorValue = 0;
	public static final int SegmentIndicator_segmentIndicatorSelected = 0x00000001;
	
	
	/**
	 * The private constructor blocks instantiation.
	 */
	private StyleableResources(){} 
}
