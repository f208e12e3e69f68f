/*
 * Holds a sequence string, four dates, a cash type, a count, a start position and a sort value.
 * parse never reads the response and always returns false, so the values get in only through the
 * setters. No field has a default, so each getter returns null until its setter has been called.
 */
package jp.co.meltalio.framework.p8.model;

/**
 * レコード・クラス。
 * <ul>
 *     <li>seq</li>
 *     <li>startDate</li>
 *     <li>endDate</li>
 *     <li>execFrom</li>
 *     <li>execTo</li>
 *     <li>cashType</li>
 *     <li>count</li>
 *     <li>start</li>
 *     <li>sort</li>
 * </ul>
 */
public class TimedEntry2 extends SimpleRecord {

    private static final long serialVersionUID = 1L;

    private String seq;
    /**
     * The four dates have no default, unlike the other timed records here that start their dates
     * at creation time.
     */
    private java.util.Date startDate;
    private java.util.Date endDate;
    private java.util.Date execFrom;
    private java.util.Date execTo;
    /**
     * count and start are Integer rather than int, so they are null until set. Unboxing them
     * before then throws.
     */
    private Integer count;
    private Integer start;
    private String cashType;

    private String sort;

    public TimedEntry2() {
        super();
    }

    @Override
    public String getKind() {
        return "";
    }

    @Override
    public Boolean parse(String response) {
        // Always returns false without looking at the response, so this record can never be filled
        // from a response string.
        return false;
    }

    public void setSeq(final String seq) {
        this.seq = seq;
    }

    /**
     * 属性seq：通番
     *
     * @return
     */
    public String getSeq() {
        return seq;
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

    public void setExecFrom(final java.util.Date value) {
        execFrom = value;
    }

    /**
     * 属性execFrom：実行日時(開始)
     *
     * @return
     */
    public java.util.Date getExecFrom() {
        return execFrom;
    }

    public void setExecTo(final java.util.Date value) {
        execTo = value;
    }

    /**
     * 属性execTo：実行日時(終了)
     *
     * @return
     */
    public java.util.Date getExecTo() {
        return execTo;
    }

    public void setCashType(final String cashType) {
        this.cashType = cashType;
    }

    /**
     * 属性cashType:取引種別
     *
     * @return
     */
    public String getCashType() {
        return cashType;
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

    public void setStart(final Integer value) {
        start = value;
    }

    /**
     * 属性start：開始位置
     *
     * @return
     */
    public Integer getStart() {
        return start;
    }

    public void setSort(final String value) {
        sort = value;
    }

    /**
     * 属性sort：並び順
     *
     * @return
     */
    public String getSort() {
        return sort;
    }

}
