/*
 * Gives each string resource a named int id, so code can look up a text by name. Each field is a
 * compile-time constant, so Java copies its value into every class that reads it, and a class
 * compiled before an edit here keeps the old number until it is rebuilt. The constants are grouped
 * by topic under short comments, not by value, so a constant's position in the file says nothing
 * about its number.
 */
package com.soldarix.lib.resources;

/**
 * This class contains references to all string ids for current application
 */
public final class StringIds {

	/**
	 * description holds 2131296256, the lowest value in this class; every other constant is
	 * larger.
	 */
	public static final int description = 2131296256;

	/**
	 * Cmp_code, decimal_value and unit_value run downward from 2131296375 to 2131296373, then
	 * usd_lbl and gbp_lbl drop back to 2131296369 and 2131296370, so these ids cannot be derived
	 * from one another by an offset.
	 */
	public static final int cmp_code = 2131296375;
	public static final int decimal_value = 2131296374;
	public static final int unit_value = 2131296373;
	public static final int usd_lbl = 2131296369;
	public static final int gbp_lbl = 2131296370;

	// URL

	public static final int create_acccount_browser_url = 2131296303;

	/**
	 * pound_mark (2131296372) and dollar_mark (2131296371) sit next to gbp_lbl and usd_lbl by
	 * value but in the opposite order, so pairing a currency label with its mark has to be spelled
	 * out name by name.
	 */
	public static final int pound_mark = 2131296372;

	public static final int dollar_mark = 2131296371;

	/**
	 * From pref_startup_screen down to is_toggle_close_confirm the twelve values rise by exactly
	 * one per line, 2131296266 to 2131296277; build_env below breaks the run with 2131296265.
	 */
	public static final int pref_startup_screen = 2131296266;
	public static final int pref_interval_time = 2131296267;
	public static final int settings_entries_values_default_interval_time = 2131296268;
	public static final int settings_entry_value_startup_screen_lastscreen = 2131296269;
	public static final int pref_toggle_position_screen = 2131296270;
	public static final int pref_toggle_chart_panel = 2131296271;
	public static final int is_checked_toggle_position = 2131296272;
	public static final int is_checked_toggle_chart_panel = 2131296273;
	public static final int pref_toggle_purchase_confirm = 2131296274;
	public static final int is_toggle_purchase_confirm = 2131296275;
	public static final int pref_toggle_close_confirm = 2131296276;
	public static final int is_toggle_close_confirm = 2131296277;
	public static final int build_env = 2131296265;
	public static final int transfer_title = 2131296313;
	public static final int stop_trading = 2131296314;
	public static final int screen_open_when_start_app = 2131296315;
	public static final int auto_apdate_interval_title = 2131296316;
	public static final int rate_title = 2131296317;
	public static final int one_second_title = 2131296318;
	public static final int all_setting_title = 2131296319;
	public static final int total = 2131296320;
	/**
	 * trading_pay_title (2131296322) is declared before trading_price_purchase_money_title
	 * (2131296321), and trading_status_title (2131296329) before trading_number_lots_title
	 * (2131296328), so name order and value order differ inside this group.
	 */
	public static final int trading_pay_title = 2131296322;
	public static final int trading_price_purchase_money_title = 2131296321;
	public static final int trading_profit_and_loss_title = 2131296323;
	public static final int trading_currency_pair_title = 2131296324;
	public static final int trading_optype_title = 2131296325;
	public static final int trading_time_buy_title = 2131296326;
	public static final int trading_brand_title = 2131296327;
	public static final int trading_status_title = 2131296329;
	public static final int trading_number_lots_title = 2131296328;
	public static final int trading_price_purchase_current_title = 2131296330;
	public static final int judgment_rate_title = 2131296331;
	public static final int account_remained_trading_status_title = 2131296339;
	public static final int account_remained_date_title = 2131296338;
	public static final int account_remained_amount_title = 2131296340;
	public static final int account_remained_title = 2131296341;
	public static final int account_info_title = 2131296287;
	/**
	 * The nine tranfer_type constants rise one apart from 2131296342 to 2131296350 in declaration
	 * order; they are separate ints, and nothing in this class ties a list position or a type code
	 * to any one of them.
	 */
	public static final int tranfer_type_all = 2131296342;
	public static final int tranfer_type_deposit = 2131296343;
	public static final int tranfer_type_withdrawal = 2131296344;
	public static final int tranfer_type_purchase = 2131296345;
	public static final int tranfer_type_closing = 2131296346;
	public static final int tranfer_type_expire_in = 2131296347;
	public static final int tranfer_type_expire_out = 2131296348;
	public static final int tranfer_type_expire_at = 2131296349;
	public static final int tranfer_type_canceled = 2131296350;
	public static final int type_title = 2131296356;
	public static final int status_title = 2131296357;
	public static final int start_time_title = 2131296358;
	public static final int end_time_title = 2131296359;
	public static final int mes_coonect_error = 2131296361;
	public static final int reconect_title = 2131296360;
	public static final int mes_open_new_account = 2131296304;
	public static final int payout_amount_title = 2131296354;
	public static final int judgment_result_title = 2131296353;
	public static final int strike_price_title = 2131296352;
	public static final int brand_title = 2131296351;
	public static final int license_title = 2131296312;
	public static final int judgement_history_title = 2131296355;
	public static final int trading_title = 2131296332;
	public static final int trading_unexpired = 2131296333;
	public static final int trading_exercised = 2131296334;
	public static final int trading_abondan = 2131296335;
	public static final int trading_cancel = 2131296336;
	public static final int trading_expired = 2131296337;
	public static final int lion_title = 2131296309;
	public static final int menu_title = 2131296308;
	public static final int bo_title = 2131296310;
	public static final int startBrowser = 2131296311;
	public static final int label_comm_buttonOk = 2131296257;
	public static final int label_comm_buttonNo = 2131296258;

