/*
 * Holds the same code, label, summary, description, count and offset values as a counted record,
 * plus a reference string, all on SimpleRecord and all set and read through plain accessors with
 * no checks. The count and offset are boxed Integers, so they stay null until set.
 */
package jp.co.meltalio.framework.p8.model;

/**
 * 参照付きカウント・レコード.
 */
public class CountedReferenceRecord extends SimpleRecord {
    private static final long serialVersionUID = 1L;

    private String code;
    private String label;
    private String summary;
    private String description;
    private Integer count;
    private Integer offset;
    /**
     * Free-form reference string, null until setReference is called.
     */
    private String reference;

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setOffset(Integer offset) {
        this.offset = offset;
    }

    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getLabel() {
        return this.label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Always returns false without touching any field, so the values come only from the setters.
     */
    @Override
    public Boolean parse(String response) {
        return false;
    }

    public String getSummary() {
        return this.summary;
    }

    /**
     * The kind is always the empty string.
     */
    @Override
    public String getKind()
    {
        return "";
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getCount() {
        return this.count;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public Integer getOffset() {
        return this.offset;
    }

    public String getReference() {
        return this.reference;
    }
}
