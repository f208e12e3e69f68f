/*
 * Supplies a fixed list of six second counts (1, 3, 5, 10, 30, 60) as a CurrencyPairSource. Each
 * code is the bare number, and each name is that number followed by the localized seconds string.
 */
package jp.co.meltalio.penguin8.model;

import android.content.Context;

import com.hirose.financial.R;

import jp.co.meltalio.penguin8.views.CurrencyPairSource;

public class ButtonLabelAdapter implements CurrencyPairSource {
	
	private Context context;
	
	public ButtonLabelAdapter(Context context) {
		super();
		this.context = context;
	}

	private final int[] values = {
		1, 3, 5, 10, 30, 60
	};
	
	@Override
	public int getCount() {
		return values.length;
	}

	@Override
	public String getPairName(int position) {
		// For example, position 3 gives "10" followed by the seconds text; a position outside 0..5
		// throws ArrayIndexOutOfBoundsException.
		return String.valueOf(values[position]) + context.getString(R.string.second);
	}

	@Override
	public String getPairCode(int position) {
		return String.valueOf(values[position]);
	}

	@Override
	public String getPairNameByCode(String code) {
		// Accepts any code, not only the six listed, so "15" still gets the seconds suffix.
		return String.valueOf(code) + context.getString(R.string.second);
	}
}
