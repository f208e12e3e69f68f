/*
 * Parses a holdings response into OrderRecord rows while summing three totals. The base
 * TwoPartRecord parse must succeed with an empty first part. Then part 1 is a comma header, part 2
 * is the item count, and each following part is one 25-field row. A non-empty first part returns
 * true without reading any rows. Any exception thrown inside the try block is printed, and parse
 * returns false.
 */
package jp.co.meltalio.penguin8.model;

import android.text.TextUtils;

import java.util.ArrayList;

import jp.co.meltalio.framework.p8.callback.StringCipher;
import jp.co.meltalio.framework.p8.model.TwoPartRecord;

public class HoldingListResponse extends TwoPartRecord {
	private static final long serialVersionUID = 1L;

	/**
	 * Stays -1 unless setRowLimit is called or parse reads a two-field header.
	 */
	public Integer rowLimit = -1;
	
	/**
	 * Sum of field 24 (profitLoss) over every accepted row.
	 */
	private float totalValue;
	public float getTotalValue() {
		return totalValue;
	}
	public void setRowLimit(Integer rowLimit) {
		this.rowLimit = rowLimit;
	}

		
	public void setHoldings(ArrayList<OrderRecord> holdings) {
		this.holdings = holdings;
	}

	public float getTotalCost() {
		return totalCost;
	}

	public float getTotalFee() {
		return totalFee;
	}

	public Integer getRowLimit() {
		return rowLimit;
	}

	public ArrayList<OrderRecord> getHoldings() {
		return holdings;
	}
	
	
	/**
	 * Totals and holdings are only ever added to, so a second parse on the same object adds onto
	 * the first.
	 */
	private float totalCost;
	private float totalFee;

	public ArrayList<OrderRecord> holdings = new ArrayList<OrderRecord>();

	
	@Override
	public Boolean parse(String resp) {
		String[] parts = null;
		try {
			parts = new StringCipher().parseResponse(resp);
			
			if (!super.parse(resp)) {
				return false;
			}
			if (TextUtils.isEmpty(getFirstPart())) {
				
				// Fewer than three parts falls through to the final return false.
				if (parts.length >= 3) {
					
					String headFields = parts[1];
					
					String[] fields = headFields.split(",");
					

					// For example, a header "50,x" sets rowLimit to 50. A one-field or three-field
					// header leaves rowLimit unchanged.
					if (fields.length == 2) {
						this.rowLimit = Integer.valueOf(fields[0]);
					}
					
					int itemCount = Integer.parseInt(parts[2]);
					
					int index = 3;
					
					
					// Ends early with false if the count runs past the available parts; rows added
					// before that point remain.
					for(int i = 0; i < itemCount; i++) {
						
						/** エントリが無くなったら、エラーにする。 */
						if (parts.length <= index) {
							return false;
						}
						
						OrderRecord item;
						
						String itemStr = parts[index++];
						
						String[] itemFields = itemStr.split(",");

						// Rows without exactly 25 fields are skipped silently but still use up a
						// part and a count slot.
						if (itemFields.length==25) {
							
							String code = itemFields[0];
							String tradeDateTxt = itemFields[1];
							String category = itemFields[2];
							String currencyPair = itemFields[3];
							String opType = itemFields[4];
							float openPrice = Float.valueOf(itemFields[5]);
							float highPrice = Float.valueOf(itemFields[6]);

							float lowPrice = Float.valueOf(itemFields[7]);
							float closePrice = Float.valueOf(itemFields[8]);
							float bidPrice = Float.valueOf(itemFields[9]);
							float askPrice = Float.valueOf(itemFields[10]);
							float volumePrice = Float.valueOf(itemFields[11]);

							String endTimeTxt = itemFields[12];
							String settleTimeTxt = itemFields[13];
							String openTimeTxt = itemFields[14];
							String direction = itemFields[15];

							String purchaseAmount = itemFields[16];
							// Totals grow as each field is read. If a later field in the same row
							// fails to parse, totalCost can already be raised without the row
							// reaching holdings.
							totalCost = totalCost + Float.valueOf(itemFields[16]);
							float commissionRate = Float.valueOf(itemFields[17]);
							float openRate = Float.valueOf(itemFields[18]);
							String tradeStatus = itemFields[19];
							String updateTimeTxt = itemFields[20];
							float closeRate = Float.valueOf(itemFields[21]);
							float balanceText = Float.valueOf(itemFields[22]);
							String payout = itemFields[23];
							// totalFee sums payout (field 23). For example, rows with payouts 10
							// and 5 give totalFee 15.
							totalFee = totalFee + Float.valueOf(itemFields[23]);
							String profitLoss = itemFields[24];
							// For example, rows with profitLoss 100 and -40 give totalValue 60.
							totalValue = totalValue + Float.valueOf(itemFields[24]);
									
							item = new OrderRecord(
									code ,
									tradeDateTxt ,
									category ,
									currencyPair ,
									opType ,
									
									openPrice ,
									highPrice ,
									lowPrice ,
									closePrice ,
									bidPrice ,
									
									askPrice ,
									volumePrice ,
									endTimeTxt ,
									settleTimeTxt ,
									openTimeTxt ,
									direction ,
									purchaseAmount ,

									commissionRate ,
									openRate ,
									tradeStatus ,
									updateTimeTxt ,
									closeRate ,
									balanceText ,
									payout ,

									profitLoss
							);
							
							holdings.add(item);
						}

					}
					return true;
				}
			} else {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}
}
