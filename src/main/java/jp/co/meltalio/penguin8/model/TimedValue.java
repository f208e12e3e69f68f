/*
 * Parses one comma-separated chart point into a timestamp, a Date and a float value.
 */
package jp.co.meltalio.penguin8.model;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimedValue {

    /**
     * Expects "timestamp,yyyyMMddHHmmssSSS,value"; a bad date or a bad number throws.
     */
    public TimedValue (String str) {
        // Fewer than three fields throws ArrayIndexOutOfBoundsException; extra fields are ignored.
        String[] fields =str.split(",");
        

        timestamp = Long.parseLong(fields[0]);
        // A new formatter is built for each point and reads the time in the default time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        try {
            time = dateFormat.parse(fields[1]);
        } catch (ParseException e) {
            throw new IllegalArgumentException("Invalid time field: " + fields[1], e);
        }
        value = Float.parseFloat(fields[2]);
    }
    
    
    
    
    public long timestamp;
    public Date time;
    public float value;
}
