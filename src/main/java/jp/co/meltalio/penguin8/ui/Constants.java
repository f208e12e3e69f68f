/*
 * Holds the UI layer's shared constants: two-digit code strings for status, trade side, order,
 * channel, list and option, currency and metal codes, date and time patterns, keys for fragments,
 * tags and saved settings, and two padlock icon sets. The icon sets are built by static
 * initializers when the class initializes. Most values are final compile-time constants.
 * timeoutMillis is the exception, because it can be reassigned.
 */
package jp.co.meltalio.penguin8.ui;

import com.hirose.financial.R;

public class Constants {

	/**
	 * Key string under which account information is stored or looked up; its value equals its
	 * name.
	 */
	public static final  String    	accountInfoTagKey          = "ACCOUNT_INFO_TAG_KEY";
	//注文種別最初の値      
	public static final  int        typeFirst        = 0;
	//注文種別２番目の値      
	public static final  int        typeSecond       = 1;
	//yyyy/MM/dd形式      
	public static final  String     datePattern     ="yyyy/MM/dd";
	//米ドル      
	public static final  String     currencyUsd     ="USD";
	//日本円      
	public static final  String     currencyJpy     ="JPY";
	//英ポンド      
	public static final  String     currencyGbp     ="GBP";
	//ユーロ      
	public static final  String     currencyEur     ="EUR";
	//豪ドル      
	public static final  String     currencyAud    ="AUD";
	//銀      
	public static final  String  	metalSilver     ="XAG";
	//金      
	public static final  String  	metalGold       ="XAU";
	//スイス・フラン      
	public static final  String     currencyChf     ="CHF";
	//ステータスコード 01     
	public static final  String     status01Code        ="01";
	//ステータスコード 02     
	public static final  String     status02Code        ="02";
	//売買種別コード 01     
	public static final  String     sell01Code        ="01";
	//売買種別コード 02     
	public static final  String     buy01Code        ="02";
	//注文種別コード 02     
	public static final  String     order02Code       ="02";
	//チャンネルコード  ＦＸスマートフォン
	public static final  String     fx12Code  ="12";
	//チャンネルコード  ＦＸスマートフォン（レイラー）
	public static final  String     fx13Code  ="13";
	//チャンネルコード  ＦＸライブ（携帯）
	public static final  String     fxLiveCode  ="10";
	//チャンネルコード  ＦＸスマートフォン（ﾏﾙﾁｱｶｳﾝﾄ）
	public static final  String     fxSmartPackageCode  ="05";
	//チャンネルコード  ＦＸスマートコール
	public static final  String     fxSmartCallCode  ="11";
	//時刻フォーマット
	public static final  String 	dateTimePattern   ="dd/MM/yyyy HH:mm:ss";
	/**
	 * Uses HH, so it shows a 24-hour clock, unlike dateTime12hPattern, which uses hh plus the aa
	 * marker. datePattern and datePatternAlt hold the same text, yyyy/MM/dd.
	 */
	public static final  String 	timePattern       ="HH:mm:ss";
	//ドル記号
	public static final  String 	dollarSign     =  "$";
	//アラートダイアログ表示用日付フォーマット 
	public static final  String 	datePatternAlt     =  "yyyy/MM/dd";

	/*
	 * no value of integer
	 */
	public static final int NO_VALUE_INTEGER 	    = -1;
	/*
	 * 無効値
	 */
	public static final int INVALID_VALUE_INTEGER = -2;

	/**
	 * yyyyMMdd
	 */
	public static final String COMPACT_DATE_PATTERN = "yyyyMMdd";
	/**
	 * yyyyMMddHHmmssSSS 
	 */
	public static final String TIMESTAMP_PATTERN = "yyyyMMddHHmmssSSS";

	/**
	 * Keys that name fragments. Each value equals its field name, so a key read back from a bundle
	 * or tag can be matched directly against these fields.
	 */
	public static final String FRAGMENT_CONTENT_KEY = "FRAGMENT_CONTENT_KEY";
	public static final String MENU_FRAGMENT_KEY = "MENU_FRAGMENT_KEY";
	public static final String HEADER_MENU_FRAGMENT_KEY = "HEADER_MENU_FRAGMENT_KEY";
	public static final String DATE_FICKER_FRAGMENT_KEY = "DATE_FICKER_FRAGMENT_KEY";
	public static final String LICENSE_FRAGMENT_KEY = "LICENSE_FRAGMENT_KEY";
	public static final String LOGIN_FRAGMENT_KEY = "LOGIN_FRAGMENT_KEY";
	public static final String ALL_SETTING_FRAGMENT_KEY = "ALL_SETTING_FRAGMENT_KEY";
	public static final String ACCOUNT_REMAINEDDETAILS_KEY = "ACCOUNT_REMAINEDDETAILS_KEY";
	public static final String TRADING_DETAILS_KEY = "TRADING_DETAILS_KEY";
	public static final String JUDGEMENR_HISTORY_KEY  = "JUDGEMENR_HISTORY_KEY";
	public static final String TRANSFER_KEY = "TRANSFER_KEY";
	public static final String DIALOG_ONE_BUTTON_FRAGMENT_KEY = "DIALOG_ONE_BUTTON_FRAGMENT_KEY";
	public static final String TRADING_SEARCH_DIALOG_FRAGMENT_KEY = "TRADING_SEARCH_DIALOG_FRAGMENT_KEY";
	public static final String DIALOG_LOGOUT_FRAGMENT_KEY = "DIALOG_LOGOUT_FRAGMENT_KEY";
	public static final String PROGRESS_DIALOG_FRAGMENT_KEY = "PROGRESS_DIALOG_FRAGMENT_KEY";
	/**
	 * Unlike the keys above, this tag is the short lowercase "dialog".
	 */
	public static final String DIALOG_FRAGMENT_TAG= "dialog";

