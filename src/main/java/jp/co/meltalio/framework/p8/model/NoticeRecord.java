package jp.co.meltalio.framework.p8.model;

import java.util.Date;

/**
 * Has no parser: parse always returns false, so fields come only from setters. Its name field is
 * separate from SimpleRecord's and is read through getName2.
 */
public class NoticeRecord extends SimpleRecord {
	private static final long serialVersionUID = 1L;

	private String type;
	private Date date;
	private String name;
	private String reason;
	private String memo;

	@Override
	public String getKind() {
		return "";
	}

	public void setDate(Date date) {
		this.date = date;
	}
	public String getName2() {
		return name;
	}
	public void setName2(String name) {
		this.name = name;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public Date getDate() {
		return date;
	}

	@Override
	public Boolean parse(String response) {
		return false;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getMemo() {
		return memo;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getReason() {
		return reason;
	}
}
