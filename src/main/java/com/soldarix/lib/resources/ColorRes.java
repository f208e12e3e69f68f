/*
 * Holds 63 public static final int constants in a final class with no methods and no instance
 * state, so other code can refer to each number by name. Each initializer is a constant
 * expression, so the Java compiler copies the value into every class that reads it. A changed
 * number therefore reaches those classes only after they are recompiled. The class declares no
 * constructor, so Java supplies an implicit public no-argument one, and an instance carries
 * nothing.
 */
package com.soldarix.lib.resources;

public final class ColorRes {
	/**
	 * The values fill the block 2131165184 to 2131165246 with no gaps and no repeats, 63 numbers
	 * for 63 fields, so any number inside that block given to a new field would equal an existing
	 * one.
	 */
	public final static int account_background = 2131165238;
	public final static int action_sheet_title_text = 2131165224;
	public final static int background_top_account = 2131165236;
	public final static int base_black = 2131165186;
	public final static int base_black_transparent_color = 2131165188;
	public final static int base_detail_basic_color = 2131165189;
	public final static int base_detail_basic_content_color = 2131165190;
	public final static int base_detail_basic_hall_color = 2131165191;
	public final static int base_transparent_color = 2131165187;
	/**
	 * base_white_color holds the lowest value, 2131165184; the lines are mostly alphabetical, and
	 * that order does not follow numeric order.
	 */
	public final static int base_white_color = 2131165184;
	public final static int base_white_transparent_color = 2131165185;
	public final static int bgr_login = 2131165232;
	public final static int black = 2131165229;
	public final static int brown_dark_color = 2131165197;
	public final static int calendar_lightblue = 2131165214;
	public final static int comm_btn_filter_color_disabled = 2131165226;
	public final static int comm_btn_filter_color_touched = 2131165225;
	public final static int comm_listview_divider = 2131165227;
	public final static int darkBlue = 2131165233;
	public final static int dialog_btn_1 = 2131165239;
	public final static int dialog_btn_2 = 2131165240;
	public final static int dialog_btn_3 = 2131165241;
	public final static int eden_black = 2131165209;
	public final static int eden_blue = 2131165213;
	public final static int eden_dark = 2131165206;
	public final static int eden_dark_green = 2131165205;
	public final static int eden_gray = 2131165212;
	public final static int eden_green = 2131165204;
	public final static int eden_light_green = 2131165203;
	public final static int eden_red = 2131165207;
	public final static int eden_select = 2131165211;
	public final static int eden_translucent_white = 2131165208;
	public final static int eden_white = 2131165210;
	public final static int gray = 2131165230;
	public final static int grey_color = 2131165195;
	public final static int grey_dark_color = 2131165193;
	public final static int grey_light_color = 2131165194;
	public final static int grey_lighttransparence_color = 2131165196;
	public final static int grey_superlight_color = 2131165192;
	public final static int header = 2131165246;
	/**
	 * These five lines break the alphabetical order, and their values run consecutively from
	 * 2131165219 to 2131165223.
	 */
	public final static int main_app_color = 2131165219; 	// Mau main nen
	public final static int main_app_text_color = 2131165220; 
	public final static int segment_indicator_selected = 2131165221; 
	public final static int segment_indicator_unselected = 2131165222;
	public final static int segment_indicator_border= 2131165223; 
	public final static int orange_color = 2131165201;
	public final static int orange_light_color = 2131165202;
	public final static int pink_color = 2131165200;
	public final static int rate_balance = 2131165242;
	public final static int red_color = 2131165199;
	public final static int red_dark_color = 2131165198;
	public final static int row_item_odd = 2131165243;
	
	
	/**
	 * These two are adjacent numbers, 2131165244 and 2131165245; only header, at 2131165246, is
	 * higher.
	 */
	public final static int tab_selected_top_color = 2131165244;
	public final static int tab_selected_bottom_color = 2131165245;

	
	public final static int top_tab_selected_bg_color = 2131165215;
	public final static int top_tab_selected_title_color = 2131165217;
	public final static int top_tab_unselected_bg_color = 2131165216;
	public final static int top_tab_unselected_title_color = 2131165218;
	
	
	public final static int trading_bg_color = 2131165235;
	public final static int trading_dialog_bg = 2131165234;
	public final static int trading_dialog_footer_bg = 2131165237;
	public final static int transparent = 2131165231;
	/**
	 * white is 2131165228, between comm_listview_divider (2131165227) and black (2131165229), so
	 * its last place in the file says nothing about its value.
	 */
	public final static int white = 2131165228;
}
