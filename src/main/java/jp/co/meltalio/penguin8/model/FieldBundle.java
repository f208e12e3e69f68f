package jp.co.meltalio.penguin8.model;

import jp.co.meltalio.framework.p8.model.SimpleRecord;

/**
 * Plain holder of four public strings; nothing here sets or checks them.
 */
public class FieldBundle extends SimpleRecord {
    public String fieldA;
    public String fieldB;
    public String fieldC;
    public String fieldD;
}
