/*
 * Title-less dialog wrapping a DatePicker with confirm and cancel buttons. Every constructor
 * builds the views, so datePicker exists as soon as the dialog is constructed. Confirm goes
 * through ChangeDateClickListener, which reads the picker and calls listener; cancel goes through
 * CancelClickListener, which only dismisses.
 */
package jp.co.meltalio.penguin8.views;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.hirose.financial.R;

public class DatePickerDialog2 extends Dialog {

	/**
	 * Read directly by ChangeDateClickListener when the date is confirmed.
	 */
	DatePicker datePicker;

	/**
	 * Initial date handed to the picker; month is zero-based, so the defaults give the first of
	 * January 1900.
	 */
	private int year = 1900;

	private int day = 1;

	private int month = 0;

	private Button changeDateButton;

	private Button cancelButton;

	/**
	 * Dialog listener
	 */
	DateSelectListener listener;

	/**
	 * Construct.
	 *
	 * @param context
	 *            Context
	 * @param theme
	 *            Theme resource
	 */
	public DatePickerDialog2(final Context context, final int theme) {
		super(context, theme);
		// Requested before setUpViews calls setContentView, as Android requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setUpViews();
	}

	/**
	 * Create instance.
	 *
	 * @param context
	 *            Context
	 * @param resultListener
	 *            Result listener
	 */
	public DatePickerDialog2(final Context context, final DateSelectListener resultListener) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		this.listener = resultListener;

		setUpViews();
	}

	/**
	 * Create instance.
	 *
	 * @param context
	 *            Context
	 * @param dscl
	 *            Result listener
	 */
	public DatePickerDialog2(final Context context,
			final DateSelectListener dscl, final int year, final int month,
			final int day) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		this.listener = dscl;
		this.year = year;
		this.day = day;
		this.month = month;

		setUpViews();
	}

	/**
	 * Set up views.
	 */
	private void setUpViews() {
		LayoutInflater inflater = getLayoutInflater();
		View contentView = inflater.inflate(
				R.layout.date_picker_dialog, null, true);

		datePicker = (DatePicker) contentView.findViewById(R.id.dpResult);
		datePicker.init(year, month, day, null);

		changeDateButton = (Button) contentView.findViewById(R.id.btnChangeDate);
		changeDateButton.setOnClickListener(new ChangeDateClickListener(this));
		cancelButton = (Button) contentView.findViewById(R.id.btnCancel);
		cancelButton.setOnClickListener(new CancelClickListener(this));

		setContentView(contentView);
	}
}
