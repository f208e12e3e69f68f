/*
 * Holds one period: name, code, title, note and comment strings with start and end times, filled
 * by parse from one comma-separated line of seven fields. The two times are read with a 17-digit
 * year-to-millisecond pattern in the US locale.
 */
package jp.co.meltalio.framework.p8.model;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 期間レコード.
 *
 *  表記: name,code,startTime,title,note,endTime,comment
 *
 */
public class PeriodRecord extends BaseRecord {
    private static final long serialVersionUID = 1L;

    private String code = "";
    private String comment = "";
    private String note = "";
    /**
     * Both times start as the creation instant, so a record that was never parsed, or that failed
     * before the date fields, still returns a non-null Date.
     */
    private Date endTime = new Date();
    private String name = "";
    private Date startTime = new Date();
    private String title = "";

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public Date getStartTime() {
        return this.startTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return this.title;
    }

    public void setNote(String note) {
        this.note = note;
    }

    @Override
    public Boolean parse(String response)
    {
        Boolean result;
        try
        {
            String[] record = response.split(",", -1);
            // Fields are set in order, so a bad start time leaves name and code updated while the
            // rest keep earlier values, and parse returns false.
            if (record.length >= 7)
            {
                setName(record[0]);
                setCode(record[1]);
                // SimpleDateFormat is lenient by default, so out-of-range digits roll over instead
                // of failing; non-numeric text throws ParseException, which the catch turns into
                // false.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US);
                setStartTime(formatter.parse(record[2]));
                setTitle(record[3]);
                setNote(record[4]);
                setEndTime(formatter.parse(record[5]));
                setComment(record[6]);
                result = true;
            } else
            {
                result = false;
            }
        } catch (Exception ex)
        {
            ex.printStackTrace();
            result = false;
        }
        return result;
    }

    public String getNote() {
        return this.note;
    }

    @Override
    public String getKind()
    {
        return "";
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public Date getEndTime() {
        return this.endTime;
    }

    public String getComment() {
        return this.comment;
    }
}
