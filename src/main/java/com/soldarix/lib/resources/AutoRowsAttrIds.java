package com.soldarix.lib.resources;

/**
 * Integer attribute resource ids for the auto-rows layout spacing and column settings and the
 * segment indicator.
 */
public final class AutoRowsAttrIds {
	public static final int autoRowsHorizontalSpacing = 2130771969;
	public static final int autoRowsNumberColumns = 2130771970;
	public static final int autoRowsVerticalSpacing = 2130771968;
	public static final int segmentIndicatorSelected = 2130771972;
	public static final int segmentIndicatorValue = 2130771971;
};
