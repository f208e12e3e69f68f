/*
 * Keeps the picker's text field numeric and within its maximum. The superclass first drops
 * characters outside the accepted set, then the edit is checked against the whole text it would
 * produce.
 */
package jp.co.meltalio.penguin8.views;

import android.text.InputType;
import android.text.Spanned;
import android.text.method.NumberKeyListener;

class NumberInputKeyListener extends NumberKeyListener {

	final NumberPicker picker;
	
	NumberInputKeyListener(NumberPicker picker) {
		this.picker = picker;
	}
	
	/**
	 * {@inheritDoc}
	 */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
			int dstart, int dend) {	
    	
		CharSequence filtered = super.filter(source, start, end, dest, dstart, dend);
		// A null result means the superclass kept the input as it was, so the raw slice is used.
		if(null == filtered) {
			filtered = source.subSequence(start, end);
		}
		
		String result = new StringBuilder().append(dest.subSequence(0, dstart)).append(filtered).append(dest.subSequence(dend, dest.length())).toString();
		
		// An empty result is let through so the field can be cleared.
		if("".equals(result)) {
			filtered = result;
		} else {
			
			int val = NumberPicker.parseValue(picker, result);
			// With maxValue 59 and text "5", typing "9" gives 59 and is kept, while a further "0"
			// gives 590 and the insertion becomes empty. Values below the minimum are not checked
			// here.
			if(val <= picker.maxValue) {
				// keep it
			} else
				filtered = "";
		}
				
		return filtered;
	}

    @Override
    protected char[] getAcceptedChars() {
    	return NumberPicker.acceptedChars;
    }

    /**
	 * {@inheritDoc}
	 */
    @Override
	public int getInputType() {
    	return InputType.TYPE_CLASS_NUMBER;
	}

  }
