/*
 * Holds one dated value and its label. ConfigRecord keeps a list of these.
 */
package jp.co.meltalio.framework.p8.model;

import java.io.Serializable;
import java.util.Date;

// 詳細
public class Reading implements Serializable {

    private static final long serialVersionUID = 1L;

    // 日付
    private Date date;

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    // 値
    private float value;

    public void setValue(float value) {
        this.value = value;
    }

    // 見出し
    private String name;

    public void setName(String value) {
        name = value;
    }

    public float getValue() {
        return value;
    }

    public String getName() {
        return name;
    }
}
