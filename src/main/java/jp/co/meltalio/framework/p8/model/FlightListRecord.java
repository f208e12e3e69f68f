/*
 * Parses a response whose parts hold a name, a count and then that many FlightRecord lines, adding
 * each parsed item to flights. The inherited parse must succeed first, and a non-empty
 * getFirstPart makes parse return true without reading anything.
 */
package jp.co.meltalio.framework.p8.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import jp.co.meltalio.framework.p8.callback.StringCipher;

public class FlightListRecord extends TwoPartRecord {
	private static final long serialVersionUID = 1L;

	private String name;
	private List<FlightRecord> flights = new ArrayList<>();

	public FlightListRecord() {
		this.name = "";
	}

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setFlights(List<FlightRecord> flights) {
		this.flights = flights;
	}

	public List<FlightRecord> getFlights() {
		return flights;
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

			// For parts {p0, "A", "2", L1, L2}, name becomes A and two records are added. A count
			// larger than the remaining parts, or one bad line, returns false with earlier records
			// kept. Items are appended, so a second parse adds to the first result.
			if(parts.length >= 3) {
				setName(parts[1]);
				int count = Integer.parseInt(parts[2]);
				int index = 3;
				for(int i = 0; i < count; i++) {
					if(!(parts.length > index)) {
						return false;
					}

					FlightRecord record = new FlightRecord();
					if(record.parse(parts[index++])) {
						flights.add(record);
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
