package jp.co.meltalio.penguin8.views;

/**
 * month is 1-based here, unlike Calendar.
 */
public interface DateSelectListener {

	/**
	 * Call when date was selected.
	 *
	 * @param day
	 *            Day
	 * @param month
	 *            Month
	 * @param year
	 *            year
	 */
	public void onDateSelected(int day, int month, int year);
}
