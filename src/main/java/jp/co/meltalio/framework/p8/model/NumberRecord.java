/*
 * Carries one boxed number on SimpleRecord, null until setNumber is called.
 */
package jp.co.meltalio.framework.p8.model;

/**
 * 数値レコード.
 */
public class NumberRecord extends SimpleRecord {
    private static final long serialVersionUID = 1L;

    private Integer number;

    public void setNumber(Integer number) {
        this.number = number;
    }

    public Integer getNumber() {
        return this.number;
    }

    /**
     * Always returns false and sets nothing.
     */
    @Override
    public Boolean parse(String response) {
        return false;
    }

    @Override
    public String getKind()
    {
        // The kind is the empty string.
        return "";
    }
}
