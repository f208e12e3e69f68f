/*
 * Parses a reply whose status code is in parts[1] and whose rate rows start at parts[3]. One
 * RateRecord is built per row, after the base TwoPartRecord parse succeeds with an empty first
 * part.
 */
package jp.co.meltalio.penguin8.model;

import android.text.TextUtils;

import java.util.ArrayList;

import jp.co.meltalio.framework.p8.callback.StringCipher;
import jp.co.meltalio.framework.p8.model.TwoPartRecord;

public class RateListResponse extends TwoPartRecord {

	private static final long serialVersionUID = 1L;
	public ArrayList<RateRecord> rates = new ArrayList<RateRecord>();
	private Integer statusCode;
	public RateListResponse() {
		super();
	}
	public ArrayList<RateRecord> getRates() {
		return rates;
	}
	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}
	public int getStatusCode() {
		// statusCode stays null until parse sets it, and null reads as 0.
		return this.statusCode == null ? 0 : this.statusCode;
	}
	@Override
	public Boolean parse(String response) {
		StringCipher cipher = new StringCipher();
		String[] parts = cipher.parseResponse(response);
		if (!super.parse(response)) {
			return false;
		}
		if (!TextUtils.isEmpty(getFirstPart())) {
			return true;
		}
		if ( parts.length >= 3 ) {
			setStatusCode(Integer.parseInt(parts[1]));
			// Rows are added last first: with six parts, the order is parts[5], parts[4],
			// parts[3]. A bad status number or a row with fewer than 25 values throws to the
			// caller.
			for(int i = parts.length - 1 ; i >= 3 ; i--){
				RateRecord rate = new RateRecord(parts[i]);
				rates.add(rate);
			}
			
		}
	
		// Fewer than three parts still return true, with no rates added.
		return true;
	}
}
