/*
 * Maps 123 names to public static final int constants in a final class with no methods, so other
 * code can pass a number by name. Nothing here reads or changes the values at run time. Because
 * each value is a compile-time constant, the compiler inlines it into every class that uses it,
 * and an edited number reaches those classes only after they are rebuilt. The numbers form one
 * unbroken block from 2131230720 to 2131230842, each used exactly once.
 */
package com.soldarix.lib.resources;

public final class DimenRes {

	/**
	 * Lines are mostly alphabetical, which does not match numeric order: account_margin is
	 * 2131230773, while the numerically first entry, menu_header_height at 2131230720, appears far
	 * below.
	 */
	public final static int account_margin = 2131230773;
	public final static int account_margin_bottom = 2131230774;
	/**
	 * The account_remained_ and combobox_account_ fields interleave across 2131230800 to
	 * 2131230809. The layout margins take 800 and 801, the combobox fields 802 to 805, and the
	 * date and list fields 806 to 809.
	 */
	public final static int account_remained_item_date_boder = 2131230807;
	public final static int account_remained_item_date_margin = 2131230808;
	public final static int account_remained_item_list_padding = 2131230809;
	public final static int account_remained_item_listview_height = 2131230806;
	public final static int account_remained_layout_top_margin_bottom = 2131230801;
	public final static int account_remained_layout_top_margin_top = 2131230800;
	public final static int button_height = 2131230721;
	public final static int button_login_magrin_bottom = 2131230778;
	public final static int choice_dialog_padding = 2131230820;
	public final static int combobox_account_drop_image_margin = 2131230805;
	public final static int combobox_account_line_width = 2131230804;
	public final static int combobox_account_remained_height = 2131230803;
	public final static int combobox_account_remained_width = 2131230802;
	public final static int comm_main_tab_item_height = 2131230751;
	/**
	 * The comm_size_ names sort as strings, so comm_size_100dp lands between comm_size_005dp and
	 * comm_size_10dp. Their values do not follow the number in the name either: 005dp is
	 * 2131230730, 1dp to 9dp take 2131230731 to 2131230739, 10dp to 20dp take 2131230740 to
	 * 2131230750, and 30dp to 100dp sit apart at 2131230830 to 2131230836.
	 */
	public final static int comm_size_005dp = 2131230730;
	public final static int comm_size_100dp = 2131230836;
	public final static int comm_size_10dp = 2131230740;
	public final static int comm_size_11dp = 2131230741;
	public final static int comm_size_12dp = 2131230742;
	public final static int comm_size_13dp = 2131230743;
	public final static int comm_size_14dp = 2131230744;
	public final static int comm_size_15dp = 2131230745;
	public final static int comm_size_16dp = 2131230746;
	public final static int comm_size_17dp = 2131230747;
	public final static int comm_size_18dp = 2131230748;
	public final static int comm_size_19dp = 2131230749;
	public final static int comm_size_1dp = 2131230731;
	public final static int comm_size_20dp = 2131230750;
	public final static int comm_size_2dp = 2131230732;
	public final static int comm_size_30dp = 2131230830;
	public final static int comm_size_3dp = 2131230733;
	public final static int comm_size_40dp = 2131230831;
	public final static int comm_size_4dp = 2131230734;
	public final static int comm_size_50dp = 2131230832;
	public final static int comm_size_5dp = 2131230735;
	public final static int comm_size_60dp = 2131230833;
	public final static int comm_size_6dp = 2131230736;
	public final static int comm_size_70dp = 2131230834;
	public final static int comm_size_7dp = 2131230737;
	public final static int comm_size_80dp = 2131230835;
	public final static int comm_size_8dp = 2131230738;
	public final static int comm_size_9dp = 2131230739;
	/**
	 * content_dialog_margin_bottom (2131230819) is listed before content_dialog_margin_top
	 * (2131230818). Together with choice_dialog_padding and the dialog_ and custom_dialog_ fields,
	 * they fill 2131230810 to 2131230829.
	 */
	public final static int content_dialog_margin_bottom = 2131230819;
	public final static int content_dialog_margin_top = 2131230818;
	public final static int content_small_text_size = 2131230754;
	public final static int corner_radius = 2131230837;
	public final static int custom_dialog_button_height = 2131230827;
	public final static int custom_dialog_button_width = 2131230826;
	public final static int custom_dialog_message_margin_bottom = 2131230825;
	public final static int custom_dialog_message_margin_left = 2131230822;
	public final static int custom_dialog_message_margin_right = 2131230823;
	public final static int custom_dialog_message_margin_top = 2131230824;
	public final static int custom_dialog_space_button = 2131230828;
	public final static int custom_dialog_text_size = 2131230829;
	public final static int custom_dialog_width = 2131230821;
	public final static int date_search_large_width = 2131230787;
	public final static int date_search_width = 2131230786;
	public final static int dialog_button_width = 2131230813;
	public final static int dialog_content_text_size = 2131230817;
	public final static int dialog_margin_bottom = 2131230814;
	public final static int dialog_margin_left_right = 2131230811;
	public final static int dialog_margin_top = 2131230812;
	public final static int dialog_radio_height = 2131230764;
	public final static int dialog_radio_padding = 2131230765;
	public final static int dialog_radio_padding_right = 2131230766;
	public final static int dialog_title_content_text_size = 2131230816;
	public final static int dialog_title_text_size = 2131230815;
	public final static int dialog_width = 2131230810;
	public final static int header_login_padding = 2131230759;
	public final static int header_padding = 2131230758;
	public final static int header_text_size = 2131230760;
	public final static int judment_padding = 2131230767;
	public final static int license_margin = 2131230757;
	public final static int listview_content_very_small_text_size = 2131230755;
	public final static int listview_margin = 2131230785;
	public final static int listview_padding = 2131230784;
	public final static int login_button_height = 2131230781;
	public final static int login_button_width = 2131230780;
	public final static int login_footer_text_width = 2131230779;
	public final static int login_padding_left_riht_bottom = 2131230775;
	public final static int login_padding_top = 2131230776;
	public final static int login_register_button_height = 2131230783;
	public final static int login_register_button_width = 2131230782;
	/**
	 * menu_header_height holds 2131230720, the lowest value in the class, and button_height holds
	 * the next, 2131230721.
	 */
	public final static int menu_header_height = 2131230720;
	public final static int menu_header_margin_left = 2131230761;
	public final static int menu_header_margin_right = 2131230762;
	public final static int midle_padding = 2131230763;
	public final static int mini_tab_height = 2131230728;
	public final static int segment_border_coner = 2131230729;
	/**
	 * The tab_space fields take the last five values: tab_space_top 2131230838, tab_space
	 * 2131230839, tab_space_plus1 2131230840, tab_space_bottom_line 2131230841 and
	 * tab_space_unselected_top 2131230842.
	 */
	public final static int tab_space = 2131230839;
	public final static int tab_space_bottom_line = 2131230841;
	public final static int tab_space_plus1 = 2131230840;
	public final static int tab_space_top = 2131230838;
	public final static int tab_space_unselected_top = 2131230842;
	public final static int text_footer_login_size = 2131230753;
	public final static int text_input_padding_top = 2131230777;
	public final static int text_size_content = 2131230752;
	/**
	 * The text_size_ group covers 2131230722 to 2131230727 in the order small, normal, medium,
	 * large, xlarge, xxlarge, although the lines are listed alphabetically.
	 */
	public final static int text_size_large = 2131230725;
	public final static int text_size_medium = 2131230724;
	public final static int text_size_normal = 2131230723;
	public final static int text_size_small = 2131230722;   
	public final static int text_size_xlarge = 2131230726;
	public final static int text_size_xxlarge = 2131230727;
	public final static int title_item_all_settings = 2131230756;
	
