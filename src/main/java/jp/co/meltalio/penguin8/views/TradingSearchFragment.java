/*
 * A search-condition dialog with up to six fields (instrument, optype, type, status, start date,
 * end date); dialogType 1, 2 or 3 decides which rows show and how `values` is laid out.
 * setInitialValues supplies values and type, onCreateView binds views and row listeners, and
 * onActivityCreated hides unused rows and fills the fields. Tapping a row calls openPicker, which
 * shows a date picker or a choice dialog whose callback writes the pick back through setFieldText.
 * collectValues reads the fields back into `values` in the same per-type order, converting dates
 * to API form.
 */
package jp.co.meltalio.penguin8.views;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hirose.financial.R;

import java.text.ParseException;
import java.util.Date;

import jp.co.meltalio.framework.p8.ui.screen.P8DialogFragment;
import jp.co.meltalio.framework.p8.utils.Logger;
import jp.co.meltalio.framework.p8.utils.StringArrayCallback;
import jp.co.meltalio.penguin8.ui.FinanceUtils;

public class TradingSearchFragment extends P8DialogFragment {
	private static final String TAG = TradingSearchFragment.class
			.getSimpleName();

	private TextView typeTitle;

	private TextView instrumentText;
	private TextView optypeText;
	private TextView typeText;
	private TextView statusText;
	private TextView startDateText;
	private TextView endDateText;

	private LinearLayout instrumentLayout;
	private LinearLayout optypeLayout;
	private LinearLayout typeLayout;
	private LinearLayout statusLayout;
	private LinearLayout startDateLayout;
	private LinearLayout endDateLayout;

	private Button okButton;
	private Button cancelButton;
	private View instrumentLine;
	private View statusLine;
	private View optypeLine;

	/**
	 * Date in API form used to seed the date picker.
	 */
	private String pickedDate = "";

	/**
	 * Layout by dialogType: 1 is [instrument, optype, type, status, start, end], 2 is [type,
	 * start, end], 3 is [instrument, optype, start, end].
	 */
	String[] values;

	/**
	 * Field kind codes passed by the row listeners; setFieldText hard-codes the same numbers 1 to
	 * 6 as case labels, so the two must stay in step.
	 */
	int instrumentKind = 1;
	int typeKind = 2;
	int statusKind = 3;

	int startDateKind = 4;
	int endDateKind = 5;
	int optypeKind = 6;

	StringArrayCallback resultListener;

	protected int dialogType;
	/**
	 * API-form dates with every "/" removed, set by collectValues.
	 */
	String compactEndDate;
	String compactStartDate;

	Date startDate;
	Date endDate;

