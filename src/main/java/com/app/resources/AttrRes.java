/*
 * Names integer identifiers for attribute resources under 0x7f01; the values do not follow name
 * order, since autoRowsVerticalSpacing holds 0x7f010000 while autoRowsHorizontalSpacing holds
 * 0x7f010001.
 */
package com.app.resources;

public final class AttrRes {
    public static final int autoRowsHorizontalSpacing = 0x7f010001;
    public static final int autoRowsNumberColumns = 0x7f010002;
    public static final int autoRowsVerticalSpacing = 0x7f010000;
    public static final int endYear = 0x7f010006;
    public static final int segmentIndicatorSelected = 0x7f010004;
    public static final int segmentIndicatorValue = 0x7f010003;
    public static final int startYear = 0x7f010005;
}
