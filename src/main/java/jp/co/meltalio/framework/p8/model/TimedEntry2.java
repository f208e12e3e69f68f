package jp.co.meltalio.framework.p8.model;

/**
 * レコード・クラス。
 * <ul>
 *     <li>label</li>
 *     <li>startDate</li>
 *     <li>endDate</li>
 *     <li>lastDate</li>
 *     <li>expiryDate</li>
 *     <li>code</li>
 *     <li>count</li>
 *     <li>total</li>
 *     <li>kind</li>
 * </ul>
 */
public class TimedEntry2 extends SimpleRecord {

    private static final long serialVersionUID = 1L;

    /**
     * Every field here starts as null. Nothing in this class fills them from a response, so only
     * the setters give them values.
     */
    private String label;
    private java.util.Date startDate;
    private java.util.Date endDate;
    private java.util.Date lastDate;
    private java.util.Date expiryDate;
    private Integer count;
    private Integer total;
    private String code;

    private String kind;

    public TimedEntry2() {
        super();
    }

    /**
     * Always the empty string; the kind field is returned by getKind6 instead.
     */
    @Override
    public String getKind() {
        return "";
    }

    /**
     * Always false. This record cannot be built from a response string and must be filled through
     * its setters.
     */
    @Override
    public Boolean parse(String response) {
        return false;
    }

    public void setLabel(final String label) {
        this.label = label;
    }

    /**
     * 属性label：ラベル
     *
     * @return
     */
    public String getLabel() {
        return label;
    }

    public void setStartDate(final java.util.Date value) {
        startDate = value;
    }

    /**
     * 属性startDate:開始日時
     *
     * @return
     */
    public java.util.Date getStartDate() {
        return startDate;
    }

    public void setEndDate(final java.util.Date value) {
        endDate = value;
    }

    /**
     * 属性endDate:終了日時
     *
     * @return
     */
    public java.util.Date getEndDate() {
        return endDate;
    }

    public void setLastDate(final java.util.Date value) {
        lastDate = value;
    }

    /**
     * 属性lastDate：最終日時
     *
     * @return
     */
    public java.util.Date getLastDate() {
        return lastDate;
    }

    public void setExpiryDate(final java.util.Date value) {
        expiryDate = value;
    }

    /**
     * 属性expiryDate：有効期限日時
     *
     * @return
     */
    public java.util.Date getExpiryDate() {
        return expiryDate;
    }

    public void setCode(final String code) {
        this.code = code;
    }

    /**
     * 属性code:コード
     *
     * @return
     */
    public String getCode() {
        return code;
    }

    public void setCount(final Integer value) {
        count = value;
    }

    /**
     * 属性count:数
     *
     * @return
     */
    public Integer getCount() {
        return count;
    }

    public void setTotal(final Integer value) {
        total = value;
    }

    /**
     * 属性total：合計
     *
     * @return
     */
    public Integer getTotal() {
        return total;
    }

    /**
     * Read back only through getKind6, since getKind is overridden to return an empty string.
     */
    public void setKind(final String value) {
        kind = value;
    }

    /**
     * 属性kind：種類
     *
     * @return
     */
    public String getKind6() {
        return kind;
    }

}
