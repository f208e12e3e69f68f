package jp.co.meltalio.framework.p8.model;

import java.util.Date;

/**
 * Filled only through setters, since parse always returns false. All fields start null, including
 * the Integer year and month, so unboxing either before it is set throws NullPointerException.
 * name2 is reached only through getName4 and setName4.
 */
public class ScheduleRecord extends SimpleRecord {
	private static final long serialVersionUID = 1L;

	private String type;
	private String code;
	private String label;
	private String name2;
	private Date openDate;
	private Date closeDate;
	private Date issueDate;
	private Date expiryDate;
	private Date startDate;
	private Date endDate;
	private String country;
	private String city;
	private String zone;
	private Integer year;
	private Integer month;

	@Override
	public String getKind() {
		return "";
	}

	public void setYear(Integer year) {
		this.year = year;
	}
	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}
	public void setMonth(Integer month) {
		this.month = month;
	}

	@Override
	public Boolean parse(String response) {
		return false;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setOpenDate(Date openDate) {
		this.openDate = openDate;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setCloseDate(Date closeDate) {
		this.closeDate = closeDate;
	}

	public void setName4(String name2) {
		this.name2 = name2;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setIssueDate(Date issueDate) {
		this.issueDate = issueDate;
	}

	public String getName4() {
		return name2;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setExpiryDate(Date expiryDate) {
		this.expiryDate = expiryDate;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getType() {
		return type;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public Date getOpenDate() {
		return openDate;
	}

	public void setZone(String zone) {
		this.zone = zone;
	}

	public Date getCloseDate() {
		return closeDate;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public Date getIssueDate() {
		return issueDate;
	}

	public Date getExpiryDate() {
		return expiryDate;
	}

	public String getCity() {
		return city;
	}

	public String getCountry() {
		return country;
	}

	public String getZone() {
		return zone;
	}

	public Integer getYear() {
		return year;
	}

	public Integer getMonth() {
		return month;
	}

	public String getLabel() {
		return label;
	}
}
