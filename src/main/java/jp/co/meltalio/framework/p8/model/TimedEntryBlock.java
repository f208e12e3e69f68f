/*
 * Reads a paged response into page, page count and a list of timed entries. Once super.parse
 * accepts the whole response and its first part is empty, blocks 1 to 3 hold page, page count and
 * entry count. Each block from index 4 is one entry line for TimedEntry.parse.
 */
package jp.co.meltalio.framework.p8.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import jp.co.meltalio.framework.p8.callback.StringCipher;

/**
 * タイムド・エントリー・ブロック.
 */
public class TimedEntryBlock extends TwoPartRecord {
    private static final long serialVersionUID = 1L;

    private List<TimedEntry> entries = new ArrayList<>();
    /**
     * Page and page count stay -1 until a body is parsed.
     */
    private Integer page = -1;
    private Integer pageCount = -1;

    public Integer getPage()
    {
        return this.page;
    }

    public void setPage(Integer page)
    {
        this.page = page;
    }

    public void setEntries(List<TimedEntry> entries)
    {
        this.entries = entries;
    }

    public Integer getPageCount()
    {
        return this.pageCount;
    }

    public void setPageCount(Integer pageCount)
    {
        this.pageCount = pageCount;
    }

    public List<TimedEntry> getEntries()
    {
        return this.entries;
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

            if (blocks.length >= 4)
            {
                setPage(Integer.parseInt(blocks[1]));
                setPageCount(Integer.parseInt(blocks[2]));
                int limit = Integer.parseInt(blocks[3]);
                // ヘッダー部が4ブロック
                int offset = 4;
                int counter = 0;
                while (counter < limit)
                {
                    TimedEntry entry = new TimedEntry();
                    // A count larger than the blocks present throws
                    // ArrayIndexOutOfBoundsException, which the catch prints before returning
                    // false; with a count of 2, blocks 4 and 5 are read.
                    String value = blocks[offset];
                    offset++;

                    // Entries added before a failing one remain in the list.
                    if (!entry.parse(value)) return false;
                    entries.add(entry);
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
