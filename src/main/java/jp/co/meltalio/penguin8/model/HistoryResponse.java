/*
 * Parses a rate-history reply into a header and a flat list of RateHistoryEntry objects grouped by
 * code. The header holds the label, count, scale, digits, start and end times and sequence.
 * Parsing runs only after the TwoPartRecord base parse succeeds with an empty first part.
 */
package jp.co.meltalio.penguin8.model;

import android.text.TextUtils;

import com.soldarix.lib.date.DateUtils;

import java.util.ArrayList;
import java.util.Date;

import jp.co.meltalio.framework.p8.callback.StringCipher;
import jp.co.meltalio.framework.p8.model.TwoPartRecord;

public class HistoryResponse extends TwoPartRecord{
	private static final long serialVersionUID = 1L;

	private int sequence;
	private Date startTime;
	private Date lastTime;
	private Date receivedAt;
	private Date expiry;
	
	private Date endTime;
	public ArrayList<RateHistoryEntry> entries;
	private String label = "";
	private int rateCount = 0;
	private int rateScale = 0;
	private int rateDigits = 0;
	public HistoryResponse() {
		super();
		entries = new ArrayList<RateHistoryEntry>();
	}
	/**
	 * expiry is set only once, as lastTime plus the time elapsed since receivedAt. parse sets
	 * receivedAt to now just before this call, so if 5 ms pass, expiry is startTime plus 5 ms.
	 */
	private void computeExpiry() {
		if (expiry == null) {
			expiry = new Date();
			expiry.setTime(lastTime.getTime() + (expiry.getTime() - receivedAt.getTime()));
		}
	}
	/**
	 * Overwrites rateDigits, the same field parse fills from the fourth header value, and returns
	 * the new value.
	 */
	public int setLevel(int index) {
		rateDigits = index;
		return rateDigits;
	}
	public int getSequence() {
		return sequence;
	}
	public Date getStartTime() {
		return startTime;
	}
	public Date getEndTime() {
		return endTime;
	}
	public int getRateScale() {
		return rateScale;
	}
	public int getRateCount() {
		return rateCount;
	}
	public String getLabel() {
		return label;
	}
	public int getRateDigits() {
		return rateDigits;
	}
	@Override
	public Boolean parse(String response) {
		try {
			StringCipher cipher = new StringCipher();
			String[] parts = cipher.parseResponse(response);
			if (!super.parse(response)) return false;
			if (!TextUtils.isEmpty(getFirstPart())) return true;
			if ( parts.length >= 3 ) {
				Date now = new Date();
				// The header in parts[1] needs at least seven comma values; a shorter header
				// throws, and parse returns false.
				String[] infoParts = parts[1].toString().split(",");
				String labelText = infoParts[0];
				rateCount = Integer.parseInt(infoParts[1]);
				rateScale = Integer.parseInt(infoParts[2]); /* scale*/
				rateDigits = Integer.parseInt(infoParts[3]); /* level */
				startTime = DateUtils.parseDate(infoParts[4],"yyyyMMddHHmmssSSS");
				lastTime = startTime;
				receivedAt = now;
				computeExpiry();
				sequence = Integer.parseInt(infoParts[5]);
				endTime = DateUtils.parseDate(infoParts[6],"yyyyMMddHHmmssSSS");
				int ratePointCount = Integer.parseInt(parts[2]);
				int pIndex = 3;
				for (int i=0; i<ratePointCount; i++) {
					String code = parts[pIndex++].toString();
					// This local shadows the rateCount field, so the field keeps the header value.
					int rateCount = Integer.parseInt(parts[pIndex++].toString());
					// entries of each group are stored newest first, so read them backwards
					for (int j=0; j<rateCount; j++) {
						// With pIndex 5 and three rows, j = 0, 1, 2 read parts[7], parts[6] and
						// parts[5].
						String[] parts2 = parts[pIndex + rateCount - j - 1].toString().split(",");
						RateHistoryEntry entry = new RateHistoryEntry(code, parts2[0],parts2[1], parts2[2]);
						entries.add(entry);
					}
					// Skips past this group's rows, so pIndex points at the next group's code.
					pIndex += rateCount;
				}
				label = labelText;
				return true;
			}
		} catch ( Exception exc ) {
			
		}
		// Any exception ends here as false; entries already added stay in the list.
		return false;
	}
}
