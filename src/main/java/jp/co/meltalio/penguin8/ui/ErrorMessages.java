/*
 * Pairs error codes with English messages for invalid data or responses, invalid requests and
 * network errors. The fields are static but not final.
 */
package jp.co.meltalio.penguin8.ui;

public class ErrorMessages {
	public static String invalidDataCode = "ERROR_CODE_INVALID_DATA";
	public static String invalidRequestCode = "ERROR_CODE_INVALID_REQUEST";
	public static String networkErrorCode = "ERROR_CODE_NETWORK_ERROR";
	public static String invalidResponseMessage = "Response is invalid format.";
	public static String invalidRequestMessage = "Request parameters are invalid.";
	public static String networkErrorMessage = "Network error occurrs.";

}
