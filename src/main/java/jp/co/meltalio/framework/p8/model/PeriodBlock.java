/*
 * Reads a response into a level and a list of period records. Once super.parse accepts the whole
 * response and its first part is empty, block 1 is the level and block 2 the record count. Each
 * later block is one line for PeriodRecord.parse, and any parse error or missing block makes parse
 * return false.
 */
package jp.co.meltalio.framework.p8.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import jp.co.meltalio.framework.p8.callback.StringCipher;

/**
 * 期間ブロック.
 */
public class PeriodBlock extends TwoPartRecord {
    private static final long serialVersionUID = 1L;

    private Integer level = -1;
    private List<PeriodRecord> items = new ArrayList<>();

    public Integer getLevel()
    {
        return this.level;
    }

    public void setLevel(Integer level)
    {
        this.level = level;
    }

    public void setItems(List<PeriodRecord> items)
    {
        this.items = items;
    }

    public List<PeriodRecord> getItems()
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

            // A non-empty first part returns true at once, so on a fresh block level stays -1 and
            // items stays empty.
            if (!TextUtils.isEmpty(getFirstPart())) return true;

            if (blocks.length >= 3)
            {
                setLevel(Integer.parseInt(blocks[1]));
                int limit = Integer.parseInt(blocks[2]);
                int offset = 3;
                int counter = 0;
                while (counter < limit)
                {
                    // Records parsed before a shortfall or a bad line remain in items even though
                    // false is returned.
                    if (blocks.length <= offset) return false;

                    PeriodRecord item = new PeriodRecord();
                    String value = blocks[offset];
                    offset++;

                    if (!item.parse(value)) return false;
                    items.add(item);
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
