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
			String product,
			String d1,
			String cTerm,
			String prodDesc,
			String cPrice,

			float servicePrice,
			float unitFee,
			float sellingFee,
			float dayEndFee,
			float dealFee,
			
			float yen,
			float operationPrice,
			String dealCode,
			String direction,
			String loan100,
			
			String loan70,
			String fee,
			float quantity,
			float margin,
			String level,
			
			String accountCurrency,
			float fund,
			float status,
			String dealNo,

			String dealDate
			) {
		
		
		
		// Each argument fills the field at its position, whatever the parameter is called; callers
		// must pass values in field order.
		this.code =  product;
		// Date-time fields use 17 digits, year through millisecond, as in the yyyyMMddHHmmssSSS
		// pattern; date-only fields use 8.
		this.tradeDate = DateUtils.parseDate(d1, "yyyyMMdd");
		
		this.category = cTerm;
		this.currencyPair = prodDesc;
		this.opType = cPrice;

		// Float arguments are stored as text through String.valueOf, so 1.5f becomes "1.5" and
		// 100f becomes "100.0".
		this.openPrice = String.valueOf(servicePrice);
		this.highPrice = String.valueOf(unitFee);
		this.lowPrice = String.valueOf(sellingFee);
		
		this.closePrice = String.valueOf(dayEndFee);
		this.bidPrice = String.valueOf(dealFee);
		this.askPrice = String.valueOf(yen);
		
		this.volumePrice = String.valueOf(operationPrice);
		this.endTime = DateUtils.parseDate(dealCode, "yyyyMMddHHmmssSSS");
		this.settleTime = DateUtils.parseDate(direction, "yyyyMMddHHmmssSSS");

		this.openTime = DateUtils.parseDate(loan100, "yyyyMMddHHmmssSSS");
		this.direction = loan70;
		this.purchaseAmount = fee;

		this.commissionRate = String.valueOf(quantity);
		this.openRate = FinanceUtils.formatByCurrency(margin, prodDesc);
		this.tradeStatus = level;
		
		this.updateTime = DateUtils.parseDate(accountCurrency, "yyyyMMddHHmmssSSS");
		this.closeRate = FinanceUtils.formatByCurrency(fund, prodDesc);
		this.balanceText = String.valueOf(status);

		this.payout = dealNo;
		this.profitLoss = dealDate;
		
	}
	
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
