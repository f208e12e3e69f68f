/*
 * Holds a flag, a mode, a limit, five name strings, a size and a list of readings. Values get in
 * only through the setters and come out through the getters.
 */
package jp.co.meltalio.framework.p8.model;

import java.util.List;

/**
 * parse is not overridden, so a response fills only the first and second parts. Every other field
 * here is set only through its setters.
 */
public class ConfigRecord extends TwoPartRecord {

    private static final long serialVersionUID = 1L;

    /**
     * Starts as true, so a new instance counts as enabled until setEnabled(false) is called.
     */
    private boolean enabled = true;

    private int mode = 0;

    /**
     * An Integer rather than an int, so it stays null until set. Unboxing it into an int before
     * then throws.
     */
    private Integer limit;

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public void setNameB(String nameB) {
        this.nameB = nameB;
    }

    public void setReadings(List<Reading> readings) {
        this.readings = readings;
    }

    // 有効
    public void setEnabled(boolean value) {
        this.enabled = value;
    }

    /**
     * All five names stay null until their setters are called, unlike the empty-string defaults in
     * the record classes.
     */
    private String nameA;
    private String nameB;
    private String nameC;
    private String nameD;
    private String nameE;

    public String getNameA() {
        return nameA;
    }

    public void setSize(int value) {
        size = value;
    }

    public void setNameC(String value) {
        nameC = value;
    }

    public String getNameB() {
        return nameB;
    }

    public void setNameD(String value) {
        nameD = value;
    }

    public String getNameC() {
        return nameC;
    }

    public void setNameA(String nameA) {
        this.nameA = nameA;
    }

    public String getNameD() {
        return nameD;
    }

    public void setNameE(String nameE) {
        this.nameE = nameE;
    }

    public String getNameE() {
        return nameE;
    }

    public Integer getLimit() {
        return limit;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Null until setReadings is called. The setter stores the caller's list object itself, so
     * later changes the caller makes to that list show up here.
     */
    private List<Reading> readings;

    public List<Reading> getReadings() {
        return readings;
    }

    private int size;

    public int getSize() {
        return size;
    }

}
