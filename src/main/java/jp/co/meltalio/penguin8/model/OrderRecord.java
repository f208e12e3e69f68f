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
		this.productName = prodDesc;
		this.market = cPrice;

		// Float arguments are stored as text through String.valueOf, so 1.5f becomes "1.5" and
		// 100f becomes "100.0".
		this.openPrice = String.valueOf(servicePrice);
		this.highPrice = String.valueOf(unitFee);
		this.lowPrice = String.valueOf(sellingFee);
		
		this.closePrice = String.valueOf(dayEndFee);
		this.bidPrice = String.valueOf(dealFee);
		this.askPrice = String.valueOf(yen);
		
		this.volumePrice = String.valueOf(operationPrice);
		this.orderTime = DateUtils.parseDate(dealCode, "yyyyMMddHHmmssSSS");
		this.settleTime = DateUtils.parseDate(direction, "yyyyMMddHHmmssSSS");

		this.expireTime = DateUtils.parseDate(loan100, "yyyyMMddHHmmssSSS");
		this.status = loan70;
		this.comment = fee;

		this.commissionRate = String.valueOf(quantity);
		this.commissionText = FinanceUtils.formatByCurrency(margin, prodDesc);
		this.sideLabel = level;
		
		this.updateTime = DateUtils.parseDate(accountCurrency, "yyyyMMddHHmmssSSS");
		this.feeText = FinanceUtils.formatByCurrency(fund, prodDesc);
		this.balanceText = String.valueOf(status);

		this.referenceCode = dealNo;
		this.remarkText = dealDate;
		
	}
	
	public String code;
    public Date  tradeDate;
    public String  category;
    public String  productName;
    public String market;
    
    public String openPrice;
    public String highPrice;
    public String lowPrice;
    public String closePrice;
    public String bidPrice;
    public String askPrice;
    public String volumePrice;
    
    public Date orderTime;
    public Date settleTime;
    public Date expireTime;
    
    public String status;
    public String comment;
    
    public String commissionRate;
    public String commissionText;
    public String sideLabel;
    
    public Date updateTime;
    public String feeText;
    public String balanceText;
    
    public String referenceCode;
    public String remarkText;


	@Override
	public Boolean parse(String resp) {
		return null;
	}

	@Override
	public String getKind() {
		return null;
	}

}
