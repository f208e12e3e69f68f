/*
 * Holds one name and value pair read from a comma line. parse needs at least two fields, stores
 * field 0 as name and passes field 1 through StringCipher.unescape. For "a,b,c" the third field is
 * ignored. getKind returns null where the sibling records return an empty string.
 */
package jp.co.meltalio.framework.p8.model;

import jp.co.meltalio.framework.p8.callback.StringCipher;

public class NameValueRecord extends BaseRecord {
	private static final long serialVersionUID = 1L;

	private String name;
	private String value;

	public NameValueRecord() {
		this.name = "";
		this.value = "";
	}

	@Override
	public String getKind() {
		return null;
	}

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}

	@Override
	public Boolean parse(String response) {
		Boolean result;

		try {
			String[] parts = response.split(",", -1);
			if(parts.length > 1) {
				setName(parts[0]);
				setValue(StringCipher.unescape(parts[1]));
				result = true;
			} else {
				result = false;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			result = false;
		}

		return result;
	}
}
