/*
 * Holds one timed entry read from a single comma-separated line of thirteen fields. The fields are
 * title, type, code, category, three timestamps (start, end, update), notes, summary, two integers
 * (priority, rank), label and url. The timestamps use a 17-digit year-to-millisecond pattern in
 * the US locale. TimedEntryBlock creates one per body block and stops on the first that fails.
 */
package jp.co.meltalio.framework.p8.model;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 *  タイムド・エントリー.
 */
public class TimedEntry extends BaseRecord {
    private static final long serialVersionUID = 1L;

    private String code = "";
    private String summary = "";
    private String category = "";
    private String notes = "";
    private String title = "";
    private String type = "";

    /**
     * The three times start as the creation instant and the strings as empty, but label, url,
     * priority and rank start null.
     */
    private Date endTime = new Date();
    private Date updateTime = new Date();
    private Date startTime = new Date();
    private String label;

    /**
     * Public, so it can also be written directly, bypassing setUrl.
     */
    public String url;
    private Integer priority;
    private Integer rank;


    public String getTitle() {
        return this.title;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public String getType() {
        return this.type;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public String getCode() {
        return this.code;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public Date getStartTime() {
        return this.startTime;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public Date getEndTime() {
        return this.endTime;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public Date getUpdateTime() {
        return this.updateTime;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getNotes() {
        return this.notes;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSummary() {
        return this.summary;
    }

    public Integer getPriority() {
        return this.priority;
    }

    public Integer getRank() {
        return this.rank;
    }

    public String getLabel() {
        return this.label;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public Boolean parse(String response)
    {
        Boolean result = false;
        // The do/while(false) runs once; break leaves it early so the single return still reports
        // result, which stays false on any exception.
        do
        {
            try
            {
                String[] tokens = response.split("[,]", -1);
                int len = tokens.length;
                // Fewer than thirteen tokens leaves result false without any exception, and extra
                // tokens are ignored.
                if (len >= 13)
                {
                    setTitle(tokens[0]);
                    setType(tokens[1]);
                    setCode(tokens[2]);
                    setCategory(tokens[3]);
                    DateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US);
                    // Setters run in token order, so a bad date or number leaves the earlier
                    // fields updated. For example, a non-numeric priority at token 9 keeps title
                    // through summary set, while priority, rank, label and url keep their earlier
                    // values.
                    setStartTime(formatter.parse(tokens[4]));
                    setEndTime(formatter.parse(tokens[5]));
                    setUpdateTime(formatter.parse(tokens[6]));
                    setNotes(tokens[7]);
                    setSummary(tokens[8]);
                    String value = tokens[9];
                    setPriority(Integer.parseInt(value));
                    value = tokens[10];
                    setRank(Integer.parseInt(value));

                    setLabel(tokens[11]);
                    setUrl(tokens[12]);
                    result = true;
                }
            } catch (Exception ex)
            {
                // The exception is discarded without being printed.
                break;
            }

        } while (false);

        return result;
    }

    @Override
    public String getKind()
    {
        return "";
    }

}
