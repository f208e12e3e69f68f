/*
 * String codes that name invalid-data, invalid-request and network failures.
 */
package jp.co.meltalio.framework.p8.utils;

public class ErrorCodes {
	public static String INVALID_DATA_CODE = "ERROR_CODE_INVALID_DATA";
	public static String INVALID_REQUEST_CODE = "ERROR_CODE_INVALID_REQUEST";
	public static String NETWORK_ERROR_CODE = "ERROR_CODE_NETWORK_ERROR";
}
