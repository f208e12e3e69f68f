package jp.co.meltalio.penguin8.model;

import jp.co.meltalio.framework.p8.model.SimpleRecord;

/**
 * Filled only through setters; parse always returns false. phone and email start empty, and
 * the other fields start null.
 */
public class AccountDetails extends SimpleRecord{
	private static final long serialVersionUID = 1L;
	
	private String accountId;
	private String currency;
	private String holder;
	private String balance;
	/**
	 * leverage and margin are boxed and can be null, so unboxing a null value throws.
	 */
	private Integer leverage;
	private Integer margin;
	private String server;
	private String phone = "";
	private String email = "";
	/** Session key sent as "key" by RateHistoryRequest. */
	private String key;

	public void setLeverage(Integer leverage) {
		this.leverage = leverage;
	}
	public void setMargin(Integer margin) {
		this.margin = margin;
	}
	public String getAccountId() {
		return accountId;
	}
	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}
	public String getCurrency() {
		return currency;
	}
	public void setCurrency(String currency) {
		this.currency = currency;
	}
	@Override
	public Boolean parse(String response) {
		return false;
	}
	public String getHolder() {
		return holder;
	}
	@Override
	public String getKind() {
		return "";
	}
	public void setHolder(String holder) {
		this.holder = holder;
	}
	public String getBalance() {
		return balance;
	}
	public void setBalance(String balance) {
		this.balance = balance;
	}
	public Integer getLeverage() {
		return leverage;
	}
	public Integer getMargin() {
		return margin;
	}
	public void setServer(String server) {
		this.server = server;
	}
	public String getServer() {
		return this.server;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getPhone() {
		return this.phone;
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
