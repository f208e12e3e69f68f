/*
 * Fills flaggedItems from a response and exposes them through getFlaggedItems.
 */
package jp.co.meltalio.penguin8.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import jp.co.meltalio.framework.p8.callback.StringCipher;
import jp.co.meltalio.framework.p8.model.TwoPartRecord;

/**
 * Parses a count followed by that many FlaggedItem entries; any entry that fails its own parse
 * fails the whole list.
 */
public class FlaggedListResponse extends TwoPartRecord {
	private static final long serialVersionUID = 1L;

	public List<FlaggedItem> getFlaggedItems() {
		return flaggedItems;
	}

	private List<FlaggedItem> flaggedItems = new ArrayList<FlaggedItem>();
	
	@Override
	public Boolean parse(String resp) {
		
		String[] parts = null;
		try {
			parts = new StringCipher().parseResponse(resp);
			
			if (!super.parse(resp)) {
				return false;
			}
			if (TextUtils.isEmpty(getFirstPart())) {
				// With only one part there is no count to read, so control falls through to return
				// false.
				if (parts.length > 1) {
					int itemCount = Integer.parseInt(parts[1]);
					int itemIndex = 2;
					// Items are read from consecutive parts starting at index 2. For example, a
					// count of 2 with parts only up to index 2 fails on the second item.
					for(int itemSN = 0; itemSN < itemCount; itemSN++) {
						if (parts.length <= itemIndex) {
							return false;
						}
						
						FlaggedItem flaggedItem = new FlaggedItem();
						String itemEntry = parts[itemIndex++];
						if (!flaggedItem.parse(itemEntry)) {
							return false;
						}
						
						// Items added before a later failure stay in the list, even though parse
						// returns false.
						flaggedItems.add(flaggedItem);
					}
					return true;
				}
			} else {
				return true;
			}
		} catch (Exception e) {
			// A non-numeric count or any other thrown exception is printed, and parse reports
			// false.
			e.printStackTrace();
		}

		return false;
	}
}
