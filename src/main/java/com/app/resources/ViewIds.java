/*
 * Gathers 356 public static final int constants that give named view ids to code that looks views
 * up or compares ids. Some values are written in hex and the rest in decimal. Java reads both
 * notations as the same kind of int literal, so 0x7f0c0000 and 2131492864 are one value. All are
 * compile-time constants: readers get them inlined and must be rebuilt after a value changes, and
 * they can serve as switch case labels. The names are sorted in ASCII order, so IntrumentLine,
 * LinearLayout01 and OptypeLine precede every lower-case name, and list position says nothing
 * about value.
 */
package com.app.resources;

/**
 * The lowest value is btn_account at 2131492864, equal to 0x7f0c0000. The highest is
 * version_infor_ok_btn at 2131493219, equal to 0x7f0c0163. Every hex entry, from 0x7f0c0058 to
 * 0x7f0c0159, lies inside that same span.
 */
public final class ViewIds {
    /**
     * IntrumentLine is 0x7f0c0140, or 2131493184, one above intrumentData at 0x7f0c013f. Together
     * with intrumentId at 0x7f0c013d and IntrumentTitle at 0x7f0c013e, the four names hold
     * consecutive values, even though case-sensitive sorting splits them across the file.
     */
    public static final int IntrumentLine = 0x7f0c0140;
    public static final int IntrumentTitle = 0x7f0c013e;
    /**
     * LinearLayout01's 0x7f0c0058 equals 2131492952, the value between currency_pair_rd
     * (2131492951) and currency_pair_list (2131492953). Hex and decimal entries therefore
     * interleave in one numbering rather than forming two ranges.
     */
    public static final int LinearLayout01 = 0x7f0c0058;
    /**
     * OptypeLine 0x7f0c0144 comes after optypeId 0x7f0c0141, optypeTitle 0x7f0c0142 and optypeData
     * 0x7f0c0143, the same shape as the Intrument run. statusLine, startDateLine and endDateLine
     * instead sit below their Id, so offsets from one run can't be reused for another.
     */
    public static final int OptypeLine = 0x7f0c0144;
    /**
     * The account activity ids fill 2131492873 to 2131492877 in the value order header,
     * group_item, date_time, status, amount, which differs from the name order here.
     */
    public static final int account_acctivity_header = 2131492873;
    public static final int account_activity_date_time = 2131492875;
    public static final int account_activity_group_item = 2131492874;
    public static final int account_activityr_amount = 2131492877;
    public static final int account_activityr_status = 2131492876;
    /**
     * Each account_info label sits one below its value field: account_info_user_id_lbl 2131492881
     * and account_info_user_id 2131492882, then account_info_balance_lbl 2131492883 and
     * account_info_balance 2131492884.
     */
    public static final int account_info_balance = 2131492884;
    public static final int account_info_balance_lbl = 2131492883;
    public static final int account_info_user_id = 2131492882;
    public static final int account_info_user_id_lbl = 2131492881;
    /**
     * The action_sheet ids take 2131492885 to 2131492889 in the order cancel_btn1, base_layout,
     * title, message, main_view.
     */
    public static final int action_sheet_base_layout = 2131492886;
    public static final int action_sheet_cancel_btn1 = 2131492885;
    public static final int action_sheet_main_view = 2131492889;
    public static final int action_sheet_message = 2131492888;
    public static final int action_sheet_title = 2131492887;
    /**
     * arrow_up is 2131493023 and arrow_down is 2131493024, one apart but in the reverse of their
     * order in this list.
     */
    public static final int arrow_down = 2131493024;
    public static final int arrow_up = 2131493023;
    public static final int balance_container = 2131493065;
    /**
     * boTitle's 0x7f0c0157 equals 2131493207. It belongs to the hex run okButton 0x7f0c0154,
     * cancelButton 0x7f0c0155, lionTitle 0x7f0c0156, boTitle, titleStartBrowser 0x7f0c0158 and
     * buttonStartBrowser 0x7f0c0159. The last of these sits just below transfer_funds_dialog_title
     * at 2131493210.
     */
    public static final int boTitle = 0x7f0c0157;
    public static final int bottom_container = 2131493111;
    public static final int bottombar_main_layout = 2131492890;
    public static final int brandContent = 2131492976;
    public static final int btnCancel = 2131492960;
    public static final int btnChangeDate = 2131492959;
    public static final int btnSavePwd = 2131492986;
    public static final int btnSaveUser = 2131492984;
    public static final int btn_Rate = 2131492966;
    /**
     * btn_account through btn_version hold 2131492864 to 2131492871, one per line in name order.
     * tradingSearch takes the next value, 2131492872.
     */
    public static final int btn_account = 2131492864;
    public static final int btn_back = 2131492995;
    public static final int btn_license = 2131492865;
    public static final int btn_logout = 2131492866;
    public static final int btn_rate_history = 2131492867;
    public static final int btn_setting = 2131492868;
    public static final int btn_trade_history = 2131492869;
    public static final int btn_transfer_fund = 2131492870;
    public static final int btn_version = 2131492871;
    public static final int buttonStartBrowser = 0x7f0c0159;
    public static final int cancelButton = 0x7f0c0155;
    public static final int cancel_btn = 2131493021;
    /**
     * high_low_container at 2131492919 opens a run of chart ids: chart_button_high 2131492920,
     * chart_textview_rate_high 2131492921, chart_textview_rate 2131492922, chart_button_low
     * 2131492923 and chart_textview_rate_low 2131492924.
     */
    public static final int chart_button_high = 2131492920;
    public static final int chart_button_low = 2131492923;
    public static final int chart_footer = 2131492891;
    /**
     * LayoutIds has a field with this same name but the value 0x7f030008, so the two are read
     * through their class names. This one is 2131492894, between chart_loginReq_txtView 2131492893
     * and chart_footer_swipe 2131492895.
     */
    public static final int chart_footer_purchase_fragment = 2131492894;
    public static final int chart_footer_swipe = 2131492895;
    public static final int chart_fragment_container = 2131492912;
    public static final int chart_header_fragment = 2131492913;
    public static final int chart_header_purcharse_time = 2131493074;
    public static final int chart_header_purcharse_time_title = 2131493073;
    public static final int chart_hearder_expire_time = 2131493076;
    public static final int chart_hearder_expire_time_title = 2131493075;
    public static final int chart_highlow = 2131492915;
    public static final int chart_loginReq_btn_login = 2131492892;
    public static final int chart_loginReq_txtView = 2131492893;
    public static final int chart_main = 2131492914;
    public static final int chart_position_btn_lock = 2131492918;
    public static final int chart_position_button = 2131492916;
    public static final int chart_position_imgview_lock = 2131492917;
    /**
     * The add-amount buttons are valued left 2131492901, center 2131492902, right 2131492903. The
     * purchase buttons are left 2131492906, center 2131492907, right 2131492908. In both sets the
     * value order is left, center, right, although center sorts first by name.
     */
    public static final int chart_purchase_btn_addAmountCenter = 2131492902;
    public static final int chart_purchase_btn_addAmountLeft = 2131492901;
    public static final int chart_purchase_btn_addAmountRight = 2131492903;
    public static final int chart_purchase_btn_clear = 2131492899;
    /**
     * chart_purchase_btn_lock at 2131492911 is the top of the chart_purchase run, which begins at
     * 2131492896 with chart_purchase_relativelayout_amountGroup.
     */
    public static final int chart_purchase_btn_lock = 2131492911;
    public static final int chart_purchase_btn_purchase = 2131492904;
    public static final int chart_purchase_btn_purchase_center = 2131492907;
    public static final int chart_purchase_btn_purchase_left = 2131492906;
    public static final int chart_purchase_btn_purchase_lock_center = 2131492909;
    public static final int chart_purchase_btn_purchase_right = 2131492908;
    public static final int chart_purchase_imageview_lock = 2131492905;
    public static final int chart_purchase_linearlayout_addGroup = 2131492900;
    public static final int chart_purchase_relativelayout_amountGroup = 2131492896;
    public static final int chart_purchase_txtView_amountText = 2131492897;
    public static final int chart_purchase_txtView_amountValue = 2131492898;
    public static final int chart_purchase_txtview_purchase = 2131492910;
    public static final int chart_textview_rate = 2131492922;
    public static final int chart_textview_rate_high = 2131492921;
    public static final int chart_textview_rate_low = 2131492924;
    public static final int chart_txtView_emptyproductwarning = 2131492925;
    /**
     * checkBoxId's 0x7f0c0065 equals 2131492965, between itemContent at 2131492964 and btn_Rate at
     * 2131492966.
     */
    public static final int checkBoxId = 0x7f0c0065;
    public static final int clock_container = 2131493077;
    public static final int clock_time = 2131493093;
    public static final int commListViewItem_arrow = 2131492929;
    public static final int commListViewItem_checkBox = 2131492930;
    public static final int commListViewItem_textView_label = 2131492928;
    public static final int comm_tabBottom_realTabContent = 2131492940;
    public static final int comm_tabBottom_tabHost = 2131492941;
    /**
     * Unlike LayoutIds.common_dialog (0x7f030017), this common_dialog is 2131492942. It sits
     * directly below common_dialog_title 2131492943, common_dialog_ok_btn 2131492944 and
     * common_dialog_cancel_btn 2131492945.
     */
    public static final int common_dialog = 2131492942;
    public static final int common_dialog_cancel_btn = 2131492945;
    public static final int common_dialog_ok_btn = 2131492944;
    public static final int common_dialog_title = 2131492943;
    public static final int currency_pair_1 = 2131492949;
    public static final int currency_pair_2 = 2131492950;
    public static final int currency_pair_list = 2131492953;
    public static final int currency_pair_rd = 2131492951;
    public static final int dateContent = 2131492975;
    /**
     * The date fields run parent 2131492954, month 2131492955, day 2131492956 and year 2131492957,
     * then dpResult 2131492958, btnChangeDate 2131492959 and btnCancel 2131492960. So month is
     * below day in value even though day sorts first here.
     */
    public static final int day = 2131492956;
    public static final int decrement = 2131493001;
    public static final int dialog_confirm_layout = 2131493002;
    public static final int dpResult = 2131492958;
    /**
     * endDateLine 0x7f0c0150, endDateId 0x7f0c0151, endDateTitle 0x7f0c0152 and endDateData
     * 0x7f0c0153 are consecutive, with the Line value the lowest of the four.
     */
    public static final int endDateData = 0x7f0c0153;
    public static final int endDateId = 0x7f0c0151;
    public static final int endDateLine = 0x7f0c0150;
    public static final int endDateTitle = 0x7f0c0152;
    public static final int exercpriceRateContent = 0x7f0c0137;
    public static final int expand_currency_pair_list = 2131492967;
    public static final int expand_parent_text = 2131492968;
    public static final int explist_indicator = 2131492969;
    public static final int grid_popover_main_layout = 2131493025;
    public static final int grid_view = 2131493026;
    public static final int header_container = 2131493070;
    public static final int high_low_container = 2131492919;
    public static final int iconFlatOne = 2131492962;
    public static final int iconFlatTwo = 2131492963;
    public static final int iconMoneyCountry = 2131492961;
    public static final int img_back = 2131492996;
    /**
     * increment 2131492999, timepicker_input 2131493000 and decrement 2131493001 are consecutive,
     * with the input value between the two buttons.
     */
    public static final int increment = 2131492999;
    public static final int intrumentData = 0x7f0c013f;
    public static final int intrumentId = 0x7f0c013d;
    public static final int itemAmountNumber = 2131492993;
    public static final int itemContent = 2131492964;
    public static final int itemDateContent = 2131492991;
    public static final int itemJudgemntHistoryList = 2131492973;
    public static final int itemTradingStatusContent = 2131492992;
    public static final int judgementSearch = 2131492971;
    public static final int judgmentRateContent = 2131492979;
    public static final int judgmentResultContent = 2131492980;
    /**
     * ladderContent's 0x7f0c0131 equals 2131493169. The next value, 2131493170, is rateContent,
     * written in decimal. The hex run that starts at moneyIcon1 0x7f0c012c is therefore broken by
     * one decimal entry before rateDate resumes at 0x7f0c0133.
     */
    public static final int ladderContent = 0x7f0c0131;
    public static final int layout_segment_body = 2131492948;
    public static final int licenseText = 2131492982;
    public static final int lionTitle = 0x7f0c0156;
    public static final int listSearchChoice = 2131493119;
    public static final int llItemAccount = 2131492990;
    public static final int load_more_footer = 2131492931;
    public static final int load_more_progressBar = 2131492932;
    public static final int loginBtn = 2131492987;
    public static final int loginShowDialog = 2131492988;
    public static final int logo = 2131492927;
    public static final int lotNumber = 0x7f0c0134;
    public static final int lotText = 0x7f0c0135;
    public static final int mainTab_tabIndicator_imageView = 2131492938;
    public static final int mainTab_tabIndicator_textview = 2131492939;
    public static final int main_layout = 2131493063;
    public static final int mask_layout = 2131493106;
    public static final int menuGridview = 2131492926;
    public static final int midleTitle = 0x7f0c013c;
    public static final int moneyIcon1 = 0x7f0c012c;
    public static final int moneyIcon2 = 0x7f0c012d;
    public static final int month = 2131492955;
    public static final int navibar_main_layout = 2131492994;
    /**
     * number_0 is 2131493016, nine above number_1 at 2131493007. A digit can be got as id minus
     * number_1 plus one only for number_1 to number_9: for number_5, 2131493011 minus 2131493007
     * plus one is 5. number_0, number_00 2131493017, number_dot_mark 2131493018 and number_clear
     * 2131493019 need their own cases.
     */
    public static final int number_0 = 2131493016;
    public static final int number_00 = 2131493017;
    public static final int number_1 = 2131493007;
    public static final int number_2 = 2131493008;
    public static final int number_3 = 2131493009;
    public static final int number_4 = 2131493010;
    public static final int number_5 = 2131493011;
    public static final int number_6 = 2131493012;
    public static final int number_7 = 2131493013;
    public static final int number_8 = 2131493014;
    public static final int number_9 = 2131493015;
    public static final int number_clear = 2131493019;
    /**
     * number_d at 2131493005 sits between numberic_input_edt 2131493004 and numberic_container
     * 2131493006, apart from the digit run that starts at 2131493007.
     */
    public static final int number_d = 2131493005;
    public static final int number_dot_mark = 2131493018;
    public static final int numberic_container = 2131493006;
    public static final int numberic_input_edt = 2131493004;
    public static final int numberic_sign = 2131493003;
    /**
     * okButton's 0x7f0c0154 is 2131493204, while ok_btn is 2131493020 and version_infor_ok_btn is
     * 2131493219. The similar names are separate, unequal ids.
     */
    public static final int okButton = 0x7f0c0154;
    public static final int ok_btn = 2131493020;
    public static final int option_period_lbl = 2131493113;
    public static final int option_period_value = 2131493114;
    public static final int optypeData = 0x7f0c0143;
    public static final int optypeId = 0x7f0c0141;
    public static final int optypeTitle = 0x7f0c0142;
    public static final int parent = 2131492954;
    public static final int password = 2131492985;
    public static final int payoutAmountContent = 2131492981;
    public static final int payout_container = 2131493086;
    public static final int percent = 2131493117;
    /**
     * No fixed offset links a position header id to its row id. position_header_amount 2131493041
     * and position_amount 2131493060 are 19 apart, and so are the payout pair, 2131493042 and
     * 2131493061. position_header_PL 2131493044 and position_pl 2131493062 are only 18 apart.
     */
    public static final int position_amount = 2131493060;
    public static final int position_arrow = 2131493058;
    public static final int position_button_lock = 2131493035;
    public static final int position_clock_container = 2131493032;
    public static final int position_clock_time = 2131493034;
    public static final int position_currency_pair_1 = 2131493049;
    public static final int position_currency_pair_2 = 2131493050;
    public static final int position_datetime = 2131493057;
    public static final int position_end_time = 2131493054;
    public static final int position_group_item = 2131493046;
    public static final int position_header = 2131493037;
    public static final int position_header_PL = 2131493044;
    public static final int position_header_amount = 2131493041;
    public static final int position_header_fragment = 2131493029;
    public static final int position_header_market = 2131493043;
    public static final int position_header_open_rate = 2131493040;
    public static final int position_header_open_time = 2131493039;
    public static final int position_header_payout = 2131493042;
    public static final int position_image_close = 2131493048;
    public static final int position_line = 2131493028;
    public static final int position_list_area = 2131493045;
    public static final int position_lock = 2131493031;
    public static final int position_logout = 2131493030;
    /**
     * position_mes at 2131493027 is the lowest position value and position_pl at 2131493062 the
     * highest. view1 at 2131493038 falls inside that span, between position_header 2131493037 and
     * position_header_open_time 2131493039.
     */
    public static final int position_mes = 2131493027;
    public static final int position_message = 2131493036;
    public static final int position_middle_container = 2131493056;
    public static final int position_optype_lbl = 2131493051;
    public static final int position_pair_lbl = 2131493053;
    public static final int position_payout = 2131493061;
    public static final int position_pl = 2131493062;
    public static final int position_rate = 2131493059;
    public static final int position_region_title = 2131493033;
    public static final int position_top_container = 2131493047;
    public static final int position_top_container_2 = 2131493052;
    public static final int position_top_rate = 2131493055;
    public static final int pricePremium = 0x7f0c0138;
    /**
     * pricePremiumTotal 0x7f0c0107, tradefeeTotal 0x7f0c0108 and profitLossTotal 0x7f0c0109 are
     * consecutive, as are pricePremium 0x7f0c0138, tradefee 0x7f0c0139 and profitLoss 0x7f0c013a.
     * Each Total is 0x31, that is 49, below its unsuffixed name.
     */
    public static final int pricePremiumTotal = 0x7f0c0107;
    public static final int priceProductContent = 0x7f0c0136;
    public static final int productName = 0x7f0c012e;
    public static final int product_flag_1 = 2131493083;
    public static final int product_flag_2 = 2131493084;
    public static final int product_select_container = 2131493082;
    public static final int profitLoss = 0x7f0c013a;
    public static final int profitLossTotal = 0x7f0c0109;
    public static final int progress_bar = 2131493064;
    public static final int push_title = 2131493095;
    public static final int rateContent = 2131493170;
    public static final int rateDate = 0x7f0c0133;
    public static final int rate_balance_container = 2131493071;
    public static final int rate_balance_lbl = 2131493066;
    public static final int rate_balance_status = 2131493067;
    public static final int rate_currency_pair_1 = 2131493078;
    public static final int rate_currency_pair_2 = 2131493079;
    public static final int rate_currency_pair_lbl = 2131493108;
    public static final int rate_currency_pair_select = 2131493080;
    public static final int rate_header_fragment = 2131493069;
    /**
     * Label sits one below value here too: rate_header_payout_ratio_lbl 2131493087 and
     * rate_header_ratio 2131493088, then rate_header_spread_lbl 2131493089 and rate_header_spread
     * 2131493090.
     */
    public static final int rate_header_payout_ratio_lbl = 2131493087;
    public static final int rate_header_ratio = 2131493088;
    public static final int rate_header_spread = 2131493090;
    public static final int rate_header_spread_lbl = 2131493089;
    /**
     * rate_history_header 2131493094 is followed by push_title at 2131493095. Then come 2131493096
     * to 2131493104 in the order group_item, instrument, pair_1, pair_2, pair_lbl, optype, value,
     * date, time.
     */
    public static final int rate_history_date = 2131493103;
    public static final int rate_history_group_item = 2131493096;
    public static final int rate_history_header = 2131493094;
    public static final int rate_history_instrument = 2131493097;
    public static final int rate_history_optype = 2131493101;
    public static final int rate_history_pair_1 = 2131493098;
    public static final int rate_history_pair_2 = 2131493099;
    public static final int rate_history_pair_lbl = 2131493100;
    public static final int rate_history_time = 2131493104;
    public static final int rate_history_value = 2131493102;
    public static final int rate_interval = 2131493110;
    public static final int rate_item = 2131493105;
    public static final int rate_logout = 2131493091;
    /**
     * option_period_lbl 2131493113 and option_period_value 2131493114, then rate_payout_lbl
     * 2131493115 and rate_payout_value 2131493116, keep the label-then-value step of one. percent
     * follows at 2131493117.
     */
    public static final int rate_payout_lbl = 2131493115;
    public static final int rate_payout_value = 2131493116;
    public static final int rate_product_select = 2131493085;
    public static final int rate_product_select_layout = 2131493081;
    public static final int rate_time = 2131493109;
    public static final int rate_time_container = 2131493072;
    public static final int rate_txtView_emptyproductwarning = 2131493068;
    public static final int rate_value = 2131493112;
    public static final int refreshable_list_arrow = 2131492935;
    public static final int refreshable_list_header = 2131492934;
    public static final int refreshable_list_progress = 2131492936;
    public static final int refreshable_list_text = 2131492937;
    public static final int region_title = 2131493092;
    public static final int scroller = 2131493022;
    /**
     * searchParam 0x7f0c0100, searchContent 0x7f0c0101 and startSearch 0x7f0c0102 equal 2131493120
     * to 2131493122. They sit just above listSearchChoice at 2131493119 and below splash_logo at
     * 2131493123.
     */
    public static final int searchContent = 0x7f0c0101;
    public static final int searchLayer = 2131492970;
    public static final int searchParam = 0x7f0c0100;
    public static final int splash_logo = 2131493123;
    public static final int splash_progress_bar = 2131493124;
    public static final int startDateData = 0x7f0c014f;
    public static final int startDateId = 0x7f0c014d;
    public static final int startDateLine = 0x7f0c014c;
    public static final int startDateTitle = 0x7f0c014e;
    public static final int startSearch = 0x7f0c0102;
    /**
     * statusLine 0x7f0c0148 precedes statusId 0x7f0c0149, statusTitle 0x7f0c014a and statusData
     * 0x7f0c014b. typeId, typeTitle and typeData take the three values below it, 0x7f0c0145 to
     * 0x7f0c0147.
     */
    public static final int statusData = 0x7f0c014b;
    public static final int statusId = 0x7f0c0149;
    public static final int statusLine = 0x7f0c0148;
    public static final int statusTitle = 0x7f0c014a;
    public static final int strikePriceContent = 2131492978;
    public static final int systemBusinessDate = 0x7f0c012f;
    public static final int systemBusinessTime = 0x7f0c0130;
    public static final int timeContent = 2131492977;
    public static final int timepicker_input = 2131493000;
    /**
     * title at 2131492998 follows btn_back 2131492995, img_back 2131492996 and txt_back_label
     * 2131492997, and sits just below increment at 2131492999.
     */
    public static final int title = 2131492998;
    public static final int titleStartBrowser = 0x7f0c0158;
    /**
     * toast 2131493125 and toast_message 2131493126 follow splash_progress_bar 2131493124
     * directly.
     */
    public static final int toast = 2131493125;
    public static final int toast_message = 2131493126;
    public static final int topLayer = 2131492989;
    public static final int top_container = 2131493107;
    public static final int totalTradingDetails = 0x7f0c013b;
    /**
     * Header and row ids here also differ by varying amounts. trade_history_header_open_time
     * 2131493132 and trade_history_open_time 2131493149 are 17 apart, while
     * trade_history_header_PL 2131493137 and trade_history_PL 2131493157 are 20 apart.
     */
    public static final int trade_history_PL = 2131493157;
    public static final int trade_history_arrow = 2131493150;
    public static final int trade_history_bottom_container = 2131493148;
    public static final int trade_history_bottom_container_bottom_line = 2131493153;
    public static final int trade_history_bottom_container_top_line = 2131493154;
    public static final int trade_history_close_rate = 2131493152;
    public static final int trade_history_end_time = 2131493146;
    public static final int trade_history_group_header = 2131493130;
    public static final int trade_history_group_item = 2131493139;
    public static final int trade_history_header = 2131493131;
    public static final int trade_history_header_PL = 2131493137;
    public static final int trade_history_header_close_rate = 2131493135;
    public static final int trade_history_header_open_rate = 2131493133;
    public static final int trade_history_header_open_time = 2131493132;
    public static final int trade_history_header_payout = 2131493136;
    public static final int trade_history_header_purchase_amount = 2131493134;
    public static final int trade_history_open_rate = 2131493151;
    public static final int trade_history_open_time = 2131493149;
    public static final int trade_history_optype = 2131493143;
    public static final int trade_history_pair_1 = 2131493141;
    public static final int trade_history_pair_2 = 2131493142;
    public static final int trade_history_pair_lbl = 2131493145;
    public static final int trade_history_payout = 2131493156;
    public static final int trade_history_purchase_amount = 2131493155;
    public static final int trade_history_status = 2131493147;
    public static final int trade_history_top_container = 2131493140;
    public static final int trade_history_top_container_2 = 2131493144;
    /**
     * trade_history_total_lbl 2131493159, total_purchase_amount 2131493160, total_payout
     * 2131493161 and total_PL 2131493162 are consecutive. The value just below them, 2131493158,
     * is white_line's 0x7f0c0126.
     */
    public static final int trade_history_total_PL = 2131493162;
    public static final int trade_history_total_footer = 2131493138;
    public static final int trade_history_total_lbl = 2131493159;
    public static final int trade_history_total_payout = 2131493161;
    public static final int trade_history_total_purchase_amount = 2131493160;
    public static final int tradefee = 0x7f0c0139;
    public static final int tradefeeTotal = 0x7f0c0108;
    public static final int tradingItem = 2131493163;
    public static final int tradingSearch = 2131492872;
    public static final int trageItem = 2131492972;
    /**
     * The transfer_funds_dialog ids run title 2131493210, text 2131493211, btn_deposit 2131493212,
     * btn_withdrawal 2131493213, btn_transfer_funds 2131493214 and btn_cancel 2131493215.
     */
    public static final int transfer_funds_dialog_btn_cancel = 2131493215;
    public static final int transfer_funds_dialog_btn_deposit = 2131493212;
    public static final int transfer_funds_dialog_btn_transfer_funds = 2131493214;
    public static final int transfer_funds_dialog_btn_withdrawal = 2131493213;
    public static final int transfer_funds_dialog_text = 2131493211;
    public static final int transfer_funds_dialog_title = 2131493210;
    public static final int tri_right = 2131493118;
    /**
     * tvUserID 2131492878, tvStatus 2131492879 and tvRemainedAmount 2131492880 sit right after
     * account_activityr_amount 2131492877 and before account_info_user_id_lbl 2131492881.
     */
    public static final int tvRemainedAmount = 2131492880;
    public static final int tvStatus = 2131492879;
    public static final int tvUserID = 2131492878;
    public static final int txt_back_label = 2131492997;
    public static final int txt_message = 2131492933;
    public static final int txt_title_left = 2131492946;
    public static final int txt_title_top = 2131492947;
    public static final int typeData = 0x7f0c0147;
    public static final int typeId = 0x7f0c0145;
    public static final int typeTitle = 0x7f0c0146;
    public static final int unitContent = 2131492974;
    /**
     * userName 2131492983, btnSaveUser 2131492984, password 2131492985, btnSavePwd 2131492986,
     * loginBtn 2131492987 and loginShowDialog 2131492988 are consecutive, with each save button
     * one above its field.
     */
    public static final int userName = 2131492983;
    /**
     * version_infor_dialog 2131493216, version_release 2131493217, version_date 2131493218 and
     * version_infor_ok_btn 2131493219 end the numbering.
     */
    public static final int version_date = 2131493218;
    public static final int version_infor_dialog = 2131493216;
    public static final int version_infor_ok_btn = 2131493219;
    public static final int version_release = 2131493217;
    public static final int view1 = 2131493038;
    public static final int white_line = 0x7f0c0126;
    /**
     * year comes last by name, yet its value, 2131492957, is one of the lower ones.
     */
    public static final int year = 2131492957;
}
