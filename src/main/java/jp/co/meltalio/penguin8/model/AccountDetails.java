package jp.co.meltalio.penguin8.model;

import jp.co.meltalio.framework.p8.model.SimpleRecord;

/**
 * Filled only through setters; parse always returns false. opType and email start empty, and
 * the other fields start null.
 */
public class AccountDetails extends SimpleRecord{
	private static final long serialVersionUID = 1L;
	
	private String accountId;
	private String pairCode;
	private String from;
	private String to;
	/**
	 * count and start are boxed and can be null, so unboxing a null value throws.
	 */
	private Integer count;
	private Integer start;
	private String server;
	private String opType = "";
	private String email = "";
	/** Session key sent as "key" by RateHistoryRequest. */
	private String key;

	public void setCount(Integer count) {
		this.count = count;
	}
	public void setStart(Integer start) {
		this.start = start;
	}
	public String getAccountId() {
		return accountId;
	}
	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}
	public String getPairCode() {
		return pairCode;
	}
	public void setPairCode(String pairCode) {
		this.pairCode = pairCode;
	}
	@Override
	public Boolean parse(String response) {
		return false;
	}
	public String getFrom() {
		return from;
	}
	@Override
	public String getKind() {
		return "";
	}
	public void setFrom(String from) {
		this.from = from;
	}
	public String getTo() {
		return to;
	}
	public void setTo(String to) {
		this.to = to;
	}
	public Integer getCount() {
		return count;
	}
	public Integer getStart() {
		return start;
	}
	public void setServer(String server) {
		this.server = server;
	}
	public String getServer() {
		return this.server;
	}
	public void setOpType(String opType) {
		this.opType = opType;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getOpType() {
		return this.opType;
	}
	public String getEmail() {
		return this.email;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public String getKey() {
		return this.key;
	}
}
