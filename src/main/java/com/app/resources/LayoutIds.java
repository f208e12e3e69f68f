/*
 * Holds one public static final int per layout, so other code can name a layout through a field
 * such as LayoutIds.rate_fragment instead of a raw number. Every value is a compile-time constant.
 * The compiler copies it into each class that reads it, so a changed value reaches callers only
 * once they are recompiled. Because they are constants, the fields can also serve as switch case
 * labels. The class declares no methods.
 */
package com.app.resources;

/**
 * Values rise by one per line, in the same order as the names, from 0x7f030000 for
 * account_activity_fragment to 0x7f03004d for version_info_dialog_uk, so the 78 fields hold 78
 * distinct values. A value's position can be found by subtracting the base: 0x7f030031 minus
 * 0x7f030000 is 0x31, that is 49, and the entry at zero-based place 49 is position_fragment.
 */
public final class LayoutIds {
    public static final int account_activity_fragment = 0x7f030000;
    public static final int account_activity_list_item = 0x7f030001;
    public static final int account_info_fragment = 0x7f030002;
    /**
     * account_info_fragment_uk is a separate constant of its own, 0x7f030003, one above
     * account_info_fragment. The two are not aliases.
     */
    public static final int account_info_fragment_uk = 0x7f030003;
    public static final int action_sheet_button = 0x7f030004;
    public static final int action_sheet_layout = 0x7f030005;
    public static final int bottom_bar_layout = 0x7f030006;
    public static final int chart_footer_loginreq_fragment = 0x7f030007;
    /**
     * ViewIds declares a field with this same name but the value 2131492894, so
     * LayoutIds.chart_footer_purchase_fragment and ViewIds.chart_footer_purchase_fragment are
     * different ints and must be qualified by class.
     */
    public static final int chart_footer_purchase_fragment = 0x7f030008;
    public static final int chart_footer_viewpager = 0x7f030009;
    public static final int chart_fragment = 0x7f03000a;
    public static final int comm_gridview = 0x7f03000b;
    public static final int comm_listview = 0x7f03000c;
    public static final int comm_listview_item_textview = 0x7f03000d;
    public static final int comm_listview_loadmore_layout = 0x7f03000e;
    public static final int comm_listview_sticky_header = 0x7f03000f;
    public static final int comm_navigation_button = 0x7f030010;
    public static final int comm_navigation_button_icon = 0x7f030011;
    public static final int comm_progress_layout = 0x7f030012;
    public static final int comm_refreshable_list_header = 0x7f030013;
    public static final int comm_setting_item_layout = 0x7f030014;
    public static final int comm_tab_bottom_indicator = 0x7f030015;
    public static final int comm_tabs_fragment_bottom = 0x7f030016;
    /**
     * ViewIds.common_dialog is 2131492942, unrelated to this 0x7f030017, so the class name decides
     * which one a caller gets.
     */
    public static final int common_dialog = 0x7f030017;
    public static final int common_segment_layout = 0x7f030018;
    public static final int currency_pair_select_item = 0x7f030019;
    public static final int currency_pair_selection_dialog = 0x7f03001a;
    public static final int custom_dialog = 0x7f03001b;
    public static final int date_picker = 0x7f03001c;
    public static final int date_picker_dialog = 0x7f03001d;
    public static final int dialog_choice_item = 0x7f03001e;
    public static final int dummy_layout = 0x7f03001f;
    public static final int expand_currency_pair_dialog = 0x7f030020;
    public static final int expand_list_row = 0x7f030021;
    public static final int judgement_fragment_history = 0x7f030022;
    public static final int judment_history_item = 0x7f030023;
    public static final int license_fragment = 0x7f030024;
    public static final int login_fragment = 0x7f030025;
    public static final int menu_account_fragment = 0x7f030026;
    public static final int menu_account_item = 0x7f030027;
    public static final int midle_judgemnt_history_title_layout = 0x7f030028;
    public static final int midle_title_layout_trading_details = 0x7f030029;
    public static final int navigation_bar_layout = 0x7f03002a;
    public static final int number_picker = 0x7f03002b;
    public static final int numberic_button = 0x7f03002c;
    public static final int numberic_input_keyboard = 0x7f03002d;
    /**
     * The landscape keyboard layout is 0x7f03002e, directly after numberic_input_keyboard at
     * 0x7f03002d, because the two names sort next to each other.
     */
    public static final int numberic_input_keyboard_landscape = 0x7f03002e;
    public static final int popover_custom_layout = 0x7f03002f;
    public static final int popover_grid_layout = 0x7f030030;
    public static final int position_fragment = 0x7f030031;
    public static final int position_list_fragment = 0x7f030032;
    public static final int position_list_item = 0x7f030033;
    public static final int preference_list_fragment = 0x7f030034;
    public static final int progress_dlg_main = 0x7f030035;
    public static final int rate_balance_layout = 0x7f030036;
    public static final int rate_fragment = 0x7f030037;
    public static final int rate_header_layout = 0x7f030038;
    public static final int rate_history_fragment = 0x7f030039;
    public static final int rate_history_list_item = 0x7f03003a;
    public static final int rate_list_item = 0x7f03003b;
    public static final int search_fragment_dialog = 0x7f03003c;
    public static final int search_layout = 0x7f03003d;
    public static final int setting_item_layout_even_row = 0x7f03003e;
    public static final int setting_item_layout_odd_row = 0x7f03003f;
    public static final int splash_screen = 0x7f030040;
    public static final int tab_indicator = 0x7f030041;
    public static final int toast_mini = 0x7f030042;
    public static final int total_user_trading_details_layout = 0x7f030043;
    public static final int trade_history_fragment = 0x7f030044;
    public static final int trade_history_list_item = 0x7f030045;
    public static final int trade_history_total = 0x7f030046;
    public static final int trading_details_item = 0x7f030047;
    public static final int trading_fragment_details = 0x7f030048;
    public static final int trading_search_dialog_fragment = 0x7f030049;
    public static final int transfer_fragment = 0x7f03004a;
    public static final int transfer_funds_dialog = 0x7f03004b;
    public static final int version_info_dialog = 0x7f03004c;
    /**
     * This is the highest layout value. 0x4d plus one gives the count of 78 entries, which starts
     * at 0x7f030000.
     */
    public static final int version_info_dialog_uk = 0x7f03004d;
}