	/**
	 * Converts a date to display form through FinanceUtils; on ParseException the input is
	 * returned unchanged after the trace is printed.
	 */
	String formatDisplayDate(String value) {

		String sqrdType = value;
		try {
			sqrdType = FinanceUtils.toDisplayDate(value);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return sqrdType;
	}

	/**
	 * Current text of a choice field; date kinds and unknown codes give "".
	 */
	private String readFieldText(int id) {
		String value = "";

		if (id == instrumentKind) {
			value = instrumentText.getText().toString();
		} else if (id == typeKind) {
			value = typeText.getText().toString();
		} else if (id == statusKind) {
			value = statusText.getText().toString();
		} else if (id == optypeKind) {
			value = optypeText.getText().toString();
		}

		return value;
	}

	private String toApiDate(String value) {
		return FinanceUtils.toApiDate(value);
	}

	/**
	 * Reads values in the dialogType layout, so an array shorter than that layout throws; dates
	 * pass through formatDisplayDate, and any other type fills nothing.
	 */
	private void populateFields() {

		if (this.values == null || this.values.length <= 0)
			return;

		if (this.dialogType == 1) {
			this.instrumentText.setText(this.values[0]);
			this.optypeText.setText(this.values[1]);
			this.typeText.setText(this.values[2]);
			this.statusText.setText(this.values[3]);
			this.startDateText.setText(formatDisplayDate(this.values[4]));
			this.endDateText.setText(formatDisplayDate(this.values[5]));
		} else if (this.dialogType == 2) {
			this.typeText.setText(this.values[0]);
			this.startDateText.setText(formatDisplayDate(this.values[1]));
			this.endDateText.setText(formatDisplayDate(this.values[2]));
		} else if (this.dialogType == 3) {
			this.instrumentText.setText(this.values[0]);
			this.optypeText.setText(this.values[1]);
			this.startDateText.setText(formatDisplayDate(this.values[2]));
			this.endDateText.setText(formatDisplayDate(this.values[3]));
		}

	}

	/**
	 * Only instrumentKind and typeKind pick a stored value, by dialogType; any other kind, an
	 * unknown type or missing values give "".
	 */
	private String getDefaultValue(int field) {
		String value = "";
		if (this.values == null || this.values.length <= 0)
			return value;

		if (field == instrumentKind) {
			if (this.dialogType == 1) {
				value = this.values[3];
			} else if (this.dialogType == 2) {
				value = this.values[1];
			} else if (this.dialogType == 3) {
				value = this.values[2];
			}
		} else if (field == typeKind) {
			if (this.dialogType == 1) {
				value = this.values[4];
			} else if (this.dialogType == 2) {
				value = this.values[2];
			} else if (this.dialogType == 3) {
				value = this.values[2];
			}
		}

		return value;
	}

	/**
	 * Writes a new array in the same layout populateFields reads, with dates converted back to API
	 * form; an unknown dialogType leaves values untouched.
	 */
	protected void collectValues() {
		if (this.dialogType == 1) {
			this.values = new String[6];
			this.values[0] = this.instrumentText.getText().toString();
			this.values[1] = this.optypeText.getText().toString();
			this.values[2] = this.typeText.getText().toString();
			this.values[3] = this.statusText.getText().toString();
			this.values[4] = toApiDate(this.startDateText.getText().toString());
			this.values[5] = toApiDate(this.endDateText.getText().toString());
			this.compactStartDate = this.values[4].replaceAll("/", "");
			this.compactEndDate = this.values[5].replaceAll("/", "");
		} else if (this.dialogType == 2) {
			this.values = new String[3];
			this.values[0] = this.typeText.getText().toString();
			this.values[1] = toApiDate(this.startDateText.getText().toString());
			this.values[2] = toApiDate(this.endDateText.getText().toString());
			this.compactStartDate = this.values[1].replaceAll("/", "");
			this.compactEndDate = this.values[2].replaceAll("/", "");
		} else if (this.dialogType == 3) {
			this.values = new String[4];
			this.values[0] = this.instrumentText.getText().toString();
			this.values[1] = this.optypeText.getText().toString();
			this.values[2] = toApiDate(this.startDateText.getText().toString());
			this.values[3] = toApiDate(this.endDateText.getText().toString());
			this.compactStartDate = this.values[2].replaceAll("/", "");
			this.compactEndDate = this.values[3].replaceAll("/", "");
		}
	}

	/**
	 * Start and end dates open a DatePickerFragment and every other kind opens a
	 * ChoiceDialogFragment. Each first removes a dialog already holding its tag in the same
	 * transaction, which goes on the back stack. The callback carries the field kind, so the
	 * result lands in the tapped field.
	 */
	protected void openPicker(int field) {

		FragmentManager fm = getFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();

		if (field == startDateKind || field == endDateKind) {
			// Prevent stacking of multiple dialogs upon successive calls:
			// if there is an old dialog remove it first before adding a new one
			Fragment prev = fm.findFragmentByTag("DATE_FICKER_FRAGMENT_KEY");
			if (prev != null) {
				ft.remove(prev);
			}

			ft.addToBackStack(null);

			DatePickerFragment datePickerFragment = new DatePickerFragment();
			// Seeds the picker with the field's current date in API form; the getDefaultValue
			// fallbacks run only when the checked TextView's getText() returns null.
			if (field == startDateKind) {
				if(startDateText.getText() != null)
					pickedDate = toApiDate(startDateText.getText().toString());
				else
				{
					pickedDate = getDefaultValue(1);						
				}
			} else {
				if(startDateText.getText() != null)
				pickedDate = toApiDate(endDateText.getText().toString());
				else
				{
					pickedDate = getDefaultValue(2);
				}
				
			}

			// The callback is attached right after show and is built with this fragment and the
			// field kind.
			datePickerFragment.setDateFromString(pickedDate);
			datePickerFragment.show(ft,
					"DATE_FICKER_FRAGMENT_KEY");

			datePickerFragment.setCallback(new ValueCallback(this, field));

		}

		else {
			// See above
			Fragment prev = fm.findFragmentByTag("DIALOG_CHOICE");
			if (prev != null) {
				ft.remove(prev);

			}
			
			ft.addToBackStack(null);

			ChoiceDialogFragment choiceDialogFragment = new ChoiceDialogFragment();
			// The choice dialog receives the field's current text, its kind code and the
			// dialogType.
			choiceDialogFragment.setArguments(readFieldText(field), field,
					dialogType);

			choiceDialogFragment.show(ft, "DIALOG_CHOICE");

			choiceDialogFragment.setCallback(new ChoiceResultListener(this,
					field));
		}
	}

	/**
	 * Codes outside 1 to 6 are ignored.
	 */
	protected void setFieldText(int field, String value) {
		switch (field) {
		case 1:
			this.instrumentText.setText(value);
			break;
		case 2:
			this.typeText.setText(value);
			break;
		case 3:
			this.statusText.setText(value);
			break;
		case 4:
			this.startDateText.setText(value);
			break;
		case 5:
			this.endDateText.setText(value);
			break;
		case 6:
			this.optypeText.setText(value);
			break;
		}

	}

	public void setResultListener(StringArrayCallback resultListener) {
		this.resultListener = resultListener;
	}

	/**
	 * Keeps the caller's array by reference until collectValues replaces it; this must be called
	 * before onActivityCreated for the rows and fields to match.
	 */
	public void setInitialValues(String[] values, int dialogType) {
		this.values = values;
		this.dialogType = dialogType;
	}

	/**
	 * Type 2 hides the instrument, optype and status rows and retitles the type row; type 3 hides
	 * the status and type rows and the optype divider; type 1 keeps all six. The fields are filled
	 * only after the rows are set.
	 */
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		if (this.dialogType == 2) {
			this.instrumentLayout.setVisibility(View.GONE);
			this.instrumentLine.setVisibility(View.GONE);
			this.optypeLayout.setVisibility(View.GONE);
			this.optypeLine.setVisibility(View.GONE);
			this.statusLayout.setVisibility(View.GONE);
			this.statusLine.setVisibility(View.GONE);
			this.typeTitle.setText(this
					.getString(R.string.account_remained_trading_status_title));
		} else if (this.dialogType == 3) {

			this.statusLayout.setVisibility(View.GONE);
			this.statusLine.setVisibility(View.GONE);

			this.optypeLine.setVisibility(View.GONE);
			this.typeLayout.setVisibility(View.GONE);

		}

		populateFields();
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Style is set in onCreate, before the dialog is built, so the dialog has no frame.
		setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Theme_ProgressDialog);
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Logger.debug(TAG, "onCreateView");

