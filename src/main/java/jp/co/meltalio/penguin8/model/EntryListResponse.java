/*
 * Parses a list response into TripleEntry objects. The base TwoPartRecord parse must succeed and
 * leave an empty first part. Part 1 then gives entryCount, and each part from index 3 to the end
 * is split on commas into a three-value entry.
 */
package jp.co.meltalio.penguin8.model;

import android.text.TextUtils;

import java.util.ArrayList;

import jp.co.meltalio.framework.p8.callback.StringCipher;
import jp.co.meltalio.framework.p8.model.TwoPartRecord;

public class EntryListResponse extends TwoPartRecord {

    public int entryCount = 0;
    public ArrayList<TripleEntry> entries = new ArrayList<>();

    @Override
    public Boolean parse(String resp) {
        Boolean bv = null;

        String[] parts = new StringCipher().parseResponse(resp);

        if (!super.parse(resp)) {
            bv = false;
        } else if (TextUtils.isEmpty(getFirstPart())) {
            
            if (parts.length >= 3) {
                this.entryCount = Integer.parseInt(parts[1]);
                
                // Walks from the last part back to index 3, so entries holds the final part first.
                // Part 2 is never read, and the loop bound comes from parts.length, not
                // entryCount.
                for(int i = parts.length -1; i >= 3; i--) {
                    String entry = parts[i];
                    
                    String[] fields = entry.split(",");

                    // A part with fewer than three comma fields throws here, and nothing in parse
                    // catches it.
                    TripleEntry ca = new TripleEntry(fields[0], fields[1], fields[2]);
                    
                    entries.add(ca);
                    
                }
                
                
            }
            
            
            
            // Also returns true when fewer than three parts arrive, leaving entries empty.
            bv= true;
            
        } else {
            bv= true;
        }
        
        return bv;
    }

}
