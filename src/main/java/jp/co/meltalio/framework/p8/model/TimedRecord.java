/*
 * Holds one timed point: name, timestamp, category, source, owner and comment, read by parse from
 * one comma-separated line of at least six fields. TrackBlock turns each record's timestamp,
 * comment and name into a Reading segment.
 */
package jp.co.meltalio.framework.p8.model;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * タイムド・レコード.
 *
 *  表記: name,timestamp,category,source,owner,comment
 *
 */
public class TimedRecord extends BaseRecord {
    private static final long serialVersionUID = 1L;

    private String comment = "";

    private String source = "";

    private String owner = "";

    private String category = "";

    private String name = "";

    /**
     * Starts as the creation instant, so the timestamp is non-null unless setTimestamp(null) is
     * called.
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

    public String getOwner()
    {
        return owner;
    }

    public void setComment(String comment)
    {
        this.comment = comment;
    }

    public String getComment()
    {
        return comment;
    }

    @Override
    public Boolean parse(String response)
    {
        Boolean result = false;
        String[] record;
        DateFormat df = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US);
        // The loop runs once; each break skips to the return, so result is true only when every
        // step up to the comment completes.
        do
        {
            try
            {
                // Only a null response fails here; the exception is printed and parse returns
                // false.
                record = response.split("[,]", -1);
            } catch (Exception e1)
            {
                e1.printStackTrace();
                break;
            }

            int len = record.length;
            // Six or more tokens are required, and tokens past the sixth are ignored; fewer
            // returns false with nothing set.
            if (len > 5)
            {
                setName(record[0]);

                try
                {
                    // A bad timestamp is printed and returns false with only name changed;
                    // category, source, owner and comment keep their earlier values.
                    this.setTimestamp(df.parse(record[1]));
                } catch (Exception e)
                {
                    e.printStackTrace();
                    break;
                }

                setCategory(record[2]);
                setSource(record[3]);
                setOwner(record[4]);
                setComment(record[5]);
                result = true;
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
