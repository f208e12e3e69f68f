/*
 * Parses a chart reply into TransactionRecord points, which are appended to points. This runs only
 * after the TwoPartRecord base parse succeeds and leaves an empty first part. In the StringCipher
 * split, index 1 is the code, index 2 is the row count, and each later part is one comma row.
 */
package jp.co.meltalio.penguin8.model;

import android.text.TextUtils;

import java.util.ArrayList;

import jp.co.meltalio.framework.p8.callback.StringCipher;
import jp.co.meltalio.framework.p8.model.TwoPartRecord;

public class ChartResponse extends TwoPartRecord{
	private static final long serialVersionUID = 1L;

	public ArrayList<TransactionRecord> points = new ArrayList<TransactionRecord>();
	private Integer code = -1;
	public Integer getCode() {
		return this.code;
	}
	public void setCode(Integer code) {
		this.code = code;
	}
	public void setPoints(ArrayList<TransactionRecord> points) {
		this.points = points;
	}
	public ArrayList<TransactionRecord> getPoints() {
		return points;
	}

	@Override
	public Boolean parse(String response) {
		try {
			StringCipher cipher = new StringCipher();
			String[] parts = cipher.parseResponse(response);
			// The cipher split comes before the base parse. If the base parse returns false,
			// parsing stops here with nothing stored.
			if (!super.parse(response)) return false;
			if (!TextUtils.isEmpty(getFirstPart())) return true;
			if ( parts.length >= 2 ) {
				setCode(Integer.parseInt(parts[1]));
				int transactionPointCount = Integer.parseInt(parts[2]);
				int pIndex = 3;
				String[] parts2;
				for (int i=0; i<transactionPointCount; i++) {
					// If the reply ends before count rows are read, parse returns false, but rows
					// already added stay in points.
					if(parts.length <= pIndex)
						return false;
					parts2 = parts[pIndex++].split(",");
					// Rows without exactly eight fields are skipped but still count toward the
					// total. With a count of 2 and rows of 8 and 7 fields, one record is added.
					if(parts2.length == 8){
						String id = parts2[0];
						String symbol = parts2[1];
						String side = parts2[2];
						String openedAt = parts2[3];
						float amount = Float.parseFloat(parts2[4]);
						String comment = parts2[5];
						String closedAt = parts2[6];
						String status = parts2[7];
						TransactionRecord transaction = new TransactionRecord(id, symbol, side, openedAt, amount, comment, closedAt, status);
						points.add(transaction);
					}
					
					
				}
				return true;
			}
		} catch ( Exception exc ) {
			// Any failed number parse or out-of-range index lands here, and parse returns false.
			exc.printStackTrace();
		}
		return false;
	}
	


}
