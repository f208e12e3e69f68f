package com.soldarix.lib.resources;

/**
 * Index tables for reading styled attributes. Each offset constant is the position of an attribute
 * within its array, so reordering an array means updating its offsets too. Horizontal spacing sits
 * at 1 and vertical at 0.
 */
public final class AutoRowsStyleable {
    /** Offset of segmentIndicatorValue in the {@link #SegmentIndicator} array. */
    public static final int SegmentIndicator_segmentIndicatorValue = 0;
    /** Offset of segmentIndicatorSelected in the {@link #SegmentIndicator} array. */
    public static final int SegmentIndicator_segmentIndicatorSelected = 1;
    /** Attributes that can be used with a AutoRowsLayout.
        @see #AutoRowsLayout_autoRowsHorizontalSpacing
        @see #AutoRowsLayout_autoRowsVerticalSpacing
        @see #AutoRowsLayout_autoRowsNumberColumns
	 */
	public static final int[] AutoRowsLayout = {
		0x7f010000, 0x7f010001, 0x7f010002
	};
	/** Attributes that can be used with a SegmentIndicator. */
	public static final int[] SegmentIndicator = {
		0x7f010003, 0x7f010004
	};
	/** Offset of autoRowsHorizontalSpacing in the {@link #AutoRowsLayout} array. */
	public static final int AutoRowsLayout_autoRowsHorizontalSpacing = 1;
	/** Offset of autoRowsVerticalSpacing in the {@link #AutoRowsLayout} array. */
	public static final int AutoRowsLayout_autoRowsVerticalSpacing = 0;
	/** Offset of autoRowsNumberColumns in the {@link #AutoRowsLayout} array. */
	public static final int AutoRowsLayout_autoRowsNumberColumns = 2;
	
};
