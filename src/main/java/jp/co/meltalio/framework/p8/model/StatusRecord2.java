package jp.co.meltalio.framework.p8.model;

import java.util.Date;

/**
 * parse always returns false, so fields come only from setters. getName3 reads this class's own
 * name, not SimpleRecord's.
 */
public class StatusRecord2 extends SimpleRecord {
	private static final long serialVersionUID = 1L;

	private String name;
	private Date date;
	private String note;

	@Override
	public String getKind() {
		return "";
	}

	public void setDate(Date date) {
		this.date = date;
	}
	public String getName3() {
		return name;
	}
	public void setName3(String name) {
		this.name = name;
	}
	public Date getDate() {
		return date;
	}

	@Override
	public Boolean parse(String response) {
		return false;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getNote() {
		return note;
	}
}
