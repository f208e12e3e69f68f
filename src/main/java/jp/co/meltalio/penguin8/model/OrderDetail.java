/*
 * Holds one order's fields, built from strings. Four timestamps are parsed as 17-digit
 * yyyyMMddHHmmssSSS values, and the rate is stored as text. The constructor does not set ticket,
 * pair, kind, quantity or hedged. parse returns null and getKind returns "".
 */
package jp.co.meltalio.penguin8.model;

import java.util.Date;

import com.soldarix.lib.date.DateUtils;

import jp.co.meltalio.framework.p8.model.BaseRecord;

public class OrderDetail extends BaseRecord{
    
	private static final long serialVersionUID = 1L;

    public int quantity;
    public String ticket;
    public String account;
    public String rate;
    public String pair;
    public String market;
    public String direction;
    public boolean hedged;
    public String note = "";
    public String kind;
    
    public Date placedAt;
    public Date filledAt;
    public Date expiresAt;
    public Date updatedAt;
    public Integer stopLoss;
    public Integer takeProfit;
    public String comment;
    public String source;
    public String reference;
    public String extra; 
    public OrderDetail(String account, String market, String direction,
			String placedAt, String filledAt, String expiresAt,
			float assumedExecutionRate, String note, Integer stopLoss,
			Integer takeProfit, String comment, String source,
			String reference, String extra) {
		super();
		this.account = account;
		this.market = market;
		this.direction = direction;
		this.placedAt = DateUtils.parseDate(placedAt,"yyyyMMddHHmmssSSS");;
		this.filledAt = DateUtils.parseDate(filledAt,"yyyyMMddHHmmssSSS");;
		this.expiresAt = DateUtils.parseDate(expiresAt,"yyyyMMddHHmmssSSS");;
		// updatedAt is parsed from the same placedAt string as placedAt.
		this.updatedAt = DateUtils.parseDate(placedAt,"yyyyMMddHHmmssSSS");;
		// The rate is scaled by 100 and truncated: 1.2345f becomes about 123.45, then "123".
		this.rate = String.valueOf((int)(assumedExecutionRate*100));
		this.note = note;
		this.stopLoss = stopLoss;
		this.takeProfit = takeProfit;
		this.comment = comment;
		this.source = source;
		this.reference = reference;
		this.extra = extra;
	}
	
	@Override
	public Boolean parse(String response) {
		return null;
	}
	@Override
	public String getKind() {
		return "";
	}

}
