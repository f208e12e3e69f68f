/*
 * Holds an id, a list of strings and a row of string fields. Two of those fields start at fixed
 * values and the rest start as null. parse never reads the response and always returns false, so
 * only the setters fill the fields.
 */
package jp.co.meltalio.framework.p8.model;

import java.util.List;

public class ExtendedRecord extends SimpleRecord {

    private static final long serialVersionUID = 1L;

    /**
     * Defaults to "1" and fieldL defaults to "0". Every other field here, including the id and the
     * list, is null until it is set.
     */
    private String fieldE = "1";

    /**
     * Stores the caller's list object itself, not a copy.
     */
    public void setValues(List<String> values) {
        this.values = values;
    }

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String value) {
        id = value;
    }

    private String fieldD;
    private String fieldF;
    private String fieldG;
    private String fieldH;
    private String fieldI;
    private String fieldJ;
    private String fieldK;
    private String fieldL = "0";
    private List<String> values;

    public List<String> getValues() {
        return values;
    }

    public void setFieldD(String value) {
        fieldD = value;
    }

    public String getFieldD() {
        return fieldD;
    }

    @Override
    public String getKind() {
        return "";
    }

    @Override
    public Boolean parse(String response) {
        // Always returns false without looking at the response, so a caller that depends on parse
        // succeeding always takes its failure path.
        return false;
    }

    public void setFieldE(String fieldE) {
        this.fieldE = fieldE;
    }

    public String getFieldE() {
        return fieldE;
    }

    public void setFieldF(String fieldF) {
        this.fieldF = fieldF;
    }

    public String getFieldF() {
        return fieldF;
    }

    public void setFieldG(String fieldG) {
        this.fieldG = fieldG;
    }

    public String getFieldG() {
        return fieldG;
    }

    public void setFieldH(String fieldH) {
        this.fieldH = fieldH;
    }

    public String getFieldH() {
        return fieldH;
    }

    public void setFieldI(String fieldI) {
        this.fieldI = fieldI;
    }

    public String getFieldI() {
        return fieldI;
    }

    public void setFieldJ(String fieldJ) {
        this.fieldJ = fieldJ;
    }

    public String getFieldJ() {
        return fieldJ;
    }

    public void setFieldK(String fieldK) {
        this.fieldK = fieldK;
    }

    public String getFieldK() {
        return fieldK;
    }

    public void setFieldL(String fieldL) {
        this.fieldL = fieldL;
    }

    public String getFieldL() {
        return fieldL;
    }

}
