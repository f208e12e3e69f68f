package jp.co.meltalio.penguin8.model;

import java.util.Date;

import jp.co.meltalio.framework.p8.model.SimpleRecord;

/**
 * Holder of payment details filled by setters; parse always returns false and getKind returns an
 * empty string.
 */
public class PaymentInfo extends SimpleRecord {
	
	private static final long serialVersionUID = 1L;

	private String name;

	private String phone;

	private String email;

	private String address1;

	private String address2;

	private String zipCode;

	/**
	 * age and count are Integer, so they stay null until set.
	 */
	private Integer age;

	private Integer count;

	private String memo;
	
	/**
	 * Dates are stored and returned as given; the Date objects are shared with the caller, not
	 * copied.
	 */
	private Date startDate;

	private Date endDate;

	private Date createdDate;

	private Date updatedDate;

	private Date expireDate;

	private Date paidDate;
	
	public PaymentInfo() {
		super();
	}

	public void setAge(Integer age) {
		this.age = age;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public void setCount(Integer count) {
		this.count = count;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public String getName6() {
		return name;
	}

	public void setName6(String name) {
		this.name = name;
	}

	public void setCreatedDate(Date createdDate) {
		this.createdDate = createdDate;
	}

	public Date getStartDate() {
		return this.startDate;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setUpdatedDate(Date updatedDate) {
		this.updatedDate = updatedDate;
	}

	@Override
	public Boolean parse(String resp) {
		return false;
	}

	public Date getEndDate() {
		return this.endDate;
	}

	public void setExpireDate(Date expireDate) {
		this.expireDate = expireDate;
	}

	@Override
	public String getKind() {
		return "";
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setPaidDate(Date paidDate) {
		this.paidDate = paidDate;
	}

	public String getEmail() {
		return this.phone;
	}

	public void setAddress1(String address1) {
		this.address1 = address1;
	}

	public String getPhone() {
		return this.email;
	}

	public void setAddress2(String address2) {
		this.address2 = address2;
	}

	public Date getCreatedDate() {
		return this.createdDate;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

	public Date getUpdatedDate() {
		return this.updatedDate;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public Date getExpireDate() {
		return this.expireDate;
	}

	public Date getPaidDate() {
		return this.paidDate;
	}

	public String getAddress1() {
		return address1;
	}

	public String getAddress2() {
		return address2;
	}

	public String getZipCode() {
		return zipCode;
	}

	public Integer getAge() {
		return age;
	}

	public Integer getCount() {
		return count;
	}

	public String getMemo() {
		return memo;
	}

}
