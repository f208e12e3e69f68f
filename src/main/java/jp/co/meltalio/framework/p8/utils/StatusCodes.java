/*
 * Integer level constants; only levels one, three and four are defined.
 */
package jp.co.meltalio.framework.p8.utils;

public class StatusCodes {
	public static final int LEVEL_FOUR = 4;
	public static final int LEVEL_THREE = 3;
	public static final int LEVEL_ONE = 1;
}
