/*
 * Shared constants: a default limit of 30 and a 0.25 fraction.
 */
package com.soldarix.lib.tabs;

public class UiConstants {

	public static final int DEFAULT_LIMIT = 30;
	public static final float DEFAULT_FRACTION = 0.25F;
}