	/**
	 * This group is listed in numeric rather than alphabetical order, with consecutive values
	 * 2131230788 to 2131230799.
	 */
	public final static int trading_details_padding = 2131230788;
	public final static int trading_item_height = 2131230789;
	public final static int trading_midle_title_height = 2131230790;
	public final static int trading_search_padding = 2131230791;
	public final static int trading_search_icon_padding = 2131230792;
	public final static int trading_search_margin_left = 2131230793;
	public final static int trading_dialog_padding = 2131230794;
	public final static int trading_dialog_cotent_padding = 2131230795;
	public final static int trading_dialog_line_height = 2131230796;
	public final static int trading_dialog_fotter_height = 2131230797;
	public final static int trading_dialog_fotter_margin_top_bottom = 2131230798;
	public final static int trading_text_search_padding = 2131230799;
	
	/**
	 * The transfer_ group holds 2131230768 to 2131230772. Its lines are alphabetical, so
	 * transfer_item_margin_right (2131230771) comes after transfer_item_2_margin_bottom
	 * (2131230772).
	 */
	public final static int transfer_item_1_margin_bottom = 2131230770;
	public final static int transfer_item_2_margin_bottom = 2131230772;
	public final static int transfer_item_margin_right = 2131230771;
	public final static int transfer_layout_height = 2131230769;
	public final static int transfer_layout_top = 2131230768;
	
}
