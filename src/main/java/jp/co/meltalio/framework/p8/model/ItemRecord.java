/*
 * Holds one item's title, subtitle, note and url, filled by parse from a single comma-separated
 * line; each field starts as an empty string.
 */
package jp.co.meltalio.framework.p8.model;

/**
 * アイテム・レコード（型）.
 *
 *  表記: title,subtitle,note,url
 *
 */
public class ItemRecord extends BaseRecord {

    private static final long serialVersionUID = 1L;

    private String note = "";

    private String subtitle = "";

    private String title = "";

    private String url = "";

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getNote() {
        return this.note;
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

    @Override
    public Boolean parse(String response)
    {
        // カンマで分離する。
        String[] record = response.split("[,]", -1);
        // The -1 limit keeps trailing empty fields, so "t,,," yields four tokens and is accepted;
        // extra tokens are allowed and ignored. A null response throws here, since nothing catches
        // it.
        if (record.length >= 4) {
            setTitle(record[0]);
            setSubtitle(record[1]);
            setNote(record[2]);
            setUrl(record[3]);
            return true;
        }

        return false;
    }

    @Override
    public String getKind()
    {
        return "";
    }
}
