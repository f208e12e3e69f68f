/*
 * Query holder for a trade history request. Callers fill the search conditions through setters and
 * read them back through getters. Nothing here parses or validates them.
 */
package jp.co.meltalio.penguin8.model;

import java.util.Date;

import jp.co.meltalio.framework.p8.model.SimpleRecord;

/**
 * Trade history query filled by setters; parse always returns false and getKind returns an
 * empty string.
 */
public class PaymentInfo extends SimpleRecord {
	
	private static final long serialVersionUID = 1L;

	/**
	 * Every String field starts as null; no defaults are assigned.
	 */
	private String seq;

	private String productCode;

	private String pairCode;

	private String opType;

	private String tradeType;

	private String tradeStatus;

	/**
	 * count and start are Integer, so they stay null until set.
	 */
	private Integer count;

	private Integer start;

	/**
	 * Stored as free text; no sort value is checked here.
	 */
	private String sort;
	
	/**
	 * startDate and endDate are stored separately, with no check that one comes before the other.
	 */
	private Date startDate;

	private Date endDate;

	/**
	 * Exercise and trade dates each come as a from/to pair, set independently and never compared.
	 */
	private Date exercDateFrom;

	private Date exercDateTo;

	private Date tradeDateFrom;

	private Date tradeDateTo;
	
	/**
	 * Leaves every field null until its setter is called.
	 */
	public PaymentInfo() {
		super();
	}

	/**
	 * Null is accepted and puts count back to unset.
	 */
	public void setCount(Integer count) {
		this.count = count;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public void setStart(Integer start) {
		this.start = start;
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

	/**
	 * Returns the stored Date object itself, so changes to the returned Date also show in this
	 * query.
	 */
	public Date getStartDate() {
		return this.startDate;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public void setExercDateTo(Date exercDateTo) {
		this.exercDateTo = exercDateTo;
	}

	/**
	 * Returns false for any input, so a response cannot fill this object.
	 */
	@Override
	public Boolean parse(String resp) {
		return false;
	}

	public Date getEndDate() {
		return this.endDate;
	}

	public void setTradeDateFrom(Date tradeDateFrom) {
		this.tradeDateFrom = tradeDateFrom;
	}

	@Override
	public String getKind() {
		return "";
	}

	public void setPairCode(String pairCode) {
		this.pairCode = pairCode;
	}

	public void setTradeDateTo(Date tradeDateTo) {
		this.tradeDateTo = tradeDateTo;
	}

	public String getProductCode() {
		return this.productCode;
	}

	public void setOpType(String opType) {
		this.opType = opType;
	}

	public String getPairCode() {
		return this.pairCode;
	}

	public void setTradeType(String tradeType) {
		this.tradeType = tradeType;
	}

	public Date getExercDateFrom() {
		return this.exercDateFrom;
	}

	public void setTradeStatus(String tradeStatus) {
		this.tradeStatus = tradeStatus;
	}

	public Date getExercDateTo() {
		return this.exercDateTo;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public Date getTradeDateFrom() {
		return this.tradeDateFrom;
	}

	public Date getTradeDateTo() {
		return this.tradeDateTo;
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
