/*
 * Collects timed price points from chart responses and tracks their high, low and latest
 * timestamp. parse reads an open flag from part 1, then adds points from the last part back to
 * part 3; once lastTimestamp is set, it skips points that are not newer. parseRange instead
 * searches for rangeCode and reads a counted run of points after it. It also parses the same
 * string as a HistoryResponse into stats. Both methods share points, highValue, lowValue and
 * lastTimestamp, so the order of calls changes the results.
 */
package jp.co.meltalio.penguin8.model;

import android.text.TextUtils;

import java.util.ArrayList;

import jp.co.meltalio.framework.p8.callback.StringCipher;
import jp.co.meltalio.framework.p8.model.TwoPartRecord;

/**
 * Collects TimedValue points and tracks their high and low; parse and parseRange both append to
 * the same points list.
 */
public class PriceHistory extends TwoPartRecord {

    public String periodStart;
	public String periodEnd;
	public String periodLabel;
	
	/**
	 * Zero means parse has not yet stored a timestamp; at zero, parse adds every point without a
	 * timestamp check.
	 */
	public long lastTimestamp;
	private int pointIndex;
	private HistoryResponse stats;

    public int getPointIndex() {
        return pointIndex;
    }

    /**
     * Holds the result of stats.parse from the latest parseRange call, and is false before
     * parseRange runs.
     */
    private Boolean loaded = false;
    
    /**
     * Starts at 0 and only rises, so a run of all negative values leaves it at 0.
     */
    public float highValue = 0;
	/**
	 * Zero doubles as "not yet set", so the next point's value replaces it. For example, values 5,
	 * 3, 7 give low 3 and high 7.
	 */
	public float lowValue = 0;
	/**
	 * Set this before calling parseRange. The empty default matches only an empty part.
	 */
	public String rangeCode = "";
	public String rangeLabel = "";
	public boolean hasData = true;
	public boolean isLoaded = false;
	public boolean isOpen = false;
	public Boolean parseRange(String str) {
	    
	    // stats is replaced on every call, and its result is kept in loaded even if the rest of
	    // this method fails.
	    stats = new HistoryResponse();

	    loaded = stats.parse(str);
	    
	    String[] parts = null;
        try {
            parts = new StringCipher().parseResponse(str);
            if (!super.parse(str)) {
                return false;
            }  else if (TextUtils.isEmpty(getFirstPart())) {
                
                if (parts.length >= 3) {
                    long newLastTS = lastTimestamp;
                    
                    int entryStart = 0;
                    // the range code is searched from the fourth part on
                    int startIndex = 3;
                    while(startIndex < parts.length
                            && !parts[startIndex].equals(rangeCode)) {
                        startIndex ++;
                    }
                    
                    int entryCount = 0;
                    
                    // When rangeCode is not found, entryCount stays 0, no points are added, and
                    // the method still returns true.
                    if (startIndex < parts.length) {
                        // If rangeCode is the last part, this index is out of range and the catch
                        // returns false.
                        entryCount = Integer.parseInt(parts[startIndex + 1]);
                        entryStart = startIndex + 2;
                    } else { /** パースエラー */
                    }
                    
                    // For example, rangeCode at part 5 with a count of 3 reads parts 7, 8 and 9.
                    for(int i = entryStart; i < (entryStart + entryCount); i++) {
                        TimedValue e = new TimedValue(parts[i]);
                        
                        // The first point of the run sets lastTimestamp. Unlike parse, no point
                        // here is skipped for being older.
                        if (i == entryStart) {
                            newLastTS = e.timestamp;
                        }
                        
                        points.add(e);
                        
                        if (lowValue == 0 ) {
                            lowValue = e.value;
                        }
                        
                        if (e.value > highValue) {
                            highValue = e.value;
                        }
                        if (e.value < lowValue) {
                            lowValue = e.value;
                        }
                    }
                    
                    lastTimestamp = newLastTS;
                    
                    return true;
                }
            } else {
                return true;
            }
        } catch (Exception e) {
            // The exception is swallowed without printing, unlike in parse.
            return false;
        }

        // Reached when fewer than three parts arrive.
        return false;
	}
	
/**
 * Never cleared here, so points from every parse and parseRange call accumulate.
 */
private ArrayList<TimedValue> points = new ArrayList<TimedValue>();

public ArrayList<TimedValue> getPoints() {
    return points;
}
    public HistoryResponse getStats() {
        return stats;
    }
    public Boolean getLoaded() {
        return loaded;
    }
	
    @Override
    public Boolean parse(String resp) {
        
        
        
        String[] parts = null;
        try {
            parts = new StringCipher().parseResponse(resp);
            if (!super.parse(resp)) {
                return false;
            }  else if (TextUtils.isEmpty(getFirstPart())) {
                
                if (parts.length >= 3) {                    
                    String entryStr = parts[1];
                    String[] fields = entryStr.split(",");
                    
                    // Only "1", in any case, sets isOpen; any other value clears it. A header with
                    // fewer than three fields throws, and parse returns false.
                    String openFlag = fields[2];
                    if (openFlag.equalsIgnoreCase("1")) {
                        isOpen = true;
                    } else {
                        isOpen = false;
                    }

                    // lastTimestamp ends as the last part's timestamp when that part is added, and
                    // unchanged otherwise.
                    long newLastTS = lastTimestamp;
                    
                    
                    // Walks from the last part back to part 3, so points gain new entries in that
                    // reversed order.
                    for(int i = parts.length -1; i >= 3; i--) {
                        TimedValue e = new TimedValue(parts[i]);

                        // lastTimestamp is only updated after the loop, so on a first load this
                        // branch runs for every point and the next branch for none.
                        if (lastTimestamp == 0) {
                            points.add(e);

                            if (lowValue == 0 ) {
                                lowValue = e.value;
                            }
                            if (e.value > highValue) {
                                highValue = e.value;
                            }
                            if (e.value < lowValue) {
                                lowValue = e.value;
                            }
                            
                            if (i == parts.length -1) {
                                newLastTS = e.timestamp;
                            }
                        }
                        
                        // On later loads, only points newer than the timestamp held before this
                        // call are added. For example, with lastTimestamp 100, points at 90 and
                        // 100 are skipped and 110 is added.
                        if (lastTimestamp != 0
                                && e.timestamp > lastTimestamp) {
                            
                            
                            if (i == parts.length -1) {
                                newLastTS = e.timestamp;
                            }
                            points.add(e);
                            
                            if (lowValue == 0 ) {
                                lowValue = e.value;
                            }
                            if (e.value > highValue) {
                                highValue = e.value;
                            }
                            if (e.value < lowValue) {
                                lowValue = e.value;
                            }
                        }
                    }
                    
                    lastTimestamp = newLastTS;
                    
                    return true;
                }
            } else {
                return true;
            }
        } catch (Exception e) {
            // Any parse failure, such as a bad TimedValue, is printed and returns false; points
            // added before it remain.
            e.printStackTrace();
        }

        return false;
    }
	
}
