/*
 * Adds a text string to the number held by NumberRecord; both are set only through setters.
 */
package jp.co.meltalio.framework.p8.model;

/**
 * 数値・テキスト・レコード.
 */
public class NumberTextRecord extends NumberRecord {
    private static final long serialVersionUID = 1L;

    private String text;

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return this.text;
    }

    /**
     * Overrides the inherited parse with the same result: always false, nothing set.
     */
    @Override
    public Boolean parse(String response) {
        return false;
    }

    @Override
    public String getKind()
    {
        return "";
    }
}
