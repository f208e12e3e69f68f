/*
 * Holds a code, route, date, name3, note and priority that callers set and read back. No method
 * derives or checks one value from another. Every field starts null, priority included, and
 * getKind returns an empty string.
 */
package jp.co.meltalio.framework.p8.model;

import java.util.Date;

/**
 * parse always returns false, so fields come only from setters. priority starts null, not -1.
 */
public class AlertRecord extends SimpleRecord {
	private static final long serialVersionUID = 1L;

	private String code;
	private String route;
	private Date date;
	private String name3;
	private String note;
	private Integer priority;

	@Override
	public String getKind() {
		return "";
	}

	public void setPriority(Integer priority) {
		this.priority = priority;
	}
	public void setDate(Date date) {
		this.date = date;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	/**
	 * getName5 and setName5 read and write this class's own name3 field, which is separate from
	 * the name held by SimpleRecord.
	 */
	public String getName5() {
		return name3;
	}
	public void setName5(String name) {
		this.name3 = name;
	}

	@Override
	public Boolean parse(String response) {
		return false;
	}

	public String getRoute() {
		return route;
	}
	public void setRoute(String route) {
		this.route = route;
	}
	public Integer getPriority() {
		return priority;
	}
	public void setNote(String note) {
		this.note = note;
	}
	public Date getDate() {
		return date;
	}
	public String getNote() {
		return note;
	}
}
