/*
 * Puts every Android log call behind one static flag shared across the process. The many named
 * methods are aliases that route to four levels: debug, info, warn and error. The throwable-only
 * forms log under a fixed tag, using the throwable's message as text.
 */
package com.soldarix.lib.date;

import android.util.Log;

/**
 * Log output of the library and the app. Nothing is written until {@link #setEnabled(boolean)}
 * turns it on (the trading activity does so on create).
 */
public class Logger {

	/**
	 * Tag for the throwable-only forms, which have no caller tag.
	 */
	private static final String TAG = "Logger";

	private static boolean enabled = false;

	public static void setEnabled(boolean enable) {
		enabled = enable;
	}

	public static boolean isEnabled() {
		return enabled;
	}

	public static void d(String tag, String msg) {
		if (enabled) {
			// String.valueOf makes a null message print as the text "null" instead of passing null
			// on to Log.
			Log.d(tag, String.valueOf(msg));
		}
	}

	public static void debug(String tag, String msg) {
		d(tag, msg);
	}

	public static void log(String tag, String msg) {
		d(tag, msg);
	}

	public static void info(String tag, String msg) {
		if (enabled) {
			Log.i(tag, String.valueOf(msg));
		}
	}

	public static void warn(String tag, String msg) {
		if (enabled) {
			Log.w(tag, String.valueOf(msg));
		}
	}

	public static void error(String tag, String msg) {
		if (enabled) {
			Log.e(tag, String.valueOf(msg));
		}
	}

	public static void logError(String tag, String msg) {
		error(tag, msg);
	}

	public static void error(String tag, String msg, Throwable tr) {
		if (enabled) {
			Log.e(tag, String.valueOf(msg), tr);
		}
	}

	public static void logException(Throwable tr) {
		// A null throwable logs nothing. A throwable without a message logs "null" as its text,
		// with its stack trace attached.
		if (enabled && tr != null) {
			Log.e(TAG, String.valueOf(tr.getMessage()), tr);
		}
	}

	public static void error(Throwable tr) {
		logException(tr);
	}

	public static void log(Throwable tr) {
		logException(tr);
	}

	public static void exception(Throwable tr) {
		logException(tr);
	}

	public static void printException(Throwable tr) {
		logException(tr);
	}

	public static void printStackTrace(Throwable tr) {
		logException(tr);
	}
}
