/*
 * Parses a response into sixteen values read from parts 1 to 16, five of them integers and the
 * rest strings. This happens only after the inherited TwoPartRecord parse succeeds and
 * getFirstPart is empty. rank, level, version and title are not read by parse and change only
 * through their setters. When parse returns false, fields keep their defaults or the values
 * already assigned.
 */
package jp.co.meltalio.framework.p8.model;

import android.text.TextUtils;

import jp.co.meltalio.framework.p8.callback.StringCipher;

public class ServiceRecord extends TwoPartRecord {
	private static final long serialVersionUID = 1L;

	/**
	 * Numbers default to -1 and text to empty. A field keeps its default when parse stops before
	 * reaching it.
	 */
	private Integer sequence = -1;
	private Integer rank = -1;
	private String code = "";
	private String kind = "";
	private String title = "";
	private String label = "";
	private String region = "";
	private String remark = "";
	private Integer level = -1;
	private Integer size = -1;
	private String extra = "";
	private String summary = "";
	private String tag = "";
	private Integer count = -1;
	private Integer weight = -1;
	private Integer limit = -1;
	private Integer version = -1;
	private String note = "";
	private String detail = "";

	public Integer getSequence() {
		return sequence;
	}
	public void setSequence(Integer sequence) {
		this.sequence = sequence;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public Integer getVersion() {
		return version;
	}
	public void setVersion(Integer version) {
		this.version = version;
	}
	public void setTitle(String value) {
		title = value;
	}

	public Integer getLevel() {
		return level;
	}
	public void setLevel(Integer level) {
		this.level = level;
	}
	public void setKind(String value) {
		this.kind = value;
	}
	public Integer getRank() {
		return rank;
	}
	public void setRank(Integer rank) {
		this.rank = rank;
	}
	public void setRegion(String value) {
		this.region = value;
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

			// Needs at least 17 parts. parts[0] is not read, and parts past index 16 are ignored.
			if(parts.length > 16) {
				setSequence(Integer.parseInt(parts[1]));
				setCode(parts[2]);
				setKind(parts[3]);
				setRegion(parts[4]);
				setLabel(parts[5]);
				// A non-numeric parts[6] throws here after sequence, code, kind, region and label
				// are set, and parse returns false with the remaining fields at their defaults.
				setSize(Integer.parseInt(parts[6]));
				setNote(parts[7]);
				setFlightNo(parts[8]);
				setDetail(parts[9]);
				setSummary(parts[10]);
				setExtra(parts[11]);
				setTag(parts[12]);
				setRemark(parts[13]);
				// Parts 14, 15 and 16 must each be an integer. A blank one throws
				// NumberFormatException, which is caught as false after every string field has
				// been set.
				setWeight(Integer.parseInt(parts[14]));
				setCount(Integer.parseInt(parts[15]));
				setLimit(Integer.parseInt(parts[16]));
				return true;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return false;
	}
	public String getCode() {
		return code;
	}
	public void setSize(Integer size) {
		this.size = size;
	}
	public void setWeight(Integer weight) {
		this.weight = weight;
	}
	public void setCount(Integer count) {
		this.count = count;
	}
	public void setLimit(Integer limit) {
		this.limit = limit;
	}
	public void setLabel(String value) {
		label = value;
	}
	public String getTitle() {
		return title;
	}
	public void setNote(String note) {
		this.note = note;
	}
	/**
	 * Returns this class's kind string, the one set by setKind(String) and by part 3 in parse.
	 */
	public String getKind3() {
		return kind;
	}
	public void setFlightNo(String value) {
		flightNo = value;
	}
	public String getRegion() {
		return region;
	}
	public void setDetail(String value) {
		detail = value;
	}
	public String getLabel() {
		return label;
	}
	public void setSummary(String value) {
		summary = value;
	}
	public Integer getSize() {
		return size;
	}
	public void setExtra(String value) {
		extra = value;
	}
	public void setTag(String value) {
		tag = value;
	}
	public String getFlightNo() {
		return flightNo;
	}
	public void setRemark(String value) {
		remark = value;
	}
	public String getDetail() {
		return detail;
	}
	public String getSummary() {
		return summary;
	}
	public String getExtra() {
		return extra;
	}
	public String getTag() {
		return tag;
	}
	public String getRemark() {
		return remark;
	}
	public Integer getWeight() {
		return weight;
	}
	public Integer getCount() {
		return count;
	}
	public Integer getLimit() {
		return limit;
	}
	public String getNote() {
		return note;
	}
	/**
	 * Unlike the fields above, flightNo has no initializer, so getFlightNo returns null until
	 * parse or setFlightNo assigns it.
	 */
	private String flightNo;
}
