/*
 * Declares 113 named public static final int constants in a final class with no methods or
 * instance state, for code elsewhere to refer to by name. Each value is a compile-time constant,
 * so the compiler copies it into every class that reads it, and an edited number reaches those
 * classes only when they are recompiled. Unlike the ColorRes and DimenRes lists, these values are
 * not one unbroken block. They rise strictly in declaration order from 2130837505 to 2130837722
 * but skip many numbers in between.
 */
package com.soldarix.lib.resources;

public final class DrawableRes {
	/**
	 * Alphabetical order of names matches increasing numeric order throughout. A field inserted at
	 * its alphabetical spot keeps that match only if its number lies between its neighbours'
	 * numbers and belongs to no other field.
	 */
	public final static int action_sheet_btn_bg = 2130837505;
	public final static int action_sheet_btn_press_bg = 2130837506;
	public final static int action_sheet_btn_selector = 2130837507;
	public final static int action_sheet_button_cancel_textview_color_selector = 2130837508;
	public final static int action_sheet_button_textview_color_selector = 2130837509;
	public final static int action_sheet_cancel_btn_bg = 2130837510;
	public final static int action_sheet_cancel_btn_selector = 2130837511;
	public final static int action_sheet_main_bg = 2130837512;
	public final static int action_sheet_title_bg = 2130837513;
	public final static int arrow_blue = 2130837514;
	public final static int arrow_red = 2130837515;
	public final static int background_checkbox = 2130837516;
	/**
	 * background_diagonal is 2130837517 and background_splash is 2130837519; no field in this
	 * class holds 2130837518, and the same holds for 2130837521 just below.
	 */
	public final static int background_diagonal = 2130837517;
	public final static int background_splash = 2130837519;
	public final static int background_splash_logo = 2130837520;
	public final static int bg_comm_listview_item_selector = 2130837522;
	public final static int bg_comm_navigation_textview_selector = 2130837523;
	public final static int bg_ic = 2130837524;
	public final static int bg_navi = 2130837525;
	public final static int bg_navi_separate_line = 2130837526;
	public final static int bg_segment_body = 2130837527;
	public final static int bg_segment_indicator_center_selected = 2130837528;
	public final static int bg_segment_indicator_center_selector = 2130837529;
	public final static int bg_segment_indicator_center_unselected = 2130837530;
	public final static int bg_segment_indicator_left_right_selected = 2130837531;
	public final static int bg_segment_indicator_left_right_selector = 2130837532;
	public final static int bg_segment_indicator_left_right_unselected = 2130837533;
	public final static int bg_segment_indicator_left_selected = 2130837534;
	public final static int bg_segment_indicator_left_selector = 2130837535;
	public final static int bg_segment_indicator_left_unselected = 2130837536;
	public final static int bg_segment_indicator_right_selected = 2130837537;
	public final static int bg_segment_indicator_right_selector = 2130837538;
	public final static int bg_segment_indicator_right_unselected = 2130837539;
	public final static int bg_segment_item_textview_color_selector = 2130837540;
	public final static int bg_tabitem_textview_selector = 2130837541;
	public final static int bg_textview_color_selector = 2130837542;
	public final static int btn_bg = 2130837543;
	public final static int btn_comm_navigation = 2130837544;
	public final static int btn_navigation_back = 2130837545;
	public final static int btn_toggle = 2130837546;
	public final static int btn_toggle_bg = 2130837547;
	public final static int btn_toggle_off = 2130837548;
	/**
	 * btn_toggle_on at 2130837549 is followed by chart_icon at 2130837583, the largest jump in the
	 * list, and the blank line below sits at that jump.
	 */
	public final static int btn_toggle_on = 2130837549;

