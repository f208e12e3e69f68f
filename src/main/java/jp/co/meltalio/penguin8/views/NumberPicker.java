package jp.co.meltalio.penguin8.views;

import android.content.Context;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.hirose.financial.R;

/**
 * Spinner of numbers from minValue to maxValue: an increment button, an input field and a
 * decrement button, inflated from number_picker. Stepping past either end wraps around. A long
 * press on a button repeats the step every repeatDelayMs until the button is released.
 */
public class NumberPicker extends LinearLayout {

	static final char[] acceptedChars = new char[] { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9' };

	final Handler host = new Handler();

	final Runnable autoRepeatRunnable = new AutoRepeatRunnable(this);

	final EditText inputField;

	final InputFilter digitFilter = new NumberInputKeyListener(this);

	/**
	 * Texts shown instead of the numbers, one per value from minValue. null shows the numbers.
	 */
	String[] displayedValues;

	int minValue = 0;

	int maxValue = 0;

	int value = 0;

	long repeatDelayMs = 300;

	boolean isIncrementing;

	boolean isDecrementing;

	private ValueChangeListener listener;

	private NumberFormatter formatter;

	private final NumberPickerButton incrementButton;

	private final NumberPickerButton decrementButton;

	public NumberPicker(Context context) {
		this(context, null);
	}

	public NumberPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		LayoutInflater.from(context).inflate(R.layout.number_picker, this, true);

		incrementButton = (NumberPickerButton) findViewById(R.id.increment);
		decrementButton = (NumberPickerButton) findViewById(R.id.decrement);
		for (NumberPickerButton button : new NumberPickerButton[] { incrementButton, decrementButton }) {
			button.setOnClickListener(new ButtonClickListener(this));
			button.setOnLongClickListener(new LongClickListener(this));
			button.setPicker(this);
		}

		inputField = (EditText) findViewById(R.id.timepicker_input);
		inputField.setOnFocusChangeListener(new FocusChangeListener(this));
		inputField.setFilters(new InputFilter[] { new PrefixInputFilter(this) });
		inputField.setRawInputType(InputType.TYPE_CLASS_NUMBER);
		updateView();
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		incrementButton.setEnabled(enabled);
		decrementButton.setEnabled(enabled);
		inputField.setEnabled(enabled);
	}

	public void setOnValueChangeListener(ValueChangeListener listener) {
		this.listener = listener;
	}

	public void setFormatter(NumberFormatter formatter) {
		this.formatter = formatter;
	}

	public void setRange(int min, int max) {
		setRange(min, max, null);
	}

	/**
	 * Sets the range and the texts shown for it (null for the numbers). The value moves into the
	 * new range without notifying the listener.
	 */
	public void setRange(int min, int max, String[] displayed) {
		displayedValues = displayed;
		minValue = min;
		maxValue = max;
		value = Math.max(min, Math.min(max, value));
		updateView();
	}

	/**
	 * Shows value without notifying the listener.
	 */
	public void setCurrent(int current) {
		value = current;
		updateView();
	}

	public int getCurrent() {
		return value;
	}

	/**
	 * Steps to newValue, wrapping past either end, and notifies the listener.
	 */
	public void setValue(int newValue) {
		if (newValue > maxValue) {
			newValue = minValue;
		} else if (newValue < minValue) {
			newValue = maxValue;
		}
		final int oldValue = value;
		value = newValue;
		if (listener != null) {
			listener.onValueChange(this, oldValue, value);
		}
		updateView();
	}

	/**
	 * Ends the repeated increment started by a long press. NumberPickerButton calls it when the
	 * gesture ends; the single step itself comes from ButtonClickListener.
	 */
	public void increment() {
		isIncrementing = false;
	}

	/**
	 * Ends the repeated decrement started by a long press.
	 */
	public void decrement() {
		isDecrementing = false;
	}

	private String formatValue(int v) {
		return formatter != null ? formatter.format(v) : String.valueOf(v);
	}

	void updateView() {
		if (displayedValues == null) {
			inputField.setText(formatValue(value));
		} else {
			inputField.setText(displayedValues[value - minValue]);
		}
		inputField.setSelection(inputField.getText().length());
	}

	/**
	 * Returns the value for text: the index of the displayed text it starts, or the number it
	 * holds. Anything else gives minValue.
	 */
	static int parseValue(NumberPicker picker, String text) {
		if (picker.displayedValues != null) {
			for (int i = 0; i < picker.displayedValues.length; i++) {
				if (picker.displayedValues[i].toLowerCase().startsWith(text.toLowerCase())) {
					return picker.minValue + i;
				}
			}
		}
		try {
			return Integer.parseInt(text);
		} catch (NumberFormatException e) {
			return picker.minValue;
		}
	}

	/**
	 * Commits the text of the input field v: a value in range that differs from the current one
	 * becomes current and is reported; anything else restores the shown value.
	 */
	static void validateInput(NumberPicker picker, View v) {
		String text = String.valueOf(((EditText) v).getText());
		if (text.length() > 0) {
			int parsed = parseValue(picker, text);
			if (parsed >= picker.minValue && parsed <= picker.maxValue && parsed != picker.value) {
				picker.setValue(parsed);
				return;
			}
		}
		picker.updateView();
	}
}
