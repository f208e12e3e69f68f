/*
 * A plain value holder on SimpleRecord with code, label, summary and description strings and boxed
 * count and offset numbers. Each field is set and read through its own accessor with no checks,
 * and its own parse never fills any of them.
 */
package jp.co.meltalio.framework.p8.model;

/**
 * カウント付きレコード.
 */
public class CountedRecord extends SimpleRecord {
    private static final long serialVersionUID = 1L;

    private String code;
    private String label;
    private String summary;
    private String description;
    /**
     * Boxed, so count and offset stay null until their setters run.
     */
    private Integer count;
    private Integer offset;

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
     * Always returns false and leaves every field as it was, so a record of this type gets its
     * values only from its setters.
     */
    @Override
    public Boolean parse(String response) {
        return false;
    }

    public String getSummary() {
        return this.summary;
    }

    /**
     * The kind is the empty string for every instance.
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

    public Integer getOffset() {
        return this.offset;
    }
}
