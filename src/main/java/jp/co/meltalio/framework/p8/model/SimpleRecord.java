package jp.co.meltalio.framework.p8.model;

/**
 * Reads no response format: parse always returns false, so subclasses that keep it are filled
 * only through setters.
 */
public class SimpleRecord extends BaseRecord {
	private static final long serialVersionUID = 1L;

	private String name;
	private String value;

	@Override
	public String getKind() {
		return ""; // a base class.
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
		return false;
	}
}
