/*
 * Static helpers that format dates and amounts, map currency labels to symbols, convert Base64 and
 * AES data, dim views, and parse leniently. Every date and number formatter here pins Locale.US,
 * so digits and separators don't change with the device locale. The amount, decimal, cipher and
 * parsing helpers catch exceptions and return a fallback instead of throwing: an empty string,
 * null, zero, or the current time.
 */
package jp.co.meltalio.framework.p8.utils;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.View;

import com.soldarix.lib.resources.StringIds;

import java.math.BigInteger;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class P8Util {

	/**
	 * Formats the current moment in the device's default time zone.
	 */
	public static String getCurrentDate() {
		SimpleDateFormat sdf = new SimpleDateFormat(P8Constants.DATE_FORMAT_SLASH, Locale.US);
		Date date = new Date();
		String date_str = sdf.format(date);
		return date_str;
	}

	/**
	 * Compares against localized labels from string resources, not ISO codes; only two labels map
	 * to a symbol, and any other label yields an empty string. A null currency throws
	 * NullPointerException.
	 */
	public static String getCurrencyMark(Context context, String currency) {
		if (currency.equals(context.getString(StringIds.usd_lbl))) {
			return context.getString(StringIds.dollar_mark);
		} else if (currency.equals(context.getString(StringIds.gbp_lbl))) {
			return context.getString(StringIds.pound_mark);
		} else {
			return "";
		}
	}

	/**
	 * Keeps trailing fraction zeros; len still cuts the fraction.
	 */
	public static String formatAmount(String amount, int len) {
		return formatAmountTrimZeros(amount, len, false);
	}

	/**
	 * Converts a numeric string to an amount with thousands separators
	 *
	 * @param text      - the raw amount as a string
	 * @param len       - the maximal length of precision
	 * @param trimZeros - whether trailing zeros of the fraction are removed
	 * @return the formatted amount, or an empty string on error
	 */
	public static String formatAmountTrimZeros(String text, int len, boolean trimZeros) {
		String result = "";
		if (TextUtils.isEmpty(text)) {
			return result;
		}
		try {
			// Splits at the first dot; the integer part is parsed with BigInteger, so values
			// beyond the range of long keep every digit.
			int last = text.indexOf('.');
			String after = "";
			result = "";

			if (last >= 0) {
				DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
				// Inserts a comma every three digits, e.g. 1234567 becomes 1,234,567.
				DecimalFormat df = new DecimalFormat("#,###,###,###,###,###", symbols);
				// Text like ".5" gives an empty integer part, and BigInteger throws on it, so the
				// result is an empty string.
				result = df.format(new BigInteger(text.substring(0, last)));
				last = last + 1;

				after = text.substring(last, text.length());

				if (trimZeros) {
					int lastPosition = after.length() - 1;
					// Walks back over trailing zeros, e.g. "1.2300" leaves "23"; for "1.000"
					// nothing remains, and the result is "1" with no dot.
					while (lastPosition >= 0 && after.charAt(lastPosition) == '0') {
						lastPosition--;
					}

					if (lastPosition > -1) {
						after = after.substring(0, lastPosition + 1);
					} else {
						after = "";
					}

				}

				if (after.length() > 0) {
					// Any len below zero disables the cut; the cut truncates without rounding, so
					// "1.239" with len 2 gives 1.23.
					if ((len > -1) && (after.length() > len)) {
						after = after.substring(0, len);
					}
					// Restores a sign lost on a zero integer part: "-0.5" parses "-0" as zero,
					// which formats as "0", and becomes -0.5 here.
					if (text.startsWith("-") && !result.startsWith("-")) {
						result = "-" + result;
					}
					result += ".";
					result += after;
				}
			} else {
				{
					DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
					DecimalFormat df = new DecimalFormat("#,###,###,###,###,###", symbols);
					// Without a dot the whole text must be an integer: "12345" gives 12,345, while
					// "1e5" throws and yields an empty string.
					result = df.format(new BigInteger(text));
				}
			}

		} catch (Exception ex) {
			ex.printStackTrace();
			result = "";
		}
		return result;
	}

	/**
	 * Format codes: 0 is a two-digit-year date, 1 is hours and minutes, 2 is both, 3 is month and
	 * day, and any other value is a dash-separated date.
	 */
	public static String formatDate(Date date, int format) {
		SimpleDateFormat format_date;
		String str_date;

		if (format == 0) {
			format_date = new SimpleDateFormat("yy/MM/dd", Locale.US);
		} else if (format == 1) {
			format_date = new SimpleDateFormat("HH:mm", Locale.US);
		} else if (format == 2) {
			format_date = new SimpleDateFormat("yy/MM/dd HH:mm", Locale.US);
		} else if (format == 3) {
			format_date = new SimpleDateFormat("MM/dd", Locale.US);
		} else {
			format_date = new SimpleDateFormat("yy-MM-dd", Locale.US);
		}

		str_date = format_date.format(date);
		return str_date;
	}

	/**
	 * The DEFAULT flag wraps long output with line breaks; decodeBase64 uses the same flag, so
	 * output from this method decodes back.
	 */
	public static String encodeBase64(byte[] input) {
		return android.util.Base64.encodeToString(input, android.util.Base64.DEFAULT);
	}

	public static byte[] decodeBase64(String encoded) {
		return android.util.Base64.decode(encoded, android.util.Base64.DEFAULT);
	}

	/**
	 * The UTF-8 bytes of the key string are used directly as the AES key, so they must be 16, 24
	 * or 32 bytes long. "AES" alone leaves mode and padding to the provider's default, so
	 * decryptAes must use the same transformation. Any failure is printed and null is returned.
	 */
	public static byte[] encryptAes(String str, String key) {
		byte[] result = null;
		SecretKeySpec aes;
		try {
			aes = new SecretKeySpec(key.getBytes("UTF-8"), "AES");
			Cipher cip = Cipher.getInstance("AES");
			cip.init(Cipher.ENCRYPT_MODE, aes);
			result = cip.doFinal(str.getBytes("UTF-8"));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}

	/**
	 * Needs the same key string that encryptAes used; if anything throws, it returns an empty
	 * string rather than null.
	 */
	public static String decryptAes(byte[] encryptedBuff, String key) {
		String result = "";
		try {
			SecretKeySpec aes = new SecretKeySpec(key.getBytes("UTF-8"), "AES");
			Cipher cip = Cipher.getInstance("AES");
			cip.init(Cipher.DECRYPT_MODE, aes);
			byte[] retArray = cip.doFinal(encryptedBuff);
			result = new String(retArray, "UTF-8");
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return result;
	}

	/**
	 * Parses through double, so precision beyond about 15 to 17 significant digits is lost. The
	 * pattern groups thousands and shows at most 12 fraction digits, e.g. "1234.50" gives 1,234.5.
	 * Null or non-numeric text yields an empty string.
	 */
	public static String formatDecimal(String txt) {
		DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
		DecimalFormat df = new DecimalFormat("#,###,###,###,###,###.############", symbols);
		String result = "";
		try {
			result = df.format(Double.parseDouble(txt));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Replaces any touch listener the view already has; the view must have a background, or the
	 * listener throws on the first touch.
	 */
	public static void attachPressDim(View view) {
		view.setOnTouchListener(new TouchDimListener());
	}

	/**
	 * Disabling applies the same dark overlay that TouchDimListener uses for a press; the view
	 * must have a background. invalidate makes the change show at the next draw.
	 */
	public static void setEnabledWithDim(View view, boolean enabled) {
		if (enabled) {
			view.getBackground().clearColorFilter();
		} else {
			view.getBackground().setColorFilter(0xCC1A1A1A, PorterDuff.Mode.SRC_ATOP);
		}
		view.setEnabled(enabled);
		view.invalidate();
	}

	/**
	 * Null or non-numeric text returns 0.0, so a failed parse can't be told apart from a real
	 * zero.
	 */
	public static Double parseDoubleSafe(String value) {
		Double result = 0.0;
		try {
			result = Double.parseDouble(value);
		} catch (Exception ex) {
			result = 0.0;
		}
		return result;
	}

	/**
	 * A successful parse gives midnight of that date in the default time zone. The Calendar is
	 * created before parsing, so a parse error returns the current time, not null.
	 */
	public static Calendar parseCalendar(String strDate) {
		SimpleDateFormat formatter = new SimpleDateFormat(P8Constants.DATE_FORMAT_SLASH, Locale.US);
		Calendar calendar = null;
		try {
			calendar = Calendar.getInstance();
			calendar.setTime(formatter.parse(strDate));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return calendar;
	}

}
