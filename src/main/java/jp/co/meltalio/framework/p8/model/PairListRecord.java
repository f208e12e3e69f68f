/*
 * Reads a response holding a count and that many PairRecord sections, on top of the code and
 * message that TwoPartRecord.parse stores. Pairs are added to the list in place, and the first
 * pair that fails ends the parse with false.
 */
package jp.co.meltalio.framework.p8.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import jp.co.meltalio.framework.p8.callback.StringCipher;

public class PairListRecord extends TwoPartRecord {

    private static final long serialVersionUID = 1L;

    private List<PairRecord> pairs;

    public List<PairRecord> getPairs() {
        return pairs;
    }

    public void setPairs(List<PairRecord> value) {
        pairs = value;
    }

    public PairListRecord() {
        super();

        pairs = new ArrayList<>();

    }

    @Override
    public Boolean parse(String response) {
        Boolean ret = false;
        try {
            StringCipher data = new StringCipher();
            String[] tmp = data.parseResponse(response);
            ret = super.parse(response);
            // A non-empty first part returns true with no pairs read.
            if (ret && TextUtils.isEmpty(getFirstPart())) {
                ret = false;
                // A second section must exist, since the count is read from it.
                if (tmp.length > 1) {
                    int itemNo = 1;
                    int itemCount = Integer.parseInt(tmp[itemNo++]);
                    // Set before the loop, so a count of zero or below returns true with an empty
                    // list.
                    ret = true;
                    for (int i = 0; i < itemCount; ++i) {
                        // With a count of 2 and only one section after it, one pair is added and
                        // then the loop breaks with false. That pair stays in the list.
                        if (tmp.length > itemNo) {
                            PairRecord item = new PairRecord();
                            if (item.parse(tmp[itemNo++]))
                                pairs.add(item);
                            else {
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
