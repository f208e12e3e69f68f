/*
 * Holds one series point: name, timestamp, category, source, owner and comment, filled by parse
 * from one comma-separated line of at least six fields. SeriesBlock reads the timestamp, comment
 * and name of each record to build its Reading segments.
 */
package jp.co.meltalio.framework.p8.model;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * シリーズ・レコード.
 *
 *  表記: name,timestamp,category,source,owner,comment
 *
 */
public class SeriesRecord extends BaseRecord {
    private static final long serialVersionUID = 1L;

    private String comment = "";

    private String source = "";

    private String owner = "";

    private String category = "";

    private String name = "";

    /**
     * Starts as the creation instant, so getTimestamp is non-null even if parse never ran or
     * failed at the date.
     */
    private Date timestamp = new Date();

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setTimestamp(Date timestamp)
    {
        this.timestamp = timestamp;
    }

    public Date getTimestamp()
    {
        return timestamp;
    }

    public void setCategory(String category)
    {
        this.category = category;
    }

    public String getCategory()
    {
        return category;
    }

    public void setSource(String source)
    {
        this.source = source;
    }

    public String getSource()
    {
        return source;
    }

    public void setOwner(String owner)
    {
        this.owner = owner;
    }

    @Override
    public Boolean parse(String response)
    {
        Boolean result;
        try
        {
            String[] record = response.split(",", -1);
            // More than five tokens means at least six; a line ending in a comma still has six
            // tokens with an empty comment, and any seventh token onward is ignored.
            if (record.length > 5)
            {
                setName(record[0]);
                // A timestamp that does not parse throws, leaving only name set by this call and
                // making parse return false.
                setTimestamp(new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).parse(record[1]));
                setCategory(record[2]);
                setSource(record[3]);
                setOwner(record[4]);
                setComment(record[5]);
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

    public String getOwner()
    {
        return owner;
    }

    @Override
    public String getKind()
    {
        return "";
    }

    public void setComment(String comment)
    {
        this.comment = comment;
    }

    public String getComment()
    {
        return comment;
    }
}
