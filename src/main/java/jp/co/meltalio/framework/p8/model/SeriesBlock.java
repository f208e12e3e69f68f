/*
 * Reads a response into a name, code and level, a list of series records and a parallel list of
 * Reading segments. After super.parse accepts the whole response and its first part is empty,
 * block 1 holds "name,code,level" and block 2 the record count. Each later block is one line for
 * SeriesRecord.parse. Each parsed record also yields a Reading built from its timestamp, comment
 * and name, so items and segments grow together.
 */
package jp.co.meltalio.framework.p8.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import jp.co.meltalio.framework.p8.callback.StringCipher;

/**
 * シリーズ・ブロック.
 */
public class SeriesBlock extends TwoPartRecord {
    private static final long serialVersionUID = 1L;

    /**
     * Null until parse reaches the body, where it is replaced by a new list on each such call;
     * items is not reset and keeps growing across calls.
     */
    private List<Reading> segments;
    private String name = "";
    private String code = "";
    private Integer level = -1;
    private List<SeriesRecord> items;

    public SeriesBlock()
    {
        code = "";
        items = new ArrayList<>();
    }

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

    public void setItems(List<SeriesRecord> items)
    {
        this.items = items;
    }

    public String getCode()
    {
        return this.code;
    }

    public void setCode(String code)
    {
        this.code = code;
    }

    public void setSegments(List<Reading> segments)
    {
        this.segments = segments;
    }

    public Integer getLevel()
    {
        return this.level;
    }

    public List<SeriesRecord> getItems()
    {
        return this.items;
    }

    @Override
    public Boolean parse(String response)
    {
        try
        {
            StringCipher cp = new StringCipher();
            String[] blocks = cp.parseResponse(response);

            if (!super.parse(response)) return false;

            if (!TextUtils.isEmpty(getFirstPart())) return true;

            if (blocks.length >= 3)
            {
                String[] tokens = blocks[1].split(",", -1);
                if (tokens.length < 3) return false;

                setName(tokens[0]);
                setCode(tokens[1]);
                setLevel(Integer.parseInt(tokens[2]));
                int limit = Integer.parseInt(blocks[2]);

                segments = new ArrayList<>();
                int offset = 3;
                int counter = 0;
                while (counter < limit)
                {
                    SeriesRecord item = new SeriesRecord();
                    Reading sgt = new Reading();
                    // A count larger than the blocks present throws ArrayIndexOutOfBoundsException
                    // here, which the catch turns into false.
                    String value = blocks[offset];
                    offset++;

                    if (!item.parse(value)) return false;
                    items.add(item);

                    // 日時・値・名前をセグメントに設定する
                    sgt.setDate(item.getTimestamp());
                    // The comment field must hold a float such as "12.5"; anything else throws
                    // NumberFormatException, caught as false after the item was added to items but
                    // before its segment.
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

    public List<Reading> getSegments()
    {
        return this.segments;
    }
}
