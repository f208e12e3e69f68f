/*
 * Reads a block response into a name, a level and a list of info records. StringCipher first turns
 * the response into blocks, then super.parse must accept the whole response, and only an empty
 * first part lets the body be read. Block 1 is "name,level", block 2 the record count, and each
 * following block goes to InfoRecord.parseItem.
 */
package jp.co.meltalio.framework.p8.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import jp.co.meltalio.framework.p8.callback.StringCipher;

/**
 * インフォ・ブロック.
 */
public class InfoBlock extends TwoPartRecord {
    private static final long serialVersionUID = 1L;

    private String name = "";
    private Integer level = -1;
    private List<InfoRecord> items = new ArrayList<>();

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

    public void setItems(List<InfoRecord> items)
    {
        this.items = items;
    }

    public Integer getLevel()
    {
        return this.level;
    }

    public List<InfoRecord> getItems()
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

            // A non-empty first part ends parsing as a success, with name, level and items left
            // unchanged.
            if (!TextUtils.isEmpty(getFirstPart())) return true;

            if (blocks.length >= 3)
            {
                // The -1 limit keeps empty tokens, so "x," gives two tokens and then
                // Integer.parseInt("") throws, which the catch turns into false.
                String[] tokens = blocks[1].split(",", -1);
                if (tokens.length < 2) return false;

                setName(tokens[0]);
                setLevel(Integer.parseInt(tokens[1]));
                int limit = Integer.parseInt(blocks[2]);
                int offset = 3;
                int counter = 0;
                while (counter < limit)
                {
                    // With a count of 3, blocks 3, 4 and 5 are read; too few blocks returns false,
                    // keeping the records already added.
                    if (blocks.length <= offset) return false;

                    InfoRecord item = new InfoRecord();
                    String value = blocks[offset];
                    offset++;

                    if (!item.parseItem(value)) return false;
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
