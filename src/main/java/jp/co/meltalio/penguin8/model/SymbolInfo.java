/*
 * SimpleRecord with six public symbol strings and no parsing or logic of its own.
 */
package jp.co.meltalio.penguin8.model;

import jp.co.meltalio.framework.p8.model.SimpleRecord;

public class SymbolInfo extends SimpleRecord {
    public String symbol;
    public String symbolName;
    public String symbolType;
    public String symbolMarket;
    public String symbolCurrency;
    public String symbolNote;
}
