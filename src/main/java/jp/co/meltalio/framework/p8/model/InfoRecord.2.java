package jp.co.meltalio.framework.p8.model;

import android.text.TextUtils;

import jp.co.meltalio.framework.p8.callback.StringCipher;

public class InfoRecord extends TwoPartRecord {
	private static final long serialVersionUID = 1L;

	private Integer sequence;
	private String name;
	private String code;
	private String note;
	private String route;

	public Integer getSequence() {
		return sequence;
	}
	public void setSequence(Integer sequence) {
		this.sequence = sequence;
	}
	public void setName(String value) {
		name = value;
	}
	public String getName() {
		return name;
	}
	public void setCode(String value) {
		code = value;
	}
	public String getCode() {
		return code;
	}
	public void setRoute(String value) {
		route = value;
	}
	public String getRoute() {
		return route;
	}
	public void setNote(String value) { note = value; }
	public String getNote() {
		return note;
	}

	@Override
	public Boolean parse3(String response) {
		try {
			StringCipher cipher = new StringCipher();
			String[] parts = cipher.parseResponse(response);

			if(!super.parse3(response)) {
				return false;
			}

			if(!TextUtils.isEmpty(getFirstPart())) {
				return true;
			}

			// Needs at least 6 parts, read at indexes 1 to 5. Fields start null, not -1 or empty,
			// so they stay null when the first-part exit returns true.
			if(parts.length > 5) {
				setSequence(Integer.parseInt(parts[1]));
				setName(parts[2]);
				setCode(parts[3]);
				setRoute(parts[4]);
				setNote(parts[5]);
				return true;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return false;
	}
}