	/**
	 * Key holding "NONE", for the case where no fragment key applies.
	 */
	public static final String NONE_KEY = "NONE";

	/**
	 * Tag keys for the rate, header, chart and position areas; each value equals its field name.
	 */
	public static final String FRAGMENT_TAG_KEY = "FRAGMENT_TAG_KEY";
	public static final String RATE_TAG_KEY = "RATE_TAG_KEY";
	public static final String HEADER_TAG_KEY = "HEADER_TAG_KEY";
	public static final String CHART_TAG_KEY = "CHART_TAG_KEY";
	public static final String POSITION_TAG_KEY = "POSITION_TAG_KEY";

	/** ゼロ */
	public static final Integer ZERO = 0;
	/** 1 */
	public static final Integer ONE = 1;

	/**
	 * Not final, so any code may change it at run time; it starts at 15 × 1000 = 15000 ms.
	 */
	public static int  timeoutMillis = 15 * 1000;

	/*
	 * The padlock icons for purchase buttons.
	 */
	public static final PadlockIcons purchasePadlockIcons;
	static {
		// The argument order must be lock, timing, permanent, to match the PadlockIcons
		// constructor. iconFor(LOCK) then returns the first drawable, and
		// iconFor(UNLOCK_PERMANENTLY) returns the third.
		purchasePadlockIcons = new PadlockIcons(
				R.drawable.button_padlock_lock_purchase,
				R.drawable.button_padlock_purchase,
				R.drawable.button_padlock_unlock_purchase);
	};

	/*
	 * The padlock icons for close buttons.
	 */
	public static final PadlockIcons closePadlockIcons;
	static {
		// The same lock, timing, permanent order applies here, but with the close-button
		// drawables.
		closePadlockIcons = new PadlockIcons(R.drawable.button_padlock_lock_close,
				R.drawable.button_padlock_close,
				R.drawable.button_padlock_unlock_close);
	};

	public static final String encodedValue = "-:}NDp{bbq~R1[K[*xb& 9V,/]L#XQ}f";

	//ログインレベル１
	public static final int    levelOne = 1;
	//ログインレベル２
	public static final int    levelTwo = 2;
	//ログインレベル３
	public static final int    levelThree = 3;
	//数字0
	public static final String zeroString  = "0";
	//フラグ 1
	public static final String flagOn = "1";
	//空欄
	public static final String emptyString = "";
	//リストコード 01               
	public static final String listCode01 = "01";
	//リストコード 02
	public static final String listCode02 = "02";

	/** ユーザー名保存用キー */
	public static final String usernameKey      = "username";
	/** パスワード保存用キー */
	public static final String passwordKey      = "password";
	/** パスワードプレース保存用キー */
	public static final String passwordPlaceholder = "aaaaaaaa" + passwordKey;
	/** ユーザーー名とパスワード記憶キー */
	public static final String saveUserKey      = "saveuser";
	/** パスワード記憶キー */
	public static final String savePasswordKey  = "savepassword";

	/** テータフォーマット日付のみ */
	public static final String dateOnlyPattern = "dd/MM/yyyy";
	/** テータフォーマット日付時間 12時間制 */
	public static final String dateTime12hPattern = "dd/MM/yyyy hh:mm aa";

	/** Bid */
	public static final String optionCode01 = "01";
	/** Ask */
	public static final String optionCode02 = "02";
	/** High */
	public static final String optionCode03 = "03";
	/** Low */
	public static final String optionCode04 = "04";
	/** ﾁｬｰﾄ用スプレット */
	public static final String optionCode05 = "05";
	/**
	 * These continue the two-digit optionCode series. Codes are kept as strings so the leading
	 * zero survives. The same text, such as "01", also appears in the status, sell, list and
	 * option codes, so a code is only meaningful next to its own field.
	 */
	public static final String optionCode06 = "06";
	public static final String optionCode07 = "07";
	public static final String optionCode08 = "08";

	/**開始時間*/
	public static final String startTimeKey = "starttime";
	/**カレント時間*/
	public static final String execTimeKey = "exetime";
	/**終了時間*/
	public static final String endTimeKey = "endtime";
	/**商品*/
	public static final String productKey = "product";
	/**最終シーケンス*/
	public static final String lastSeqKey = "lastseq";
	/**フィルタータイプ*/
	public static final String filterTypeKey = "filtertype";
	
	/**ヘッダータイム*/
	public static final String headerTimeKey = "headertime";
	
	/**
	 * Settings key whose value is "ratio".
	 */
	public static final String ratioKey = "ratio";
	
	/**spreadpips*/
	public static final String spreadPipsKey = "spread_pips";
}
