/*
 * Carries a set of values between callers: product and company codes, sort and sequence strings,
 * paired from and to dates for exercise and trade, an overall start and end date, type and status
 * strings, and two integers. Each setter only stores its argument, with no validation and no link
 * between fields, so nothing requires a From date to precede its To date.
 */
package jp.co.meltalio.framework.p8.model;

import java.util.Date;

/**
 * Filled only through setters, since parse always returns false. All fields start null, including
 * the Integer count and start, so unboxing either before it is set throws NullPointerException.
 */
public class ScheduleRecord extends SimpleRecord {
	private static final long serialVersionUID = 1L;

	private String comCode;
	private String seq;
	private String sort;
	private String productCode;
	/**
	 * Each Date is stored and returned as the same object reference, so changing a Date after
	 * passing it to a setter also changes what the getter returns.
	 */
	private Date exercDateFrom;
	private Date exercDateTo;
	private Date tradeDateFrom;
	private Date tradeDateTo;
	private Date startDate;
	private Date endDate;
	private String tradeType;
	private String opType;
	private String tradeStatus;
	/**
	 * Because these are Integer objects, compare two records' values with equals. The == operator
	 * compares references and can report equal values outside the small cached range as different.
	 */
	private Integer count;
	private Integer start;

	@Override
	public String getKind() {
		return "";
	}

	public void setCount(Integer count) {
		this.count = count;
	}
	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}
	public void setStart(Integer start) {
		this.start = start;
	}

	@Override
	public Boolean parse(String response) {
		return false;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public String getSeq() {
		return seq;
	}

	public void setSeq(String seq) {
		this.seq = seq;
	}

	public void setExercDateFrom(Date exercDateFrom) {
		this.exercDateFrom = exercDateFrom;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setExercDateTo(Date exercDateTo) {
		this.exercDateTo = exercDateTo;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setTradeDateFrom(Date tradeDateFrom) {
		this.tradeDateFrom = tradeDateFrom;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setComCode(String comCode) {
		this.comCode = comCode;
	}

	public void setTradeDateTo(Date tradeDateTo) {
		this.tradeDateTo = tradeDateTo;
	}

	public void setOpType(String opType) {
		this.opType = opType;
	}

	public String getComCode() {
		return comCode;
	}

	public void setTradeType(String tradeType) {
		this.tradeType = tradeType;
	}

	public Date getExercDateFrom() {
		return exercDateFrom;
	}

	public void setTradeStatus(String tradeStatus) {
		this.tradeStatus = tradeStatus;
	}

	public Date getExercDateTo() {
		return exercDateTo;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public Date getTradeDateFrom() {
		return tradeDateFrom;
	}

	public Date getTradeDateTo() {
		return tradeDateTo;
	}

	public String getOpType() {
		return opType;
	}

	public String getTradeType() {
		return tradeType;
	}

	public String getTradeStatus() {
		return tradeStatus;
	}

	public Integer getCount() {
		return count;
	}

	public Integer getStart() {
		return start;
	}

	public String getSort() {
		return sort;
	}
}
