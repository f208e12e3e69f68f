/*
 * Turns one comma-separated line into an id, a timestamp and four codes. CompositeRecord calls
 * parse once for each section in its second run. Every field starts non-null, so an unparsed
 * record reads as empty codes and the time it was created.
 */
package jp.co.meltalio.framework.p8.model;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * レコード・クラス。
 * <ul>
 *     <li>ID</li>
 *     <li>日時</li>
 *     <li>コードA</li>
 *     <li>コードC</li>
 *     <li>コードB</li>
 *     <li>コードD</li>
 * </ul>
 */
public class StatusEvent extends BaseRecord {

    private static final long serialVersionUID = 1L;

    private String codeA;
    private String codeB;
    private String codeC;
    private String codeD;
    private Date date;
    private String id;

    /**
     * Codes and id start empty and the date starts at creation time, so the getters never return
     * null unless a setter stores it.
     */
    public StatusEvent() {
        super();

        codeA = "";
        codeB = "";
        codeC = "";
        codeD = "";
        date = new Date();
        id = "";
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    // 日付
    public void setDate(Date date) {
        this.date = date;
    }

    public Date getDate() {
        return date;
    }

    // コードA
    public void setCodeA(String codeA) {
        this.codeA = codeA;
    }

    public String getCodeA() {
        return codeA;
    }

    // コードC
    public void setCodeC(String codeC) {
        this.codeC = codeC;
    }

    public String getCodeC() {
        return codeC;
    }

    public void setCodeB(String codeB) {
        this.codeB = codeB;
    }

    // コードB
    public String getCodeB() {
        return codeB;
    }

    @Override
    public String getKind() {

        return "";
    }

    @Override
    public Boolean parse(String response) {
        Boolean ret = false;
        try {
            // The limit of -1 keeps trailing empty fields, so a line ending in a comma still has
            // an empty sixth field for codeD.
            String[] tmp = response.split(",", -1);
            // At least six fields are needed. Anything after the sixth is ignored.
            if (tmp.length > 5) {
                int pos = 0;
                setId(tmp[pos++]);
                final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS",
                        Locale.US);
                // A bad timestamp throws with only the id changed, and parse returns false.
                setDate(sdf.parse(tmp[pos++]));
                setCodeA(tmp[pos++]);
                // The third field goes to codeC before codeB, so the line order is id, date, A, C,
                // B, D rather than alphabetical.
                setCodeC(tmp[pos++]);
                setCodeB(tmp[pos++]);
                setCodeD(tmp[pos++]);
                ret = true;
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return ret;
    }

    public void setCodeD(String codeD) {
        this.codeD = codeD;
    }

    // コードD
    public String getCodeD() {
        return codeD;
    }

}
