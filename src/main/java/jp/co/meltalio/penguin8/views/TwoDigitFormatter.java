package jp.co.meltalio.penguin8.views;

import java.util.Formatter;

/**
 * Formatter class which formats a number zero-padded to at least two digits.
 */
class TwoDigitFormatter implements NumberFormatter {
	
	/**
	 * The builder and args are reused on every call, so one instance must not format from two
	 * threads at once.
	 */
	final StringBuilder mBuilder = new StringBuilder();

	final Formatter mFmt = new Formatter(mBuilder);

	final Object[] mArgs = new Object[1];

	/**
	 * {@inheritDoc}
	 */
        @Override
	public String format(int value) {
		mArgs[0] = value;

		// Clears the previous output so the result holds only this value. For example, 7 gives
		// "07", 123 gives "123" and -5 gives "-5".
		mBuilder.delete(0, mBuilder.length());
		mFmt.format("%02d", mArgs);
		
		return mFmt.toString();
	}
	
}
