/*
 * Five int constants for attribute names; declaration order is not value order, since
 * autoRowsVerticalSpacing holds the lowest value, 2130771968.
 */
package com.soldarix.lib.res;

/**
 * 这个类用来引用所有使用属性源的值（如R.attr.errorMessage）。
 * 
 */
public final class AttrRes {
	public static final int autoRowsHorizontalSpacing = 2130771969;
	public static final int autoRowsNumberColumns = 2130771970;
	public static final int autoRowsVerticalSpacing = 2130771968;
	public static final int segmentIndicatorSelected = 2130771972;
	public static final int segmentIndicatorValue = 2130771971;
}
