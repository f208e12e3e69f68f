/*
 * Reads a response into a list of item records. After StringCipher gives the blocks and
 * super.parse accepts the whole response, an empty first part means the body follows. Block 1
 * holds the item count and each later block is one comma-separated item for ItemRecord.parse. The
 * validity flag carries each step's outcome to the single return at the end.
 */
package jp.co.meltalio.framework.p8.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import jp.co.meltalio.framework.p8.callback.StringCipher;

/**
 * アイテム・ブロック.
 */
public class ItemBlock extends TwoPartRecord {
    private static final long serialVersionUID = 1L;

    /**
     * Public and mutable, so callers can reach the list directly as well as through getItems;
     * parse appends to it rather than replacing it.
     */
    public List<ItemRecord> items = new ArrayList<>();

    public List<ItemRecord> getItems()
    {
        return items;
    }

    public void setItems(List<ItemRecord> items)
    {
        this.items = items;
    }

    @Override
    public Boolean parse(String response)
    {
        boolean validity = true;

        try
        {
            StringCipher cp = new StringCipher();
            String[] blocks = cp.parseResponse(response);

            // メインパーサー
            validity = super.parse(response);
            if (!validity) return false;

            validity = TextUtils.isEmpty(getFirstPart());
            if (!validity) return true;

            // 追加のデータ処理
            int counter = 0;
            if (blocks.length > 1)
            {
                String value1 = blocks[1];
                int limit = Integer.parseInt(value1);
                // ヘッダー部が2ブロック
                int offset = 2;
                // A count of 0 skips the loop and returns true with no items; a count larger than
                // the remaining blocks ends with false.
                while (counter < limit)
                {
                    if (blocks.length <= offset)
                    {
                        validity = false;
                        break;
                    }

                    ItemRecord item = new ItemRecord();
                    String value2 = blocks[offset];
                    offset++;

                    validity = item.parse(value2);
                    if (!validity) break;

                    items.add(item);
                    counter++;
                }
            } else
            {
                validity = false;
            }
        } catch (Exception ex)
        {
            ex.printStackTrace();
            validity = false;
        }

        return validity;
    }
}
