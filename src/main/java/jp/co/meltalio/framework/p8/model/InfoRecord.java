/*
 * Holds one info entry that can be filled in two ways. parseItem reads a single comma-separated
 * line into code, name, title, description, note and url. parse takes a whole response, runs
 * super.parse on it and, when the first part is empty, fills sequence, name, code, route and note
 * from the blocks StringCipher returns. InfoBlock calls parseItem for each entry of its list.
 */
package jp.co.meltalio.framework.p8.model;

import android.text.TextUtils;

import jp.co.meltalio.framework.p8.callback.StringCipher;

/**
 * インフォ・レコード.
 *
 *  表記: code,name,title,description,note,url
 *
 *  As a whole response (parse): sequence, name, code, route and note on lines 1 to 5.
 */
public class InfoRecord extends TwoPartRecord {
    private static final long serialVersionUID = 1L;

    private Integer sequence;
    private String route;

    /**
     * These string fields start empty rather than null, so their getters return "" for anything
     * parseItem or parse did not set.
     */
    private String name = "";
    private String title = "";
    private String description = "";
    private String note = "";
    private String url = "";
    private String code = "";

    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Splits on commas keeping empty fields, so "a,b,,,," gives six tokens and succeeds with empty
     * title, description, note and url. Fewer than six tokens returns false and sets nothing, and
     * extra tokens are ignored. A null item throws inside the try and yields false.
     */
    public Boolean parseItem(String item)
    {
        Boolean result;
        try
        {
            String[] record = item.split(",", -1);
            if (record.length >= 6)
            {
                setCode(record[0]);
                setName(record[1]);
                setTitle(record[2]);
                setDescription(record[3]);
                setNote(record[4]);
                setUrl(record[5]);
                result = true;
            } else
            {
                result = false;
            }
        } catch (Exception ex)
        {
            ex.printStackTrace();
            result = false;
        }
        return result;
    }

    public String getNote() {
        return this.note;
    }

    @Override
    public String getKind()
    {
        return "";
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Integer getSequence() {
        return sequence;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }

    public void setRoute(String value) {
        route = value;
    }

    public String getRoute() {
        return route;
    }

    @Override
    public Boolean parse(String response) {
        try {
            StringCipher cipher = new StringCipher();
            String[] parts = cipher.parseResponse(response);

            if(!super.parse(response)) {
                return false;
            }

            // A non-empty first part is treated as success; name, code and note keep their
            // previous values.
            if(!TextUtils.isEmpty(getFirstPart())) {
                return true;
            }

            // Needs at least 6 parts, read at indexes 1 to 5. sequence and route start null, so
            // they stay null when the first-part exit returns true.
            if(parts.length > 5) {
                // parts[1] must be an integer; a non-numeric value throws, the catch prints it and
                // parse returns false with no field set, since the sequence is written first.
                setSequence(Integer.parseInt(parts[1]));
                setName(parts[2]);
                setCode(parts[3]);
                setRoute(parts[4]);
                setNote(parts[5]);
                return true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return false;
    }
}
