/*
 * Reads one text value from part 1 of a response once the inherited TwoPartRecord parse succeeds
 * and getFirstPart is empty. With a non-empty first part it returns true and leaves text
 * unchanged. Later parts are ignored.
 */
package jp.co.meltalio.framework.p8.model;

import android.text.TextUtils;

import jp.co.meltalio.framework.p8.callback.StringCipher;

public class TextRecord extends TwoPartRecord {
	private static final long serialVersionUID = 1L;

	private String text;

	public TextRecord() {
		this.text = "";
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	@Override
	public Boolean parse(String response) {
		try {
			StringCipher cipher = new StringCipher();
			String[] parts = cipher.parseResponse(response);

			if(!super.parse(response)) {
				return false;
			}

			if(!TextUtils.isEmpty(getFirstPart())) {
				return true;
			}

			if(parts.length > 1) {
				text = parts[1];
				return true;
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return false;
	}
}
