package jp.co.meltalio.framework.p8.model;

import java.io.Serializable;

public class Flag implements Serializable {

    private static final long serialVersionUID = 1L;

    private String nameA;

    /**
     * Public as well as reachable through the getter and setter. It is -1 until set, while both
     * names start empty.
     */
    public Integer value = -1;

    public Integer getValue() {
        return value;
    }

    public void setValue(Integer value) {
        this.value = value;
    }

    // 項目A
    public void setNameA(String nameA) {
        this.nameA = nameA;
    }

    public String getNameA() {
        return nameA;
    }

    private String nameB;

    // 項目B
    public void setNameB(String nameB) {
        this.nameB = nameB;
    }

    public String getNameB() {
        return nameB;
    }

    public Flag() {
        super();

        nameA = "";
        nameB = "";
    }

}
