/*
 * Holds one process-wide string, empty at start, that any code can read or replace through the
 * static accessors.
 */
package jp.co.meltalio.framework.p8.ui.apps;

import android.app.Application;

/**
 * <pre>
 *  Default Android application model
 * </pre>
 */
public class P8Application extends Application {

    private static String value = "";

    public static String getValue() {
		return value;
	}

	public static void setValue(String value) {
		P8Application.value = value;
	}
}
