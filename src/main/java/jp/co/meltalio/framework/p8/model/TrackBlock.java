/*
 * Reads a track response into header fields, a list of timed records and a parallel list of
 * Reading segments. StringCipher turns the response into blocks and super.parse must accept the
 * whole response; a non-empty first part then ends parsing as success. Otherwise block 1 holds
 * name, code, region, colour, note and level, block 2 the record count, and each later block one
 * line for TimedRecord.parse. Each parsed record adds one item and one Reading built from its
 * timestamp, comment and name.
 */
package jp.co.meltalio.framework.p8.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import jp.co.meltalio.framework.p8.callback.StringCipher;

/**
 * トラック・ブロック.
 */
public class TrackBlock extends TwoPartRecord {
    private static final long serialVersionUID = 1L;

    private String region = "";
    private String name = "";
    private Integer level = -1;
    private String note = "";
    private String code = "";
    private String colour = "";

    private List<TimedRecord> items = new ArrayList<>();
    /**
     * Null until parse reaches the record loop, where a fresh list replaces it; items is appended
     * to instead, so repeated parse calls accumulate items.
     */
    private List<Reading> segments;

    public String getName()
    {
        return this.name;
    }

    public void setLevel(Integer level)
    {
        this.level = level;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setItems(List<TimedRecord> items)
    {
        this.items = items;
    }

    public String getCode()
    {
        return this.code;
    }

    public void setSegments(List<Reading> segments)
    {
        this.segments = segments;
    }

    public void setCode(String code)
    {
        this.code = code;
    }

    public String getRegion()
    {
        return this.region;
    }

    public void setRegion(String region)
    {
        this.region = region;
    }

    public String getColour()
    {
        return this.colour;
    }

    public void setColour(String colour)
    {
        this.colour = colour;
    }

    public String getNote()
    {
        return this.note;
    }

    public void setNote(String note)
    {
        this.note = note;
    }

    public Integer getLevel()
    {
        return this.level;
    }

    public List<TimedRecord> getItems()
    {
        return this.items;
    }

    public List<Reading> getSegments()
    {
        return this.segments;
    }

    @Override
    public Boolean parse(String response)
    {
        try
        {
            StringCipher cp = new StringCipher();
            String[] blocks = cp.parseResponse(response);

            // ヘッダー部
            boolean result = super.parse(response);
            if (!result) return false;

            result = TextUtils.isEmpty(getFirstPart());
            if (!result) return true;

            if (blocks.length >= 3)
            {
                String b2 = blocks[1];
                String[] tokens = b2.split("[,]", -1);
                String value;
                // Needs six tokens: "a,b,c,d,e,3" sets level 3. An empty or non-numeric sixth
                // token throws and is caught as false after the first five fields are set.
                if (tokens.length >= 6)
                {
                    setName(tokens[0]);
                    setCode(tokens[1]);
                    setRegion(tokens[2]);
                    setColour(tokens[3]);
                    setNote(tokens[4]);
                    value = tokens[5];
                    setLevel(Integer.parseInt(value));
                } else
                {
                    return false;
                }

                String b3 = blocks[2];
                value = b3;
                int limit = Integer.parseInt(value);

                segments = new ArrayList<>();
                int counter = 0;
                int offset = 3;
                while (counter < limit)
                {
                    TimedRecord item = new TimedRecord();
                    Reading sgt = new Reading();
                    // The index is not range-checked; a count beyond the blocks present throws
                    // ArrayIndexOutOfBoundsException, caught as false.
                    value = blocks[offset];
                    offset++;

                    result = item.parse(value);
                    if (!result) return false;
                    items.add(item);

                    // 日時・値・名前をセグメントに設定する
                    sgt.setDate(item.getTimestamp());
                    // The comment must parse as a float; otherwise NumberFormatException is caught
                    // as false after the item was added to items but before its segment, so the
                    // two lists can differ in length.
                    sgt.setValue(Float.valueOf(item.getComment()));
                    sgt.setName(item.getName());
                    segments.add(sgt);

                    counter++;
                }

                return true;
            }

        } catch (Exception ex)
        {
            ex.printStackTrace();
        }

        return false;
    }
}
