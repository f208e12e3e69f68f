/*
 * Reads a response holding a total, an item count and that many TimeRecord items, on top of the
 * code and message that TwoPartRecord.parse stores. parse fills the list in place and returns
 * false on the first item it cannot read.
 */
package jp.co.meltalio.framework.p8.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import jp.co.meltalio.framework.p8.callback.StringCipher;

/**
 * レコード・クラス。
 * <ul>
 *     <li>code</li>
 *     <li>message</li>
 *     <li>count</li>
 *     <li>件数</li>
 *     <li>item(0...)</li>
 * </ul>
 */
public class ItemListRecord extends TwoPartRecord {

    private static final long serialVersionUID = 1L;

    /**
     * Stays -1 until a parse reads a value, so -1 means no total has been read yet.
     */
    private Integer count = -1;

    private List<TimeRecord> items;

    public ItemListRecord() {
        super();

        items = new ArrayList<>();
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer value) {
        count = value;
    }

    public void setItems(List<TimeRecord> items) {
        this.items = items;
    }

    public List<TimeRecord> getItems() {
        return items;
    }

    @Override
    public Boolean parse(String response) {
        Boolean ret = false;
        try {
            StringCipher data = new StringCipher();
            String[] tmp = data.parseResponse(response);
            ret = super.parse(response);
            // Only an empty first part goes on to read the body. A non-empty one returns true with
            // the count still -1 and the list empty.
            if (ret && TextUtils.isEmpty(getFirstPart())) {
                ret = false;
                // More than two sections are needed, because both the second and the third section
                // are read here.
                if (tmp.length > 2) {
                    // The second section is stored as the total, and the third section is the
                    // number of items that follow. For sections [x, "10", "2", a, b], the total is
                    // 10 and two items are read.
                    setCount(Integer.parseInt(tmp[1]));
                    int itemNo = 2;
                    int itemCount = Integer.parseInt(tmp[itemNo++]);
                    // Set before the loop, so an item count of zero returns true with an empty
                    // list.
                    ret = true;
                    for (int i = 0; i < itemCount; ++i) {
                        if (tmp.length > itemNo) {
                            TimeRecord item = new TimeRecord();
                            if (item.parse(tmp[itemNo++]))
                                items.add(item);
                            else {
                                // Items added before the failure stay in the list, and break
                                // leaves the loop with false.
                                ret = false;
                                break;
                            }
                        }
                        else {
                            ret = false;
                            break;
                        }
                    }
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
            ret = false;
        }
        return ret;
    }

}
