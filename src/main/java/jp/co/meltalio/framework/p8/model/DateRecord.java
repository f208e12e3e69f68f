/*
 * Fills a TwoPartRecord subclass with an id, a day-precision date and four integers read from the
 * parts of a response. parse first runs the inherited parse. Only when that succeeds and
 * getFirstPart is empty does it read parts 1 to 6, and any exception thrown is caught and returns
 * false.
 */
package jp.co.meltalio.framework.p8.model;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import jp.co.meltalio.framework.p8.callback.StringCipher;

public class DateRecord extends TwoPartRecord {
	private static final long serialVersionUID = 1L;

	private Date date;
	private Integer id;
	private Integer start;
	private Integer end;
	private Integer total;
	private Integer kind;

	/**
	 * -1 marks a number not yet read, and date holds the construction time until a parse or
	 * setDate replaces it.
	 */
	public DateRecord() {
		this.start = -1;
		this.id = -1;
		this.kind = -1;
		this.date = new Date();
		this.end = -1;
		this.total = -1;
	}

	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public void setDate(Date date) {
		this.date = date;
	}
	public Date getDate() {
		return date;
	}
	public void setStart(Integer start) {
		this.start = start;
	}
	public Integer getStart() {
		return start;
	}
	public void setEnd(Integer end) {
		this.end = end;
	}
	public Integer getEnd() {
		return end;
	}
	public void setTotal(Integer total) {
		this.total = total;
	}
	public Integer getTotal() {
		return total;
	}
	public void setKind(Integer kind) { this.kind = kind; }
	public Integer getKind4() { return kind; }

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

			// Needs at least seven parts, and parts[0] is not read here. A shorter array falls
			// through to false with every field unchanged.
			if(parts.length > 6) {
				setId(Integer.parseInt(parts[1]));
				SimpleDateFormat shortDf = new SimpleDateFormat("yyyyMMdd", Locale.US);
				// Uses yyyyMMdd in Locale.US. An empty or non-digit part throws here, and parse
				// returns false after id is already set.
				Date updated = shortDf.parse(parts[2]);
				setDate(updated);
				setStart(Integer.parseInt(parts[3]));
				setEnd(Integer.parseInt(parts[4]));
				setTotal(Integer.parseInt(parts[5]));
				setKind(Integer.parseInt(parts[6]));
				return true;
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return false;
	}
}
