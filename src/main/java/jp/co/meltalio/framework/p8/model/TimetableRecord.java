/*
 * Parses a response whose part 1 is itself an "id,name" pair, part 2 is a count, and the following
 * parts are that many FlightRecord lines collected in items. The inherited parse must succeed, and
 * a non-empty getFirstPart returns true before anything is read.
 */
package jp.co.meltalio.framework.p8.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import jp.co.meltalio.framework.p8.callback.StringCipher;

public class TimetableRecord extends TwoPartRecord {
	private static final long serialVersionUID = 1L;

	private Integer id;
	private String name;
	private List<FlightRecord> items = new ArrayList<>();

	public TimetableRecord() {
		this.id = -1;
		this.name = "";
	}

	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setItems(List<FlightRecord> items) {
		this.items = items;
	}

	public String getName() {
		return name;
	}

	public List<FlightRecord> getItems() {
		return items;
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

			if(parts.length >= 3) {
				// For "7,Main", id becomes 7 and name becomes Main. A part 1 of just "7" gives one
				// unit and returns false before any field changes. Units after the second are
				// ignored.
				String[] units = parts[1].split(",", -1);
				if(units.length < 2) {
					return false;
				}
				setId(Integer.parseInt(units[0]));
				setName(units[1]);
				int count = Integer.parseInt(parts[2]);
				int index = 3;
				for(int i = 0; i < count; i++) {
					if(!(parts.length > index)) {
						return false;
					}

					FlightRecord record = new FlightRecord();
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
