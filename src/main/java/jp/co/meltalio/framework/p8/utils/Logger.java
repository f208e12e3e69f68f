/*
 * Forwards each call unchanged to the library Logger, so these framework calls print only when
 * that logger's shared flag is enabled.
 */
package jp.co.meltalio.framework.p8.utils;

/**
 * Framework log calls, handed on to the library logger.
 */
public class Logger {

	public static void d(String tag, String msg) {
		com.soldarix.lib.date.Logger.d(tag, msg);
	}

	public static void debug(String tag, String msg) {
		com.soldarix.lib.date.Logger.debug(tag, msg);
	}

	public static void log(String tag, String msg) {
		com.soldarix.lib.date.Logger.log(tag, msg);
	}

	public static void error(String tag, String msg) {
		com.soldarix.lib.date.Logger.error(tag, msg);
	}
}
