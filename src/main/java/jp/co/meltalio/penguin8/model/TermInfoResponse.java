/*
 * Parses a response into a pair of term bounds. The base parse must succeed with an empty first
 * part; then parts 1 and 2 become termFrom and termTo.
 */
package jp.co.meltalio.penguin8.model;

import android.text.TextUtils;

import jp.co.meltalio.framework.p8.callback.StringCipher;
import jp.co.meltalio.framework.p8.model.TwoPartRecord;

/**
 * Reads integer term bounds from parts 1 and 2; parse never sets termCode, so it keeps its
 * initial value.
 */
public class TermInfoResponse extends TwoPartRecord {

	private static final long serialVersionUID = 1L;
	private int termFrom;
	private int termTo;
	public int getTermFrom() {
		return termFrom;
	}

	public int getTermTo() {
		return termTo;
	}

	public String getTermCode() {
		return termCode;
	}

	private String termCode = "010000";

	@Override
	public Boolean parse(String resp) {

		Boolean bv = null;
		String[] parts = new StringCipher().parseResponse(resp);

		if (!super.parse(resp)) {
			bv = false;
		} else if (TextUtils.isEmpty(getFirstPart())) {

			if (parts.length > 1) {
				// termFrom is stored before part 2 is checked, so a two-part response keeps
				// termFrom while returning false. A non-integer part throws straight out of parse,
				// because nothing here catches it.
				this.termFrom = Integer.parseInt(parts[1]);

				if (parts.length > 2) {
					this.termTo = Integer.parseInt(parts[2]);

					bv = true;
				} else {
					bv = false;
				}
			} else {
				bv = false;
			}
		} else {
			bv = true;
		}

		return bv;
	}
	
}
