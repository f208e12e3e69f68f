/*
 * Shared constants: preference and bundle keys, fragment and tag keys, date and timestamp
 * patterns, currency codes, delays, short numeric and string codes, and sentinel values. All are
 * static; every field except TIMEOUT_MILLIS is final.
 */
package jp.co.meltalio.framework.p8.utils;

public class P8Constants {

	public static final String DIALOG_LOG_TAG = "DIA_LOG";
	public static final String DIALOG_VERSION_KEY = "DIALOG_VERSION";
	public static final String DIALOG_SEARCH_KEY = "DIALOG_SEARCH";
	public static final String DIALOG_CHOICE_KEY = "DIALOG_CHOICE";
	/**
	 * Both P8Util.getCurrentDate and P8Util.parseCalendar use this pattern, so a string produced
	 * by one can be parsed back by the other.
	 */
	public static final String DATE_FORMAT_SLASH = "yyyy/MM/dd";
	public static final int SHORT_DELAY_MS = 300;
	public static final int DELAY_MS = 1000;
	public static final String ACCOUNT_CODE_DEFAULT = "A00001";
	public static final String ENCODED_VALUE = "-:}NDp{bbq~R1[K[*xb& 9V,/]L#XQ}f";
	public static final String USERNAME_KEY = "username";
	public static final String PASSWORD_KEY = "password";
	public static final String DUMMY_PASSWORD_KEY = "aaaaaaaapassword";
	public static final String SAVE_USER_KEY = "saveuser";
	public static final String SAVE_PASSWORD_KEY = "savepassword";
	/**
	 * Three-letter ISO 4217 currency codes.
	 */
	public static final String CURRENCY_USD = "USD";
	public static final String CURRENCY_GBP = "GBP";
	public static final String CURRENCY_JPY = "JPY";
	public static final String CURRENCY_EUR = "EUR";
	public static final String CURRENCY_AUD = "AUD";
	public static final String CURRENCY_CHF = "CHF";

	/**
	 * The codes are kept as strings so that leading zeros, as in "05" and "01", survive; compare
	 * them with equals, not by numeric value.
	 */
	public static final String CODE_12 = "12";
	public static final String CODE_13 = "13";

	public static final String CODE_10 = "10";
	public static final String CODE_05 = "05";
	public static final String CODE_11 = "11";
	public static final String ZERO_STRING = "0";

	public static final String ONE_STRING = "1";
	public static final String EMPTY_STRING = "";
	public static final String CODE_01 = "01";
	public static final String CODE_02 = "02";
	public static final String CODE_02_ALT = "02";
	/**
	 * Zero-based positions; INVALID_INDEX (-1) lies outside every valid position.
	 */
	public static final int INDEX_FIRST = 0;
	public static final int INDEX_SECOND = 1;
	public static final int INDEX_THIRD = 2;
	public static final int INVALID_INDEX = -1;
	public static final String SHOW_BALANCE_KEY = "showaccountbalance";
	/**
	 * At -2 it differs from INVALID_INDEX, so the two sentinels can't be confused when held in the
	 * same int.
	 */
	public static final int INVALID_VALUE = -2;

	/**
	 * Boxed forms for places that need Integer objects, such as generic collections or equals
	 * comparisons against Integer values.
	 */
	public static final Integer ZERO_INTEGER = 0;
	public static final Integer ONE_INTEGER = 1;

	public static final String ACCOUNT_REMAINED_DETAILS_KEY = "ACCOUNT_REMAINEDDETAILS_KEY";
	public static final String TRADING_DETAILS_KEY = "TRADING_DETAILS_KEY";
	public static final String JUDGEMENT_HISTORY_KEY = "JUDGEMENR_HISTORY_KEY";
	public static final String TRANSFER_KEY = "TRANSFER_KEY";
	/**
	 * Unlike its neighbours this field is not final, so any code can reassign it at runtime; 15000
	 * ms is 15 seconds.
	 */
	public static int TIMEOUT_MILLIS = 15000;
	public static final String BRANCH_CODE_DEFAULT = "0001";
	public static final int ANIMATION_MS = 800;

	public static final int TYPE_ONE = 1;
	public static final int TYPE_TWO = 2;
	public static final int TYPE_THREE = 3;

	/**
	 * Digits only, with no separators, so a day always formats to 8 characters.
	 */
	public static final String DATE_FORMAT_COMPACT = "yyyyMMdd";

	/**
	 * Extends the compact date with hours, minutes, seconds and milliseconds: 4+2+2+2+2+2+3 gives
	 * 17 characters. Because every field has a fixed width, these strings sort in time order.
	 */
	public static final String TIMESTAMP_FORMAT = "yyyyMMddHHmmssSSS";

	public static final int PAGE_SIZE = 30;

	/**
	 * Keys under which fragments and their tags are stored or looked up; refer to them through
	 * these constants rather than retyped literals.
	 */
	public static final String FRAGMENT_CONTENT_KEY = "FRAGMENT_CONTENT_KEY";
	public static final String MENU_FRAGMENT_KEY = "MENU_FRAGMENT_KEY";
	public static final String HEADER_MENU_FRAGMENT_KEY = "HEADER_MENU_FRAGMENT_KEY";
	public static final String DATE_PICKER_FRAGMENT_KEY = "DATE_FICKER_FRAGMENT_KEY";
	public static final String LICENSE_FRAGMENT_KEY = "LICENSE_FRAGMENT_KEY";
	public static final String LOGIN_FRAGMENT_KEY = "LOGIN_FRAGMENT_KEY";
	public static final String ALL_SETTING_FRAGMENT_KEY = "ALL_SETTING_FRAGMENT_KEY";
	public static final String DIALOG_ONE_BUTTON_FRAGMENT_KEY = "DIALOG_ONE_BUTTON_FRAGMENT_KEY";
	public static final String DIALOG_LOGOUT_FRAGMENT_KEY = "DIALOG_LOGOUT_FRAGMENT_KEY";
	public static final String DIALOG_ERROR_KEY = "DIALOG_ERROR_KEY";
	public static final String NONE_TAG = "NONE";
	public static final String FRAGMENT_TAG_KEY = "FRAGMENT_TAG_KEY";
	public static final String RATE_TAG_KEY = "RATE_TAG_KEY";
	public static final String HEADER_TAG_KEY = "HEADER_TAG_KEY";
	public static final String CHART_TAG_KEY = "CHART_TAG_KEY";
	public static final String POSITION_TAG_KEY = "POSITION_TAG_KEY";
	public static final String ACCOUNT_INFO_TAG_KEY = "ACCOUNT_INFO_TAG_KEY";

}
