/*
 * Forty-four int constants for color names, declared alphabetically, whose values fill the block
 * 2131165184 to 2131165227 with no gaps or repeats but in a different order from the declarations.
 */
package com.soldarix.lib.res;

/**
 * 这个类用来引用所有使用颜色源的值（如ColorRes.base_black）。
 * 
 */
public final class ColorRes {
	/**
	 * action_sheet_title_text is first by name yet 2131165224 by value, so position in this list
	 * says nothing about a value.
	 */
	public static final int action_sheet_title_text = 2131165224;
	/**
	 * Compile-time constants: javac copies these values into the classes that use them, so a
	 * change here reaches them only after they are recompiled.
	 */
	public static final int base_black = 2131165186;
	public static final int base_black_transparent_color = 2131165188;
	public static final int base_detail_basic_color = 2131165189;
	public static final int base_detail_basic_content_color = 2131165190;
	public static final int base_detail_basic_hall_color = 2131165191;
	public static final int base_transparent_color = 2131165187;
	/**
	 * base_white_color holds the lowest value of the block, 2131165184, and
	 * base_white_transparent_color the next.
	 */
	public static final int base_white_color = 2131165184;
	public static final int base_white_transparent_color = 2131165185;
	public static final int brown_dark_color = 2131165197;
	public static final int calendar_lightblue = 2131165214;
	public static final int comm_btn_filter_color_disabled = 2131165226;
	public static final int comm_btn_filter_color_touched = 2131165225;
	public static final int comm_listview_divider = 2131165227;
	/**
	 * The eden_* values form one run from 2131165203 (eden_light_green) to 2131165213 (eden_blue),
	 * in an order unrelated to their names.
	 */
	public static final int eden_black = 2131165209;
	public static final int eden_blue = 2131165213;
	public static final int eden_dark = 2131165206;
	public static final int eden_dark_green = 2131165205;
	public static final int eden_gray = 2131165212;
	public static final int eden_green = 2131165204;
	public static final int eden_light_green = 2131165203;
	public static final int eden_red = 2131165207;
	public static final int eden_select = 2131165211;
	public static final int eden_translucent_white = 2131165208;
	public static final int eden_white = 2131165210;
	public static final int grey_color = 2131165195;
	public static final int grey_dark_color = 2131165193;
	public static final int grey_light_color = 2131165194;
	public static final int grey_lighttransparence_color = 2131165196;
	public static final int grey_superlight_color = 2131165192;
	public static final int main_app_color = 2131165219;
	public static final int main_app_text_color = 2131165220;
	public static final int orange_color = 2131165201;
	public static final int orange_light_color = 2131165202;
	public static final int pink_color = 2131165200;
	public static final int red_color = 2131165199;
	public static final int red_dark_color = 2131165198;
	public static final int segment_indicator_border = 2131165223;
	public static final int segment_indicator_selected = 2131165221;
	public static final int segment_indicator_unselected = 2131165222;
	/**
	 * The four top_tab_* constants take 2131165215 to 2131165218, with both background colors
	 * before both title colors.
	 */
	public static final int top_tab_selected_bg_color = 2131165215;
	public static final int top_tab_selected_title_color = 2131165217;
	public static final int top_tab_unselected_bg_color = 2131165216;
	public static final int top_tab_unselected_title_color = 2131165218;
}
