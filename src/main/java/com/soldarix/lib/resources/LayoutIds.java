/*
 * Gives each layout a named int id, so callers can refer to a layout by name instead of repeating
 * the number at every use. Each field is a static final int set from a literal, so Java treats it
 * as a compile-time constant: the value is copied into every class that reads it, can serve as a
 * switch case label, and a change here reaches those callers only once they are recompiled as
 * well.
 */
package com.soldarix.lib.resources;

/**
 * This class contains references to all layout ids from xml layouts for current application 
 */
public final class LayoutIds {
	
	
	
	/**
	 * Declaration order does not follow value order: action_sheet_layout is 2130903045 while
	 * action_sheet_button on the next line is 2130903044, so no code can step from one id to the
	 * next by adding one.
	 */
	public static final int action_sheet_layout = 2130903045;
	/**
	 * StyleIds also declares an action_sheet_button, with the unrelated value 2131361808; the
	 * class qualifier decides which id a caller gets, and a static import of both classes would
	 * make the bare name ambiguous wherever it is used.
	 */
	public static final int action_sheet_button = 2130903044;
	
	public static final int total_user_trading_details_layout = 2130903107;
	public static final int midle_title_layout_trading_details = 2130903081;
	public static final int midle_judgemnt_history_title_layout = 2130903080;

	public static final int bottom_bar_layout = 2130903046;
	
	public static final int navigation_bar_layout = 2130903082;

	public static final int popover_custom_layout = 2130903087;

	public static final int popover_grid_layout = 2130903088;

	/**
	 * From account_info_fragment to version_info_dialog the names are in alphabetical order and
	 * the values rise with them, from 2130903042 to 2130903116; search_fragment_dialog, declared
	 * last with 2130903100, sits outside both orders.
	 */
	public static final int account_info_fragment = 2130903042;
	public static final int comm_gridview = 2130903051;
	public static final int comm_listview = 2130903052;
	public static final int comm_listview_item_textview = 2130903053;
	public static final int comm_listview_loadmore_layout = 2130903054;
	public static final int comm_listview_sticky_header = 2130903055;
	public static final int comm_navigation_button = 2130903056;
	public static final int comm_navigation_button_icon = 2130903057;
	public static final int comm_progress_layout = 2130903058;
	public static final int comm_refreshable_list_header = 2130903059;
	public static final int comm_setting_item_layout = 2130903060;
	public static final int comm_tab_bottom_indicator = 2130903061;
	public static final int comm_tabs_fragment_bottom = 2130903062;
	public static final int common_segment_layout = 2130903064;
	public static final int custom_dialog = 2130903067;
	public static final int dialog_choice_item = 2130903070;
	public static final int dummy_layout = 2130903071;
	public static final int judgement_fragment_history = 2130903074;
	public static final int judment_history_item = 2130903075;
	public static final int license_fragment = 2130903076;
	public static final int login_fragment = 2130903077;
	public static final int menu_account_fragment = 2130903078;
	public static final int menu_account_item = 2130903079;
	public static final int preference_list_fragment = 2130903092;
	public static final int progress_dlg_main = 2130903093;
	public static final int search_layout = 2130903101;
	public static final int tab_indicator = 2130903105;
	public static final int toast_mini = 2130903106;
	public static final int trading_details_item = 2130903111;
	public static final int trading_fragment_details = 2130903112;
	public static final int trading_search_dialog_fragment = 2130903113;
	public static final int transfer_fragment = 2130903114;
	public static final int version_info_dialog = 2130903116;
	public static final int search_fragment_dialog = 2130903100;

}
