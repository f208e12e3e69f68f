/*
 * Turns one comma-separated line into two strings, a timestamp and a note. CompositeRecord calls
 * parse once for each event section it reads. Fields keep their defaults until a parse or setter
 * replaces them.
 */
package jp.co.meltalio.framework.p8.model;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * レコード・クラス。
 * <ul>
 *     <li>項目A</li>
 *     <li>項目B</li>
 *     <li>日時</li>
 *     <li>メモ</li>
 * </ul>
 */
public class EventRecord extends BaseRecord {

    private static final long serialVersionUID = 1L;

    /**
     * Starts as an empty string rather than null, so a record that was never parsed still returns
     * a non-null value.
     */
    private String nameA = "";

    public String getNameA() {
        return nameA;
    }

    // 項目A
    public void setNameA(String value) {
        nameA = value;
    }

    private String nameB = "";

    /**
     * Starts at the time the instance was created, until a parse or the setter replaces it.
     */
    private Date eventDate = new Date();

    public void setEventDate(Date value) {
        eventDate = value;
    }

    // 項目B
    public void setNameB(String value) {
        nameB = value;
    }

    public String getNameB() {
        return nameB;
    }

    public Date getEventDate() {
        return eventDate;
    }

    /**
     * 属性note:メモ
     */
    private String note;

    /**
     * Noteのセッタ
     *
     * @param value
     */
    public void setNote(final String value) {
        note = value;
    }

    /**
     * Noteのゲッタ
     *
     * @return
     */
    public String getNote() {
        return note;
    }

    public EventRecord() {
        super();

        note = "";
    }

    @Override
    public String getKind() {

        return "";
    }

    @Override
    public Boolean parse(String response) {
        Boolean ret = false;
        try {
            // The limit of -1 keeps trailing empty fields, so a line ending in a comma still
            // counts that last, empty field. An empty note therefore parses.
            String[] tmp = response.split(",", -1);
            // At least four fields are needed. Anything after the fourth is ignored.
            if (tmp.length > 3) {
                // SimpleDateFormat reads the text in the device's default time zone. A new
                // instance is made on every call.
                final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS",
                        Locale.US);
                int pos = 0;
                setNameA(tmp[pos++]);
                setNameB(tmp[pos++]);
                // A bad timestamp throws after nameA and nameB are already set. The record keeps
                // those and parse returns false.
                setEventDate(sdf.parse(tmp[pos++]));
                setNote(tmp[pos++]);
                ret = true;
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return ret;
    }

}