		View v = inflater.inflate(R.layout.trading_search_dialog_fragment, null);

		instrumentLayout = (LinearLayout) v.findViewById(R.id.intrumentId);
		instrumentLine = (View) v.findViewById(R.id.IntrumentLine);
		instrumentLayout.setOnClickListener(new InstrumentClickListener(this));

		instrumentText = (TextView) v.findViewById(R.id.intrumentData);

		optypeLayout = (LinearLayout) v.findViewById(R.id.optypeId);
		optypeLine = (View) v.findViewById(R.id.OptypeLine);
		optypeLayout.setOnClickListener(new OptypeClickListener(this));

		optypeText = (TextView) v.findViewById(R.id.optypeData);

		typeLayout = (LinearLayout) v.findViewById(R.id.typeId);
		typeLayout.setOnClickListener(new TypeClickListener(this));

		typeText = (TextView) v.findViewById(R.id.typeData);
		typeTitle = (TextView) v.findViewById(R.id.typeTitle);

		statusLayout = (LinearLayout) v.findViewById(R.id.statusId);

		statusLine = (View) v.findViewById(R.id.statusLine);
		statusLayout.setOnClickListener(new StatusClickListener(this));

		statusText = (TextView) v.findViewById(R.id.statusData);

		startDateLayout = (LinearLayout) v.findViewById(R.id.startDateId);
		startDateLayout.setOnClickListener(new StartDateClickListener(this));

		startDateText = (TextView) v.findViewById(R.id.startDateData);

		endDateLayout = (LinearLayout) v.findViewById(R.id.endDateId);
		endDateLayout.setOnClickListener(new EndDateClickListener(this));

		endDateText = (TextView) v.findViewById(R.id.endDateData);

		// Removing the title works here because DialogFragment sets the dialog's content view only
		// later, in onActivityCreated.
		this.getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

		okButton = (Button) v.findViewById(R.id.okButton);
		okButton.setOnClickListener(new SearchClickListener(this));

		cancelButton = (Button) v.findViewById(R.id.cancelButton);
		cancelButton.setOnClickListener(new DismissClickListener(this));

		if (getDialog() != null) {
			// Taps outside the dialog do not cancel it.
			getDialog().setCanceledOnTouchOutside(false);
		}

		return v;
	}
}
