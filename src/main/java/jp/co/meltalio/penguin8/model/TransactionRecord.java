/*
 * One transaction built from parsed strings. Open and close times are 17-digit yyyyMMddHHmmssSSS
 * values, and the amount is stored as text formatted for the symbol. parse and getKind return
 * null.
 */
package jp.co.meltalio.penguin8.model;

import java.util.Date;

import com.soldarix.lib.date.DateUtils;

import jp.co.meltalio.framework.p8.model.BaseRecord;
import jp.co.meltalio.penguin8.ui.FinanceUtils;

public class TransactionRecord extends BaseRecord {
	
	private static final long serialVersionUID = 1L;
	public String id;
	public String symbol;
	public String side;
	public Date openedAt;
	public String amount;
	public String comment;
	public Date closedAt;
	public String status;
	
	public TransactionRecord(String id, String symbol, String side,
			String openedAt, float amount, String comment, String closedAt, String status) {
		super();
		this.id = id;
		this.symbol = symbol;
		this.side = side;
		this.openedAt = DateUtils.parseDate(openedAt,"yyyyMMddHHmmssSSS");
		// The float amount is kept only as the string FinanceUtils.formatByCurrency produces for
		// this symbol.
		this.amount = FinanceUtils.formatByCurrency(amount, symbol);	
		this.comment = comment;
		this.closedAt = DateUtils.parseDate(closedAt,"yyyyMMddHHmmssSSS");
		this.status = status;
	}

	@Override
	public Boolean parse(String response) {
		return null;
	}

	@Override
	public String getKind() {
		return null;
	}
}
