/*
 * Thirty-four int constants for drawable names, declared alphabetically with distinct values that
 * rise in that order but skip ranges, so no value can be computed from a name's position.
 */
package com.soldarix.lib.res;

/**
 * 
 * 这个类用来引用所有使用应用程序绘图源的值（如R.drawable.fly）。
 * 
 */
public final class DrawableRes {
	/**
	 * Static final compile-time constants are copied into the classes that read them, so editing a
	 * value here takes effect there only after recompiling.
	 */
	public static final int action_sheet_btn_bg = 2130837505;
	public static final int action_sheet_btn_press_bg = 2130837506;
	public static final int action_sheet_btn_selector = 2130837507;
	public static final int action_sheet_button_cancel_textview_color_selector = 2130837508;
	public static final int action_sheet_button_textview_color_selector = 2130837509;
	public static final int action_sheet_cancel_btn_bg = 2130837510;
	public static final int action_sheet_cancel_btn_selector = 2130837511;
	public static final int action_sheet_main_bg = 2130837512;
	public static final int action_sheet_title_bg = 2130837513;
	/**
	 * The values jump from 2130837513 for action_sheet_title_bg to 2130837523 here, and
	 * 2130837541, between bg_segment_item_textview_color_selector and bg_textview_color_selector,
	 * is not used in this list.
	 */
	public static final int bg_comm_navigation_textview_selector = 2130837523;
	public static final int bg_ic = 2130837524;
	public static final int bg_navi = 2130837525;
	public static final int bg_navi_separate_line = 2130837526;
	public static final int bg_segment_body = 2130837527;
	/**
	 * Each bg_segment_indicator_* group lists selected, selector and unselected in consecutive
	 * values.
	 */
	public static final int bg_segment_indicator_center_selected = 2130837528;
	public static final int bg_segment_indicator_center_selector = 2130837529;
	public static final int bg_segment_indicator_center_unselected = 2130837530;
	public static final int bg_segment_indicator_left_right_selected = 2130837531;
	public static final int bg_segment_indicator_left_right_selector = 2130837532;
	public static final int bg_segment_indicator_left_right_unselected = 2130837533;
	public static final int bg_segment_indicator_left_selected = 2130837534;
	public static final int bg_segment_indicator_left_selector = 2130837535;
	public static final int bg_segment_indicator_left_unselected = 2130837536;
	public static final int bg_segment_indicator_right_selected = 2130837537;
	public static final int bg_segment_indicator_right_selector = 2130837538;
	public static final int bg_segment_indicator_right_unselected = 2130837539;
	public static final int bg_segment_item_textview_color_selector = 2130837540;
	public static final int bg_textview_color_selector = 2130837542;
	public static final int btn_bg = 2130837543;
	public static final int btn_comm_navigation = 2130837544;
	public static final int btn_navigation_back = 2130837545;
	/**
	 * The last three entries sit well apart, at 2130837604, 2130837622 and 2130837671.
	 */
	public static final int empty_photo = 2130837604;
	public static final int ic_navigation_back = 2130837622;
	public static final int pull_arrow = 2130837671;
}
