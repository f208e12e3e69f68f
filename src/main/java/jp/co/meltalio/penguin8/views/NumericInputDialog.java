/*
 * A keypad dialog for entering an amount with at most nine integer digits and two decimals. Each
 * key press edits the raw `text`, checks it with isWithinLimits, and then either writes it into
 * the EditText or restores `text` from previousText. Writing the text fires NumericTextWatcher,
 * which parses it into `value`, records it as previousText and replaces the field's contents with
 * a comma-grouped form. OK scales `value` to the number of typed decimals, sends it to the
 * listener and dismisses the dialog. bindViews inflates a portrait or landscape keypad, and
 * setInitialValue calls it again, which replaces the content view.
 */
package jp.co.meltalio.penguin8.views;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.hirose.financial.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class NumericInputDialog extends Dialog implements
		android.view.View.OnClickListener {

	/**
	 * Shows the grouped display form, while `text` holds the same entry without separators.
	 */
	EditText inputField;
	/**
	 * Parsed from `text` by the watcher, and reset to zero on clear; this is what OK sends.
	 */
	BigDecimal value = BigDecimal.ZERO;

	/**
	 * Raw entry without grouping separators, e.g. "1234.5"; every key edits this, not the field.
	 */
	String text = new String();
	/**
	 * Last raw entry the watcher accepted; a rejected key press restores `text` from it.
	 */
	String previousText = "";
	/**
	 * Read only by the watcher, which moves the cursor to the end only while this is non-empty.
	 */
	String placeholder = "";

	private final String digit0 = "0";
	private final String digit1 = "1";
	private final String digit2 = "2";
	private final String digit3 = "3";
	private final String digit4 = "4";
	private final String digit5 = "5";
	private final String digit6 = "6";
	private final String digit7 = "7";
	private final String digit8 = "8";
	private final String digit9 = "9";
	private final String doubleZero = "00";
	private final String decimalPoint = ".";
	private final String formatPattern = "#,###.##";

	/**
	 * Created in refreshDisplay and in formatNumber's decimal branch; formatNumber's branch for
	 * numbers without "." uses whichever instance is already set.
	 */
	DecimalFormat decimalFormat;

	private String signLabel;

	private Context context;
	private Button button1;
	private Button button2;
	private Button button3;
	private Button button4;
	private Button button5;
	private Button button6;
	private Button button7;
	private Button button8;
	private Button button9;
	private Button button0;
	private Button button00;
	private ImageView deleteImage;
	private Button dotButton;
	private NumberInputListener listener;
	private Button okButton;
	private Button clearButton;
	private Button cancelButton;
	private String initialValue;

	/**
	 * Set by setInitialValue so refreshDisplay keeps a trailing "." of a whole-number value, e.g.
	 * "5.0" is shown as "5.".
	 */
	private boolean keepDecimalPoint;


	private TextWatcher textWatcher;

	/**
	 * Binds the keypad but does not call refreshDisplay, so the field starts empty until
	 * setInitialValue is called.
	 */
	public NumericInputDialog(Context context) {
		super(context);

		textWatcher = new NumericTextWatcher(this);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.context = context;
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		bindViews();
	}

	private View keyboardView = null;

	/**
	 * initialValue must be a non-null string that BigDecimal can parse, or refreshDisplay throws;
	 * signLabel is shown beside the input field.
	 */
	public NumericInputDialog(Context context, int theme, String initialValue,
			String signLabel) {
		super(context, theme);

		textWatcher = new NumericTextWatcher(this);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		this.context = context;
		this.initialValue = initialValue;
		this.signLabel = signLabel;

		bindViews();
		refreshDisplay();
	}

	/**
	 * Groups the integer part with "#,###.##" and appends the typed decimals unchanged, so
	 * trailing zeros and a lone "." survive: "1234.5" gives "1,234.5", "1234." gives "1,234."
	 * (split drops the empty tail), and "1234" gives "1,234".
	 */
	final String formatNumber(String number) {

		String formattedString = "";

		if (number.contains(decimalPoint)) {
			String[] parts = number.split("\\" + decimalPoint);
			if (parts.length < 1)
				return formattedString;
			decimalFormat = new DecimalFormat(formatPattern);
			String integerPart = decimalFormat.format(Double
					.parseDouble(parts[0]));
			formattedString = integerPart + decimalPoint;

			if (parts.length > 1 && parts[1].length() >= 1) {
				String decimalPart = parts[1];
				formattedString = integerPart + decimalPoint + decimalPart;
			}
		} else {
			formattedString = decimalFormat.format(Double.parseDouble(number));
		}

		return formattedString;

	}

	/**
	 * Chooses the landscape or portrait keypad layout from the orientation at the time of the
	 * call.
	 */
	private void inflateKeyboard() {

		if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			keyboardView = this.getLayoutInflater().inflate(
					R.layout.numberic_input_keyboard_landscape, null, true);
		} else {
			keyboardView = this.getLayoutInflater().inflate(
					R.layout.numberic_input_keyboard, null, true);
		}
	}

	/**
	 * Routes every key to this dialog's onClick; if inflation gives no view, nothing is bound.
	 */
	private void bindViews() {

		inflateKeyboard();
		if (keyboardView == null) {
			return;
		}

		button1 = (Button) keyboardView.findViewById(R.id.number_1);
		button1.setOnClickListener(this);
		button2 = (Button) keyboardView.findViewById(R.id.number_2);
		button2.setOnClickListener(this);
		button3 = (Button) keyboardView.findViewById(R.id.number_3);
		button3.setOnClickListener(this);
		button4 = (Button) keyboardView.findViewById(R.id.number_4);
		button4.setOnClickListener(this);
		button5 = (Button) keyboardView.findViewById(R.id.number_5);
		button5.setOnClickListener(this);
		button6 = (Button) keyboardView.findViewById(R.id.number_6);
		button6.setOnClickListener(this);
		button7 = (Button) keyboardView.findViewById(R.id.number_7);
		button7.setOnClickListener(this);
		button8 = (Button) keyboardView.findViewById(R.id.number_8);
		button8.setOnClickListener(this);
		button9 = (Button) keyboardView.findViewById(R.id.number_9);
		button9.setOnClickListener(this);
		button0 = (Button) keyboardView.findViewById(R.id.number_0);
		button0.setOnClickListener(this);
		button00 = (Button) keyboardView.findViewById(R.id.number_00);
		button00.setOnClickListener(this);
		clearButton = (Button) keyboardView.findViewById(R.id.number_clear);
		clearButton.setOnClickListener(this);
		deleteImage = (ImageView) keyboardView.findViewById(R.id.number_d);
		deleteImage.setOnClickListener(this);
		okButton = (Button) keyboardView.findViewById(R.id.ok_btn);
		okButton.setOnClickListener(this);
		cancelButton = (Button) keyboardView.findViewById(R.id.cancel_btn);
		cancelButton.setOnClickListener(this);
		dotButton = (Button) keyboardView.findViewById(R.id.number_dot_mark);
		dotButton.setOnClickListener(this);
		inputField = (EditText) keyboardView
				.findViewById(R.id.numberic_input_edt);
		TextView signLabelView = (TextView) keyboardView
				.findViewById(R.id.numberic_sign);

		signLabelView.setText(signLabel);
		// Attached here so each setText from onClick or refreshDisplay triggers the watcher's
		// parsing and reformatting.
		inputField.addTextChangedListener(textWatcher);

		this.setContentView(keyboardView);
	}

	/**
	 * True when the fraction has two or more digits or one non-zero digit: "5.5" and "5.00" give
	 * true, while "5.0", "5." and "5" give false.
	 */
	private boolean hasSignificantDecimals(String numberText) {
		if (numberText.contains(".")) {
			String[] parts = numberText.split("\\.");
			if (parts.length > 1) {

				if (parts[1].length() >= 2) {
					return true;
				}

				if (parts[1].length() == 1) {
					return Integer.parseInt(parts[1]) != 0;
				}
			}
		}
		return false;
	}

	/**
	 * Counts digits after the ".": "12.345" gives 3, while "12." and "12" give 0 because split
	 * drops the empty trailing part.
	 */
	private int countDecimals(String numberText) {

		int decimals = 0;

		if (numberText.contains(".")) {
			String[] parts = numberText.split("\\.");

			if (parts.length > 1) {
				return parts[1].length();
			}
		}

		return decimals;
	}

	/**
	 * Turns initialValue into the starting `text`; the field is only written when that text is
	 * non-empty.
	 */
	private void refreshDisplay() {

		// Drops one trailing zero when the decimals count, e.g. "12.50" becomes "12.5"; "5.0" is
		// not touched because its decimals are not significant.
		if (hasSignificantDecimals(initialValue)
				&& initialValue.substring(initialValue.length() - 1)
						.equals("0")) {

			initialValue = initialValue
					.substring(0, initialValue.length() - 1);
		}

		BigDecimal bigDecimalValue = new BigDecimal(initialValue);

		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		decimalFormat = new DecimalFormat(formatPattern);

		// Zero or negative values leave `text` empty, so the field starts blank.
		if (bigDecimalValue.floatValue() > 0) {
			if (hasSignificantDecimals(String.valueOf(bigDecimalValue))) {

				// Keeps the typed decimal count up to two, rounding half up, e.g. "1.234" becomes
				// "1.23" and "12.5" stays "12.5".
				int decimals = countDecimals(initialValue);
				// At most two decimal places are shown
				bigDecimalValue = bigDecimalValue.setScale(
						countDecimals(initialValue) < 2 ? decimals : 2,
						RoundingMode.HALF_UP);

				text += bigDecimalValue;
			} else {

				// Whole values lose their fraction, e.g. "5.0" becomes "5", and keepDecimalPoint
				// then turns it into "5.".
				text += bigDecimalValue.longValue();

				if (keepDecimalPoint && initialValue.contains(".")) {
					text += ".";
				}
			}

		}

		if (this.text != null && !this.text.equals("")) {
			inputField.setText(this.text);
		}
	}

	/**
	 * Counts digits before the ".": ".5" gives 0, "123.4" gives 3 and "1234" gives 4.
	 */
	private int countIntegerDigits(String numberText) {

		int digits = 0;

		if (numberText.contains(".")) {
			String[] parts = numberText.split("\\.");
			if (parts.length > 0) {
				return parts[0].length();
			}
		} else {

			return numberText.length();
		}

		return digits;
	}

	/**
	 * Rejects more than nine integer digits or more than two decimals: "1234567890" and "12.345"
	 * fail, while "123456789.99" passes.
	 */
	private boolean isWithinLimits() {

		boolean withinLimits = false;

		if (countIntegerDigits(text) > 9)
			return withinLimits;

		if (text.contains(".")) {
			String[] parts = text.split("\\.");
			if (parts.length > 1 && parts[1].length() > 2)
				return withinLimits;
		}

		// Make sure we have atmost 2 decimal places
		if (countDecimals(text) <= 2)
			withinLimits = true;

		return withinLimits;
	}

	/**
	 * Without a ".", the text is round-tripped through long to drop leading zeros, e.g. "00"
	 * becomes "0" and "05" becomes "5"; text containing "." is left as is.
	 */
	private void normalizeText() {

		if (text == "") {
			text = "";
			value = BigDecimal.ZERO;
		} else if (!text.contains(".")) {
			long number = Long.parseLong(text);
			text = String.valueOf(number);
		}
	}

	/**
	 * Returns the raw entry last accepted by the watcher, without grouping separators.
	 */
	public String getPreviousText() {
		return this.previousText;
	}

	/**
	 * Resets the entry, builds a fresh keypad view and fills it from the new value, under the same
	 * preconditions as the constructor's initialValue.
	 */
	public void setInitialValue(String text) {
		this.initialValue = text;
		this.text = "";
		this.keepDecimalPoint = true;
		bindViews();
		refreshDisplay();
	}

	public void setListener(NumberInputListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View button) {
		int id = button.getId();

		switch (id) {

		// Deleting removes the last character, e.g. "12.5" becomes "12." and "12." becomes "12";
		// deleting the only character clears both the text and `value`.
		case R.id.number_d:
			if (this.text.length() > 0) {
				if (this.text.length() > 1) {
					this.text = this.text.substring(0, this.text.length() - 1);
					if (isWithinLimits()) {
						normalizeText();
						inputField.setText(this.text);
					} else {
						this.text = this.previousText;
					}
				} else {
					this.text = "";
					value = BigDecimal.ZERO;
					if (isWithinLimits()) {
						normalizeText();
						inputField.setText(this.text);
					} else {
						this.text = this.previousText;
					}

				}
			}
			break;

		// Digit keys normalize before the limit check, so "0" followed by "5" gives "5"; a tenth
		// integer digit fails the check and the field keeps its old text.
		case R.id.number_1:

			this.text += digit1;
			normalizeText();
			if (isWithinLimits()) {
				inputField.setText(this.text);
			} else {
				this.text = this.previousText;
			}
			break;

		case R.id.number_2:

			this.text += digit2;
			normalizeText();
			if (isWithinLimits()) {
				inputField.setText(this.text);
			} else {
				this.text = this.previousText;
			}
			break;
		case R.id.number_3:
			this.text += digit3;
			normalizeText();
			if (isWithinLimits()) {
				inputField.setText(this.text);
			} else {
				this.text = this.previousText;
			}
			break;
		case R.id.number_4:

			this.text += digit4;
			normalizeText();
			if (isWithinLimits()) {
				inputField.setText(this.text);
			} else {
				this.text = this.previousText;
			}
			break;
		case R.id.number_5:
			this.text += digit5;
			normalizeText();
			if (isWithinLimits()) {
				inputField.setText(this.text);
			} else {
				this.text = this.previousText;
			}
			break;
		case R.id.number_6:
			this.text += digit6;
			normalizeText();
			if (isWithinLimits()) {
				inputField.setText(this.text);
			} else {
				this.text = this.previousText;
			}
			break;
		case R.id.number_7:

			this.text += digit7;
			normalizeText();
			if (isWithinLimits()) {
				inputField.setText(this.text);
			} else {
				this.text = this.previousText;
			}
			break;
		case R.id.number_8:
			this.text += digit8;
			normalizeText();
			if (isWithinLimits()) {
				inputField.setText(this.text);
			} else {
				this.text = this.previousText;
			}
			break;
		case R.id.number_9:

			this.text += digit9;
			normalizeText();
			if (isWithinLimits()) {
				inputField.setText(this.text);
			} else {
				this.text = this.previousText;
			}
			break;
		case R.id.number_0:
			this.text += digit0;
			normalizeText();
			if (isWithinLimits()) {
				inputField.setText(this.text);
			} else {
				this.text = this.previousText;
			}
			break;
		// Appends two zeros at once, so "12.3" would become "12.300" and is rejected for its three
		// decimals.
		case R.id.number_00:
			this.text += doubleZero;
			normalizeText();
			if (isWithinLimits()) {
				inputField.setText(this.text);
			} else {
				this.text = this.previousText;
			}
			break;
		// A "." inside the text is removed by joining both halves and a new one is appended at the
		// end, e.g. "12.5" becomes "125.". With nine integer digits, "123456789.5" becomes
		// "1234567895." and is rejected. A trailing "." as in "12." stays where it is.
		case R.id.number_dot_mark:
			if (this.text.contains(decimalPoint)) {
				String[] halves = this.text.split("\\" + decimalPoint);
				if (halves.length >= 2) {
					this.text = halves[0] + halves[1];
				}
			}
			String updatedText = this.text;
			if (!this.text.contains(decimalPoint)) {
				updatedText = this.text + decimalPoint;
				this.text = updatedText;

				if (isWithinLimits()) {
					normalizeText();
					inputField.setText(this.text);
				} else {
					this.text = this.previousText;
				}

			} else if (updatedText != previousText) {
				if (isWithinLimits()) {
					normalizeText();
					inputField.setText(this.text);
				} else {
					this.text = this.previousText;
				}
			}

			break;
		// Clearing sets the field to empty, so the watcher does nothing and previousText still
		// holds the old entry.
		case R.id.number_clear:
			if (this.text.length() > 0) {
				this.text = "";
				value = BigDecimal.ZERO;
				inputField.setText(this.text);
			}
			break;
		// The value is scaled to the typed decimal count, rounding half up if the scale shrinks;
		// after a clear, OK sends "0". Without a listener, OK only dismisses.
		case R.id.ok_btn:
			if (listener != null) {
				value = value.setScale(countDecimals(this.text),
						RoundingMode.HALF_UP);

				listener.onValueConfirmed(value.toString());
			}
			dismiss();
			break;
		// Closes the dialog without notifying the listener.
		case R.id.cancel_btn:
			dismiss();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public Bundle onSaveInstanceState() {
		Bundle instanceState = super.onSaveInstanceState();
		return instanceState;
	}

}
