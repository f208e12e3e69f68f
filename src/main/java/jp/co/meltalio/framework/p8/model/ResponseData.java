/*
 * Plain record of display and result values (title, subtitle, message, code, detail, status,
 * count) that is filled only through its setters. It extends SimpleRecord but does not take part
 * in its parsing, so every value must be set directly.
 */
package jp.co.meltalio.framework.p8.model;

public class ResponseData extends SimpleRecord {

	private static final long serialVersionUID = 1L;

	private String title, subtitle;

	private String message;
	private String code;
	private String detail;
	/**
	 * status and count stay null until set, so unboxing either getter's result into an int before
	 * then throws NullPointerException.
	 */
	private Integer status;
	private Integer count;

	
	public void setStatus(Integer status) {
		this.status = status;
	}
	public void setCount(Integer count) {
		this.count = count;
	}

	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getSubtitle() {
		return subtitle;
	}
	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	/**
	 * This always returns false and sets no fields. Anything that fills this record through parse
	 * treats it as a failed parse.
	 */
	@Override
	public Boolean parse(String res) {
		return false;
	}

	public String getMessage() {
		return message;
	}
	
	/**
	 * Returns an empty string rather than null, so callers can compare the kind without a null
	 * check.
	 */
	@Override
	public String getKind() {
		return "";
	}
	
	public void setMessage(String message) {
		this.message = message;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getDetail() {
		return detail;
	}
	public void setDetail(String detail) {
		this.detail = detail;
	}

	public Integer getStatus() {
		return status;
	}

	public Integer getCount() {
		return count;
	}


	
}