	public final static int chart_icon = 2130837583;
	public final static int chart_icon_off = 2130837584;
	public final static int checkbox_checked = 2130837589;
	public final static int checkbox_unchecked = 2130837590;
	public final static int clear = 2130837591;
	public final static int clear_disable = 2130837592;
	public final static int custom_boder_top = 2130837593;
	public final static int custom_dialog_choice = 2130837594;
	public final static int custom_edittext = 2130837595;
	public final static int custom_login_edittext = 2130837596;
	public final static int custom_search_dialog = 2130837597;
	public final static int custom_sinki_kouza_kaisetu_btn = 2130837598;
	public final static int delete_button = 2130837599;
	public final static int empty_photo = 2130837604;
	/**
	 * The flag_ entries skip 2130837609, between flag_aug (2130837608) and flag_eur (2130837610).
	 */
	public final static int flag_aug = 2130837608;
	public final static int flag_eur = 2130837610;
	public final static int flag_gbp = 2130837611;
	public final static int flag_jpy = 2130837612;
	public final static int flag_usd = 2130837613;
	public final static int furikae_menu = 2130837616;
	public final static int hanteiri_reki_menu = 2130837617;
	public final static int ic_bt_check = 2130837618;
	public final static int ic_bt_uncheck = 2130837619;
	public final static int ic_img_arrow = 2130837620;
	public final static int ic_navigation_back = 2130837622;
	public final static int ikkatu_seisan = 2130837633;
	public final static int kakushusettei_menu = 2130837634;
	public final static int kouza_jouhou_icon = 2130837635;
	public final static int kouza_jouhou_icon_off = 2130837636;
	public final static int kouza_zandaka_menu = 2130837637;
	public final static int license_menu = 2130837638;
	public final static int log_in = 2130837639;
	public final static int log_in_blue = 2130837640;
	public final static int log_in_blue_disabled = 2130837641;
	/**
	 * log_in_blue_disabled is 2130837641 and log_in_menu is 2130837643, so no field here holds
	 * 2130837642.
	 */
	public final static int log_in_menu = 2130837643;
	public final static int log_out = 2130837644;
	public final static int log_out_menu = 2130837645;
	public final static int logo_background = 2130837646;
	public final static int lot_down = 2130837647;
	public final static int lot_up = 2130837648;
	public final static int menu_icon = 2130837654;
	public final static int menu_icon_off = 2130837655;
	public final static int p8_custom_btn_login_blue = 2130837666;
	public final static int position_icon = 2130837668;
	public final static int position_icon_off = 2130837669;
	public final static int pull_arrow = 2130837671;
	public final static int rate_blue = 2130837672;
	public final static int rate_blue_active = 2130837673;
	public final static int rate_icon = 2130837674;
	public final static int rate_icon_off = 2130837675;
	public final static int rate_red = 2130837676;
	public final static int rate_red_active = 2130837677;
	public final static int rate_rireki_menu = 2130837678;
	public final static int refresh_icon = 2130837681;
	public final static int repeat_background_image = 2130837682;
	public final static int search_icon = 2130837683;
	public final static int selector_button_normal = 2130837684;
	public final static int selector_button_press = 2130837685;
	/**
	 * seletor_btn sorts after selector_button_press because t follows c at the fifth letter, and
	 * its value, 2130837686, is one above 2130837685, keeping the numeric order intact.
	 */
	public final static int seletor_btn = 2130837686;
	public final static int sinki_kouza_kaisetu = 2130837688;
	public final static int sinki_kouza_kaisetu_disabled = 2130837689;
	public final static int tab_indicator = 2130837691; 
	public final static int tab_selected = 2130837692;
	public final static int tab_unselected = 2130837693;
	/**
	 * torihikimeisai_menu jumps to 2130837711 from tab_unselected at 2130837693. The last three
	 * fields hold the highest values, ending with zokkou_disabled at 2130837722.
	 */
	public final static int torihikimeisai_menu = 2130837711;
	public final static int transfer_start_browser_custom = 2130837713;
	public final static int tri_red = 2130837715;
	public final static int version_info_menu = 2130837720;
	public final static int zokkou = 2130837721;
	public final static int zokkou_disabled = 2130837722;
}