	/**
	 * The three server address ids are not in value order: DEVELOPING_URL is 2131296259,
	 * TESTING_URL 2131296261 and PRODUCTION_URL 2131296260, so choosing one by adding an offset to
	 * another would return the wrong string.
	 */
	public static final int DEVELOPING_URL = 2131296259;
	public static final int TESTING_URL = 2131296261;
	public static final int PRODUCTION_URL = 2131296260;

	/**
	 * The transfer address ids continue the run at 2131296262 to 2131296264, directly after the
	 * three ids above and directly before build_env at 2131296265.
	 */
	public static final int PRODUCTION_TRANSFER_URL = 2131296262;

	public static final int STAGING_TRANSFER_URL = 2131296263;
	public static final int DEVELOPMENT_TRANSFER_URL = 2131296264;

	public static final int continue_dialog_title = 2131296305;
	public static final int ok_title = 2131296306;
	public static final int cancel_title = 2131296307;

	// Login strings

	public static final int login_title = 2131296299;
	/**
	 * The dialog ids here take 2131296300 to 2131296302, one step each above login_title at
	 * 2131296299.
	 */
	public static final int login_dialog_title = 2131296300;
	public static final int login_dialog_cancel_title = 2131296301;
	public static final int login_dialog_Ok_title = 2131296302;

	public static final int login_company_des = 2131296296;
	public static final int login_company_des_1 = 2131296297;
	public static final int login_company_des_2 = 2131296298;

	/**
	 * msg_login_error holds 2131296376, far from the other login ids at 2131296293 to 2131296302;
	 * only version_name is higher.
	 */
	public static final int msg_login_error = 2131296376;

	// Dialog Version

	public static final int dialog_ok_button = 2131296289;
	/**
	 * dialog_title_text is 2131296288, one below dialog_ok_button although it is declared after
	 * it.
	 */
	public static final int dialog_title_text = 2131296288;
	public static final int dialog_lion_text = 2131296290;

	public static final int dialog_version = 2131296291;
	public static final int dialog_version_date = 2131296292;

	/**
	 * version_name, 2131296377, is the highest value in this class.
	 */
	public static final int version_name = 2131296377;

	// Login Setting

	public static final int login_id = 2131296293;
	public static final int login_setting_on_off = 2131296294;
	public static final int login_password = 2131296295;

	// Account info

	public static final int acc_info_userID = 2131296282;
	/**
	 * The split ids rise one per line from 2131296283 to 2131296286, directly after
	 * acc_info_userID at 2131296282.
	 */
	public static final int acc_info_split_1 = 2131296283;
	public static final int acc_info_split_2 = 2131296284;
	public static final int acc_info_Remained_Amount_split_1 = 2131296285;
	public static final int acc_info_Remained_Amount_split_2 = 2131296286;

	public static final int app_uaname = 2131296279;
	public static final int image_des = 2131296281;

	public static final int start_service_first_from_framework = 2131296280;

	// Response Validation String tokens
	public static final int message_invalid_request = 2131296365;
	/**
	 * The four response-message ids span 2131296363 to 2131296366 but are declared in another
	 * order; message_connection_error, declared last, has the lowest value.
	 */
	public static final int message_invalid_session = 2131296366;
	public static final int message_invalid_data = 2131296364;
	public static final int message_connection_error = 2131296363;

	//Account remaining error check date/time
	public static final int account_remain_error_check_date = 2131296368;

	public static final int comm_list_has_no_data = 2131296367;
	public static final int message_out_of_trade = 2131296362;

	/**
	 * app_name is declared last but holds 2131296278, low in the range, between
	 * is_toggle_close_confirm (2131296277) and app_uaname (2131296279).
	 */
	public static final int app_name = 2131296278;

}
