/*
 * A mutable pair of strings with no checks; key and value are null until set.
 */
package jp.co.meltalio.framework.p8.model;

/**
 * キー・バリュー・タイプ.
 */
public class KeyValue {
    private String key;
    private String value;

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
}
