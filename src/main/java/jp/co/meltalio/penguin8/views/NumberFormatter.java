package jp.co.meltalio.penguin8.views;

/**
 * Interface to format numbers into strings for display
 */
public interface NumberFormatter {

	/**
	 * Formats a string representation of the current value
	 * @param value The value to format
	 * @return A formatted number as a string
	 */
	String format(int value);
}
