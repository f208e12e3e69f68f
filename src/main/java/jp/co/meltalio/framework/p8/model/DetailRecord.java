/*
 * A value holder on SimpleRecord for one detail entry: code, label, description, remark, unit,
 * summary and reference strings plus a boxed count. Every field starts null and changes only
 * through its setter, since the class's own parse reads nothing.
 */
package jp.co.meltalio.framework.p8.model;

/**
 * 詳細レコード.
 */
public class DetailRecord extends SimpleRecord {
    private static final long serialVersionUID = 1L;

    private String code;
    private String label;
    private String description;
    private String remark;
    private String unit;
    private String summary;
    private Integer count;
    private String reference;


    /**
     * Stores the boxed count as given; null is kept, so getCount may return null.
     */
    public void setCount(Integer n) {
        this.count = n;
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
     * Always returns false and leaves the fields untouched, whatever the response holds, including
     * null.
     */
    @Override
    public Boolean parse(String response) {
        return false;
    }

    public String getSummary() {
        return this.summary;
    }

    /**
     * Returns the empty string for every instance.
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
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Integer getCount() {
        return this.count;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public String getReference() {
        return reference;
    }


}
