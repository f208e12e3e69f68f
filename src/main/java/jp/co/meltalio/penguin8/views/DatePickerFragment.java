/*
 * Dialog fragment that shows a DatePickerDialog2 for a date given through setDateFromString and
 * passes the chosen date to a StringCallback as a yyyy/MM/dd string. The calendar is saved in the
 * instance state and read back when the dialog is recreated.
 */
package jp.co.meltalio.penguin8.views;

import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.format.DateFormat;

import jp.co.meltalio.framework.p8.utils.P8Util;
import jp.co.meltalio.framework.p8.utils.StringCallback;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DatePickerFragment extends DialogFragment implements
		DateSelectListener {

	protected Calendar calendar;
	private StringCallback callback;

	@Override
	public void onDateSelected(int day, int month, int year) {
		Calendar tempCalendar = Calendar.getInstance();
		// Listener months arrive as 1–12 and Calendar months are zero-based, so 3 for March is set
		// as 2.
		tempCalendar.set(year, month -1 , day);
		// A fixed locale keeps the formatted string independent of the device language.
		String formatSt = new SimpleDateFormat("yyyy/MM/dd", Locale.UK).format(tempCalendar.getTime());
		// callback must be set through setCallback before a date is confirmed.
		callback.onValueSelected(formatSt);
	}

	protected void setDateFromString(String date) {
		calendar = P8Util.parseCalendar(date);
	}

	public void setCallback(StringCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Lets onCreateDialog restore the date after the fragment is recreated.
		outState.putSerializable("calendar", calendar);
	}


	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// setDateFromString must run before the dialog is first created, or calendar is null.
		if (calendar == null && savedInstanceState != null) {
			calendar = (Calendar) savedInstanceState.getSerializable("calendar");
		}
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);

		int day = calendar.get(Calendar.DAY_OF_MONTH);

		final Configuration configuration = new Configuration();
		// Unless the default language is Chinese, the process-wide default locale is switched to
		// English and pushed into the activity's resources before the dialog builds its views.
		if(!Locale.getDefault().getLanguage().equals("zh")) {
			final Locale locale = new Locale("en");
			Locale.setDefault(locale);
			configuration.locale = locale;
		}
		getActivity().getResources().updateConfiguration(configuration,
				getActivity().getResources().getDisplayMetrics());

		final DatePickerDialog2 datePickerDialog2 = new DatePickerDialog2(
				getActivity(), this, year, month, day);

		@SuppressWarnings("unused")
		char[] order = DateFormat.getDateFormatOrder(getActivity());

		return datePickerDialog2;
	}
}
