/*
 * Parses a response whose parts hold a count at index 1 and then that many name,value lines, each
 * read into items by NameValueRecord.parse. The inherited parse must succeed, and a non-empty
 * getFirstPart returns true early. A missing or unparsable line returns false with earlier items
 * kept, and new items are appended to the existing list.
 */
package jp.co.meltalio.framework.p8.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import jp.co.meltalio.framework.p8.callback.StringCipher;

public class NameValueListRecord extends TwoPartRecord {
	private static final long serialVersionUID = 1L;

	private List<NameValueRecord> items = new ArrayList<>();

	public List<NameValueRecord> getItems() {
		return items;
	}

	public void setItems(List<NameValueRecord> items) {
		this.items = items;
	}

	@Override
	public Boolean parse(String response) {
		try {
			StringCipher cipher = new StringCipher();
			String[] parts = cipher.parseResponse(response);

			if(!super.parse(response)) {
				return false;
			}

			if(!TextUtils.isEmpty(getFirstPart())) {
				return true;
			}

			if(parts.length > 1) {
				int count = Integer.parseInt(parts[1]);
				int index = 2;
				for(int i = 0; i < count; i++) {
					if(!(parts.length > index)) {
						return false;
					}

					NameValueRecord record = new NameValueRecord();
					if(record.parse(parts[index++])) {
						items.add(record);
					} else {
						return false;
					}
				}
				return true;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return false;
	}
}
