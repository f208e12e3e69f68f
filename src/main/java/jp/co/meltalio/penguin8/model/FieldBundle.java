package jp.co.meltalio.penguin8.model;

import jp.co.meltalio.framework.p8.model.SimpleRecord;

/**
 * Plain holder of the four strings AbandonTradeRequest sends; nothing here sets or checks them.
 */
public class FieldBundle extends SimpleRecord {
    public String seq;
    public String rateSeq;
    public String rateTime;
    public String rate;
}
