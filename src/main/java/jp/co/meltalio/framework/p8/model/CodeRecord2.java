/*
 * Overrides SimpleRecord's name and value accessors with its own fields, so values set here are
 * not seen by SimpleRecord's private ones. companyCode starts as "0001" and textIds as null. parse
 * is inherited and always returns false.
 */
package jp.co.meltalio.framework.p8.model;

public class CodeRecord2 extends SimpleRecord {
	private static final long serialVersionUID = 1L;

	private String name;
	private String value;
	private String companyCode;
	private String textIds;

	public CodeRecord2() {
		this.companyCode = "0001";
	}

	@Override
	public String getName() {
		return name;
	}
	@Override
	public void setName(String name) {
		this.name = name;
	}
	@Override
	public String getValue() {
		return value;
	}
	@Override
	public void setValue(String value) {
		this.value = value;
	}
	public String getCompanyCode() {
		return companyCode;
	}
	public void setCompanyCode(String companyCode) {
		this.companyCode = companyCode;
	}
	public String getTextIds() {
		return textIds;
	}
	public void setTextIds(String textIds) {
		this.textIds = textIds;
	}
}
