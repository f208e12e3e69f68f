package jp.co.meltalio.framework.p8.model;

/**
 * Overrides the name and value accessors with its own fields, so the SimpleRecord fields are never
 * touched through this class.
 */
public class CodeRecord2 extends SimpleRecord {
	private static final long serialVersionUID = 1L;

	private String name;
	private String value2;
	private String code;
	private String kind;

	public CodeRecord2() {
		this.code = "0001";
	}

	@Override
	public String getName() {
		return name;
	}
	@Override
	public void setName(String name) {
		this.name = name;
	}
	@Override
	public String getValue() {
		return value2;
	}
	@Override
	public void setValue(String value) {
		this.value2 = value;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getKind5() {
		return kind;
	}
	public void setKind(String kind) {
		this.kind = kind;
	}
}
