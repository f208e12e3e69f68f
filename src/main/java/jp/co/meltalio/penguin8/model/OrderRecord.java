/*
 * Holds one holding row as display-ready values. The constructor turns date texts into Date
 * objects, most floats into plain strings, and the open and close rates into currency-specific
 * text.
 */
package jp.co.meltalio.penguin8.model;

import java.util.Date;

import jp.co.meltalio.framework.p8.model.BaseRecord;
import jp.co.meltalio.penguin8.ui.FinanceUtils;
import com.soldarix.lib.date.DateUtils;

/**
 * Flat record of one holding row; parse and getKind return null, so values arrive through the
 * constructor, not by parsing.
 */
public class OrderRecord extends BaseRecord {
	
	private static final long serialVersionUID = 1L;
	
	public OrderRecord(
			String code,
			String tradeDate,
			String category,
			String currencyPair,
			String opType,

			float openPrice,
			float highPrice,
			float lowPrice,
			float closePrice,
			float bidPrice,
			
			float askPrice,
			float volumePrice,
			String endTime,
			String settleTime,
			String openTime,
			
			String direction,
			String purchaseAmount,
			float commissionRate,
			float openRate,
			String tradeStatus,
			
			String updateTime,
			float closeRate,
			float balanceText,
			String payout,

			String profitLoss
			) {
		
		
		
		this.code =  code;
		// The trade date uses the yyyyMMdd pattern, while the other four times use
		// yyyyMMddHHmmssSSS. Every date goes through DateUtils.parseDate.
		this.tradeDate = DateUtils.parseDate(tradeDate, "yyyyMMdd");
		
		this.category = category;
		this.currencyPair = currencyPair;
		this.opType = opType;

		// Prices are stored as String.valueOf text, so 1.5f is kept as "1.5" with no
		// currency-based formatting.
		this.openPrice = String.valueOf(openPrice);
		this.highPrice = String.valueOf(highPrice);
		this.lowPrice = String.valueOf(lowPrice);
		
		this.closePrice = String.valueOf(closePrice);
		this.bidPrice = String.valueOf(bidPrice);
		this.askPrice = String.valueOf(askPrice);
		
		this.volumePrice = String.valueOf(volumePrice);
		this.endTime = DateUtils.parseDate(endTime, "yyyyMMddHHmmssSSS");
		this.settleTime = DateUtils.parseDate(settleTime, "yyyyMMddHHmmssSSS");

		this.openTime = DateUtils.parseDate(openTime, "yyyyMMddHHmmssSSS");
		this.direction = direction;
		// purchaseAmount, payout and profitLoss arrive as strings and are stored unchanged.
		this.purchaseAmount = purchaseAmount;

		this.commissionRate = String.valueOf(commissionRate);
		// Only the open and close rates are formatted with FinanceUtils.formatByCurrency, using
		// this row's currencyPair.
		this.openRate = FinanceUtils.formatByCurrency(openRate, currencyPair);
		this.tradeStatus = tradeStatus;
		
		this.updateTime = DateUtils.parseDate(updateTime, "yyyyMMddHHmmssSSS");
		this.closeRate = FinanceUtils.formatByCurrency(closeRate, currencyPair);
		this.balanceText = String.valueOf(balanceText);

		this.payout = payout;
		this.profitLoss = profitLoss;
		
	}
	
	/**
	 * All values are public fields, so callers can change them after construction.
	 */
	public String code;
    public Date  tradeDate;
    public String  category;
    public String  currencyPair;
    public String opType;
    
    public String openPrice;
    public String highPrice;
    public String lowPrice;
    public String closePrice;
    public String bidPrice;
    public String askPrice;
    public String volumePrice;
    
    public Date endTime;
    public Date settleTime;
    public Date openTime;
    
    public String direction;
    public String purchaseAmount;
    
    public String commissionRate;
    public String openRate;
    public String tradeStatus;
    
    public Date updateTime;
    public String closeRate;
    public String balanceText;
    
    public String payout;
    public String profitLoss;


	@Override
	public Boolean parse(String resp) {
		return null;
	}

	@Override
	public String getKind() {
		return null;
	}

}
