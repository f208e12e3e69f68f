package jp.co.meltalio.penguin8.views;

import android.text.InputFilter;
import android.text.Spanned;

class PrefixInputFilter implements InputFilter {

	final NumberPicker picker;
	
	PrefixInputFilter(NumberPicker picker) {
		this.picker = picker;
	}
	
	/**
	 * {@inheritDoc}
	 */
        @Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
			int dstart, int dend) {
		
		// for filtering we proceed as follows:
		// (1) we need to know the final string that will be entered into the
		// buffer. This is source[start:end] inserted into dest[dstart:dend]
		// so do that using a string builder
		if(picker.displayedValues != null) {
			CharSequence userEnter = String.valueOf(source.subSequence(start, end));
			CharSequence prefix = dest.subSequence(0, dstart);
			CharSequence suffix = dest.subSequence(dend, dest.length());					
			CharSequence result = new StringBuilder().append(prefix).append(userEnter).append(suffix).toString().toLowerCase();
				
			// and we need to know if any of the resulting possible strings could
			// match one of our values
			for(String str: picker.displayedValues) {
				if(str.toLowerCase().startsWith(result.toString())) {
					return userEnter;
				}
			}
			
			// otherwise reject this entry
			return "";
		} else {
					
			// just defer to numeric filter
			return picker.digitFilter.filter(source, start, end, dest, dstart, dend);
		} 
	}

}
