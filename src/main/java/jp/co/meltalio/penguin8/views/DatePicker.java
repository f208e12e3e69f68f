package jp.co.meltalio.penguin8.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.hirose.financial.R;

import java.text.DateFormatSymbols;
import java.util.Arrays;
import java.util.Calendar;

/**
 * Date spinner made of three NumberPickers (day, month, year) inflated from date_picker. month is
 * 0-based as in Calendar; the month picker shows 1 to 12 as short month names. The year range
 * comes from the startYear and endYear attributes.
 */
public class DatePicker extends FrameLayout {

	int year;

	int month;

	int day;

	private DateSetListener listener;

	private final NumberPicker dayPicker;

	private final NumberPicker monthPicker;

	private final NumberPicker yearPicker;

	public DatePicker(Context context) {
		this(context, null);
	}

	public DatePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.date_picker, this, true);

		dayPicker = (NumberPicker) findViewById(R.id.day);
		dayPicker.setFormatter(new TwoDigitFormatter());
		dayPicker.setOnValueChangeListener(new DayPickerListener(this));

		monthPicker = (NumberPicker) findViewById(R.id.month);
		monthPicker.setRange(1, 12, Arrays.copyOf(new DateFormatSymbols().getShortMonths(), 12));
		monthPicker.setOnValueChangeListener(new MonthPickerListener(this));

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DatePicker);
		int startYear = a.getInt(R.styleable.DatePicker_startYear, 1900);
		int endYear = a.getInt(R.styleable.DatePicker_endYear, 2100);
		a.recycle();
		yearPicker = (NumberPicker) findViewById(R.id.year);
		yearPicker.setRange(startYear, endYear);
		yearPicker.setOnValueChangeListener(new FirstPickerListener(this));

		Calendar cal = Calendar.getInstance();
		init(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), null);
	}

	/**
	 * Sets the date and the listener, without notifying it.
	 */
	public void init(int year, int month, int day, DateSetListener listener) {
		this.year = year;
		this.month = month;
		this.day = day;
		this.listener = listener;
		clampDay();
		updateDisplay();
	}

	public int getYear() {
		return year;
	}

	public int getMonth() {
		return month;
	}

	public int getDayOfMonth() {
		return day;
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		dayPicker.setEnabled(enabled);
		monthPicker.setEnabled(enabled);
		yearPicker.setEnabled(enabled);
	}

	/**
	 * Lowers day to the last day of the month when it is past it (31 in a 30-day month).
	 */
	void clampDay() {
		int max = daysInMonth();
		if (day > max) {
			day = max;
		}
	}

	private int daysInMonth() {
		Calendar cal = Calendar.getInstance();
		cal.clear();
		cal.set(year, month, 1);
		return cal.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	/**
	 * Shows the fields in the three pickers; the day range follows the month.
	 */
	void updateDisplay() {
		dayPicker.setRange(1, daysInMonth());
		dayPicker.setCurrent(day);
		monthPicker.setCurrent(month + 1);
		yearPicker.setCurrent(year);
	}

	void notifyChanged() {
		if (listener != null) {
			listener.onDateSet(this, year, month, day);
		}
	}

	@Override
	protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
		// The pickers are restored from this view's own state, not from their own.
		dispatchThawSelfOnly(container);
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		return new SavedState(super.onSaveInstanceState(), year, month, day);
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		SavedState ss = (SavedState) state;
		super.onRestoreInstanceState(ss.getSuperState());
		year = ss.year;
		month = ss.month;
		day = ss.day;
		updateDisplay();
	}

	/**
	 * The date kept across a recreation of the view.
	 */
	static class SavedState extends BaseSavedState {

		public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();

		final int year;

		final int month;

		final int day;

		SavedState(Parcelable superState, int year, int month, int day) {
			super(superState);
			this.year = year;
			this.month = month;
			this.day = day;
		}

		SavedState(Parcel in) {
			super(in);
			year = in.readInt();
			month = in.readInt();
			day = in.readInt();
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			super.writeToParcel(dest, flags);
			dest.writeInt(year);
			dest.writeInt(month);
			dest.writeInt(day);
		}
	}
}
