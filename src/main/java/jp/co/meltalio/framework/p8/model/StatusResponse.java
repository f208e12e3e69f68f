package jp.co.meltalio.framework.p8.model;

import android.text.TextUtils;

import jp.co.meltalio.framework.p8.callback.StringCipher;

/**
 * Status record filled by parse. The strings default to empty and count to -1 until a parse
 * succeeds.
 */
public class StatusResponse extends TwoPartRecord {
	
	private static final long serialVersionUID = 1L;

	private String label = "", note = "", key = "";
	private String value = "";
	private Integer count = -1;
	private Integer accountType = 0;
	
	public StatusResponse() {

	}

	public String getLabel() {
		return label;
	}

	public void setCount(Integer count) {
		this.count = count;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	@Override
	public Boolean parse(String res) {
		try {
			StringCipher sc = new StringCipher();
			String[] fields = sc.parseResponse(res);
			// 戻り値チェック
			if (!super.parse(res)) {
				return false;
			}
			// エラーの場合
			if (!TextUtils.isEmpty(this.getFirstPart())) {
				return true;
			}
			// エラーチェック
			if (fields.length > 5) {
				setLabel(fields[1]);
				setNote(StringCipher.unescape(fields[2]));
				setKey(fields[3]);
				setValue(fields[4]);
				setCount(Integer.parseInt(fields[5]));
				if (fields.length > 6) {
					accountType = Integer.valueOf(fields[6]);
				}
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/** Account type of the logged-in account (line 6 of the login reply); HIGH/LOW trade only for 1. */
	public Integer getAccountType() {
		return accountType;
	}

	public Integer getCount() {
		return count;
	}
	
}
