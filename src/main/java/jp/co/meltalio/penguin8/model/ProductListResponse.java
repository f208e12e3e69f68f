/*
 * Parses a product order list into OrderDetail items and a ticket count. The base parse must
 * succeed with an empty first part. Then part 1 is ticketCount, part 3 is the item count, and each
 * later part is one comma row of at least 14 fields. Any exception is printed, and parse returns
 * false.
 */
package jp.co.meltalio.penguin8.model;

import android.text.TextUtils;

import java.util.ArrayList;

import jp.co.meltalio.framework.p8.callback.StringCipher;
import jp.co.meltalio.framework.p8.model.TwoPartRecord;

public class ProductListResponse extends TwoPartRecord {
	private static final long serialVersionUID = 1L;

	/**
	 * Items are only appended, so a second parse on the same object adds to the first result.
	 */
	public ArrayList<OrderDetail> items = new ArrayList<OrderDetail>();
	/**
	 * minCount and maxCount are never set by parse, so they stay 0 unless assigned elsewhere.
	 */
	public int ticketCount;
	public int minCount;
	public int maxCount;
	
	@Override
	public Boolean parse(String resp) {
		String[] parts = null;
		try {
			parts = new StringCipher().parseResponse(resp);
			
			if (!super.parse(resp)) {
				return false;
			}
			if (TextUtils.isEmpty(getFirstPart())) {
				
				if (parts.length >= 3) {
					
					this.ticketCount = Integer.parseInt(parts[1]);
					
					// Part 2 is not read. The count comes from part 3, and rows start at part 4.
					int itemCount = Integer.parseInt(parts[3]);
					
					int index = 4;
					
					
					for(int i = 0; i < itemCount; i++) {
						
						/** エントリが無くなったら、エラーにする。 */
						if (parts.length <= index) {
							// Running out of parts before the count is reached returns false, but
							// items already appended stay.
							return false;
						}
						
						OrderDetail item;
						
						String itemStr = parts[index++];
						
						String[] itemFields = itemStr.split(",");

						// Rows with fewer than 14 fields are skipped but still count toward
						// itemCount; fields past the 14th are ignored.
						if (itemFields.length>=14) {
							String bidDate = itemFields[0];
							String symbol = itemFields[1];
							String bidType = itemFields[2];
							String openTime = itemFields[3];
							String closeTime = itemFields[4];
							String termCode = itemFields[5];
							float openPrice =  Float.parseFloat(itemFields[6]);
							String bidIndex = itemFields[7];
							// Quantity and amount must be whole numbers. For example, "1.5" throws
							// NumberFormatException, and the catch below turns it into false.
							Integer bidQuantity = Integer.parseInt(itemFields[8]);
							Integer bidAmount = Integer.parseInt(itemFields[9]);
							String dealCode = itemFields[10];
							String dealDate = itemFields[11];
							String dealType = itemFields[12];
							String dealNumber = itemFields[13];
							
							item = new OrderDetail(
									bidDate ,
									symbol ,
									bidType ,
									openTime ,
									closeTime ,
									termCode ,
									openPrice ,
									bidIndex ,
									bidQuantity ,
									bidAmount ,
									dealCode ,
									dealDate ,
									dealType ,
									dealNumber 
							);
							items.add(item);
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
