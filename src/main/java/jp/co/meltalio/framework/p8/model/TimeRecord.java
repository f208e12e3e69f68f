/*
 * Parses a comma line of at least six fields into code, a yyyyMMdd date, a yyyyMMddHHmmssSSS time,
 * name, memo and status, in that order. Before any parse, the strings are empty and both dates
 * hold the construction time.
 */
package jp.co.meltalio.framework.p8.model;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeRecord extends BaseRecord {
	private static final long serialVersionUID = 1L;

	private String code;
	private Date date;
	private Date time;
	private String name;
	private String memo;
	private String status;

	public TimeRecord() {
		this.memo = "";
		this.time = new Date();
		this.status = "";
		this.date = new Date();
		this.code = "";
		this.name = "";
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setDate(Date date) {
		this.date = date;
	}
	public Date getDate() {
		return date;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setTime(Date time) {
		this.time = time;
	}
	public Date getTime() {
		return time;
	}
	@Override
	public String getKind() {
		return "";
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}
	public String getName() {
		return name;
	}

	public void setStatus(String status) {
		this.status = status;
	}
	public String getMemo() {
		return memo;
	}
	public String getStatus() {
		return status;
	}

	@Override
	public Boolean parse(String response) {
		Boolean result;

		try {
			// Limit -1 keeps trailing empties, so "a,,,,," has six parts and passes the length
			// check. The empty date then throws ParseException, and parse returns false with code
			// already set to "a".
			String[] parts = response.split(",", -1);
			// Five or fewer parts return false with nothing changed. Parts past index 5 are
			// ignored.
			if(parts.length > 5) {
				setCode(parts[0]);
				SimpleDateFormat shortDf = new SimpleDateFormat("yyyyMMdd", Locale.US);
				Date date = shortDf.parse(parts[1]);
				setDate(date);
				SimpleDateFormat fullDf = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US);
				Date time = fullDf.parse(parts[2]);
				setTime(time);
				setName(parts[3]);
				setMemo(parts[4]);
				setStatus(parts[5]);
				result = true;
			} else {
				result = false;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			result = false;
		}
		return result;
	}
}
