/*
 * Maps color resource names to integer identifiers that share the high part 0x7f07, so drawing and
 * layout code can refer to colors by name. The lines are sorted by name, with uppercase-initial
 * names such as DarkGray_transparent first. The values follow a separate order, so neighbouring
 * lines rarely hold neighbouring numbers. Because these are compile-time constants, Java copies
 * each value into every class that uses it, so a class sees an edited value only after it is
 * rebuilt.
 */
package com.app.resources;

/**
 * Finding which name holds a given number means scanning the whole list: the lowest value,
 * 0x7f070000, belongs to base_white_color in the middle, and the highest, 0x7f070061, belongs to
 * chart_footer_active_status_shadow.
 */
public final class ColorRes {
    public static final int DarkGray_transparent = 0x7f070053;
    public static final int account_background = 0x7f070036;
    public static final int account_balance_bg = 0x7f07005e;
    public static final int account_id_bg = 0x7f07005d;
    public static final int action_sheet_title_text = 0x7f070028;
    public static final int all_setting_bg = 0x7f070051;
    public static final int backgroundMenu = 0x7f070040;
    public static final int background_blue_combobox = 0x7f070043;
    public static final int background_combobox = 0x7f070042;
    public static final int background_combobox_line = 0x7f070044;
    public static final int background_top_account = 0x7f070034;
    public static final int background_top_account_remained = 0x7f070041;
    /**
     * base_black and base_white_color are separate entries from black at 0x7f07002d and white at
     * 0x7f07002c, so choosing the prefixed or the plain name yields a different identifier.
     */
    public static final int base_black = 0x7f070002;
    public static final int base_black_transparent_color = 0x7f070004;
    public static final int base_detail_basic_color = 0x7f070005;
    public static final int base_detail_basic_content_color = 0x7f070006;
    public static final int base_detail_basic_hall_color = 0x7f070007;
    public static final int base_transparent_color = 0x7f070003;
    public static final int base_white_color = 0x7f070000;
    public static final int base_white_transparent_color = 0x7f070001;
    public static final int bg_body = 0x7f070046;
    public static final int bgr_login = 0x7f070030;
    public static final int black = 0x7f07002d;
    public static final int blue = 0x7f070050;
    public static final int brown_dark_color = 0x7f07000d;
    public static final int button_add_price = 0x7f07005b;
    public static final int button_add_price_disable = 0x7f07005c;
    public static final int calendar_lightblue = 0x7f07001e;
    public static final int chart_footer_active_status_shadow = 0x7f070061;
    public static final int chart_footer_backgrond = 0x7f070049;
    public static final int chart_footer_deactive_status = 0x7f070060;
    public static final int comm_btn_filter_color_disabled = 0x7f07002a;
    public static final int comm_btn_filter_color_touched = 0x7f070029;
    public static final int comm_listview_divider = 0x7f07002b;
    public static final int content_text_dialog_color = 0x7f070047;
    public static final int custom_dialog_background = 0x7f070045;
    public static final int darkBlue = 0x7f070031;
    public static final int darkGray = 0x7f07004e;
    public static final int dialog_accept_button = 0x7f07004a;
    public static final int dialog_bg = 0x7f070058;
    public static final int dialog_bg_1 = 0x7f070059;
    /**
     * The numbered suffixes are not contiguous in value: dialog_btn_1 to dialog_btn_3 take
     * 0x7f070037 to 0x7f070039, but dialog_btn_4 jumps to 0x7f07005a.
     */
    public static final int dialog_btn_1 = 0x7f070037;
    public static final int dialog_btn_2 = 0x7f070038;
    public static final int dialog_btn_3 = 0x7f070039;
    public static final int dialog_btn_4 = 0x7f07005a;
    public static final int dialog_line = 0x7f070048;
    public static final int eden_black = 0x7f070019;
    public static final int eden_blue = 0x7f07001d;
    public static final int eden_dark = 0x7f070016;
    public static final int eden_dark_green = 0x7f070015;
    public static final int eden_gray = 0x7f07001c;
    public static final int eden_green = 0x7f070014;
    public static final int eden_light_green = 0x7f070013;
    public static final int eden_red = 0x7f070017;
    public static final int eden_select = 0x7f07001b;
    public static final int eden_translucent_white = 0x7f070018;
    public static final int eden_white = 0x7f07001a;
    /**
     * gray at 0x7f07002e and grey_color at 0x7f07000b hold different values, as do lightGray and
     * lightGrey below, so the spelling used in a reference decides which identifier it gets.
     */
    public static final int gray = 0x7f07002e;
    public static final int grey_color = 0x7f07000b;
    public static final int grey_dark_color = 0x7f070009;
    public static final int grey_light_color = 0x7f07000a;
    public static final int grey_lighttransparence_color = 0x7f07000c;
    public static final int grey_superlight_color = 0x7f070008;
    public static final int header = 0x7f07003e;
    public static final int header_time = 0x7f07005f;
    public static final int lightGray = 0x7f07004c;
    public static final int lightGrey = 0x7f07004d;
    public static final int main_app_color = 0x7f070023;
    public static final int main_app_text_color = 0x7f070024;
    public static final int orange_color = 0x7f070011;
    public static final int orange_light_color = 0x7f070012;
    public static final int payout_lbl = 0x7f070056;
    public static final int pink_color = 0x7f070010;
    public static final int rate_balance = 0x7f07003a;
    public static final int rate_currency_pair = 0x7f070054;
    public static final int rate_currency_pair_expiry = 0x7f070055;
    /**
     * red at 0x7f07004f and red_color at 0x7f07000f are distinct identifiers despite their similar
     * names.
     */
    public static final int red = 0x7f07004f;
    public static final int red_color = 0x7f07000f;
    public static final int red_dark_color = 0x7f07000e;
    public static final int row_item_even = 0x7f070057;
    public static final int row_item_odd = 0x7f07003b;
    /**
     * The three segment_indicator_ entries take the consecutive values 0x7f070025 to 0x7f070027,
     * but in selected, unselected, border order rather than the alphabetical order of these lines.
     */
    public static final int segment_indicator_border = 0x7f070027;
    public static final int segment_indicator_selected = 0x7f070025;
    public static final int segment_indicator_unselected = 0x7f070026;
    public static final int tab_selected_bottom_color = 0x7f07003d;
    public static final int tab_selected_top_color = 0x7f07003c;
    public static final int text_color_content = 0x7f07003f;
    public static final int top_tab_selected_bg_color = 0x7f07001f;
    public static final int top_tab_selected_title_color = 0x7f070021;
    public static final int top_tab_unselected_bg_color = 0x7f070020;
    public static final int top_tab_unselected_title_color = 0x7f070022;
    public static final int trading_bg_color = 0x7f070033;
    public static final int trading_dialog_bg = 0x7f070032;
    public static final int trading_dialog_footer_bg = 0x7f070035;
    /**
     * transparent, transparent_2, transparent_bg and base_transparent_color are four different
     * identifiers (0x7f07002f, 0x7f07004b, 0x7f070052, 0x7f070003), so code that needs one
     * particular entry must name it exactly.
     */
    public static final int transparent = 0x7f07002f;
    public static final int transparent_2 = 0x7f07004b;
    public static final int transparent_bg = 0x7f070052;
    public static final int white = 0x7f07002c;
}
