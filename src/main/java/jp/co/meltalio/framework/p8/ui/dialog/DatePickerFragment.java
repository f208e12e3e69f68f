/*
 * Shows a platform date picker preset to a given date and passes the chosen day to a
 * StringCallback as a "yyyy/MM/dd" string. Before showing, the caller calls setDate and
 * setCallback. The calendar is saved with the instance state so a rebuilt dialog can start on it
 * again. The callback is not saved.
 */
package jp.co.meltalio.framework.p8.ui.dialog;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import jp.co.meltalio.framework.p8.utils.P8Util;
import jp.co.meltalio.framework.p8.utils.StringCallback;

/**
 * <pre>
 *  Display Calendar for selecting date
 * </pre>
 */
public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    // Calendar for display
    private Calendar calendar;

    // Fire select event callback
    private StringCallback callback;

    /**
     * Must be called before the dialog is first shown; a rebuilt dialog takes the saved calendar.
     */
    public void setDate(String value) {
        // P8Util.parseCalendar turns the caller's string into the calendar the dialog opens on.
        calendar = P8Util.parseCalendar(value);
    }

    public void setCallback(StringCallback value) {
        callback = value;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Calendar is Serializable, so it can be stored directly under the "calendar" key and read
        // back in onCreateDialog.
        outState.putSerializable("calendar", calendar);
    }

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The saved calendar is used only when no calendar was set, as in a fragment the system
        // rebuilt. If neither exists, the get calls below fail, so a calendar must be present by
        // now.
        if (calendar == null && savedInstanceState != null) {
            calendar = (Calendar) savedInstanceState.getSerializable("calendar");
        }
        int year = calendar.get(Calendar.YEAR);
        // Calendar months start at 0, and DatePickerDialog takes the same 0-based month, so the
        // value passes through unchanged.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        return new DatePickerDialog(getActivity(), this, year, month, day);
    }
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The dialog already exists here because DialogFragment builds it before the view.
		// Touching outside it does not close it.
		getDialog().setCanceledOnTouchOutside(false);
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
    	// Starts from the current time and replaces only the date, so the time of day plays no
    	// part in the formatted result.
    	Calendar c = Calendar.getInstance();
    	c.set(year, monthOfYear, dayOfMonth);
    	// Locale.US fixes ASCII digits. The 0-based month 0 prints as "01", and single-digit days
    	// and months are zero-padded.
    	String result = new SimpleDateFormat("yyyy/MM/dd", Locale.US).format(c.getTime());
    	callback.onValueSelected(result);
    }

}
