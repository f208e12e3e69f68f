/*
 * Turns one comma-separated line of three numbers and two timestamps into fields. CompositeRecord
 * parses its header section through this class and keeps the record only when parse returns true.
 */
package jp.co.meltalio.framework.p8.model;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * レコード・クラス。
 * <ul>
 *     <li>番号B</li>
 *     <li>番号A</li>
 *     <li>日時A</li>
 *     <li>番号C</li>
 *     <li>日時B</li>
 * </ul>
 */
public class TimedRecord2 extends BaseRecord {

    private static final long serialVersionUID = 1L;

    private Integer numberA;

    public void setNumberC(Integer numberC) {
        this.numberC = numberC;
    }

    private Integer numberB;

    public void setNumberA(Integer numberA) {
        this.numberA = numberA;
    }

    public Integer getNumberA() {
        return numberA;
    }

    private Date dateB;

    private Date dateA;

    public void setDateA(Date dateA) {
        this.dateA = dateA;
    }

    // 日時B
    public void setDateB(Date dateB) {
        this.dateB = dateB;
    }

    public Date getDateA() {
        return dateA;
    }

    public Date getDateB() {
        return dateB;
    }

    private Integer numberC;

    public void setNumberB(Integer numberB) {
        this.numberB = numberB;
    }

    // 番号B
    public Integer getNumberB() {
        return numberB;
    }

    // 番号C
    public Integer getNumberC() {
        return numberC;
    }

    /**
     * Numbers start at -1 and dates at creation time, so a record whose parse failed early still
     * has non-null values.
     */
    public TimedRecord2() {
        super();

        this.numberA = -1;
        this.numberB = -1;
        this.numberC = -1;

        this.dateA = new Date();
        this.dateB = new Date();
    }

    @Override
    public String getKind() {

        return "";
    }

    @Override
    public Boolean parse(String response) {
        Boolean ret = false;
        try {
            // The limit of -1 keeps trailing empty fields. An empty fifth field is still counted,
            // and it then fails as a date.
            String[] tmp = response.split(",", -1);
            // Five or more fields are needed. Anything after the fifth is ignored.
            if (tmp.length >= 5) {
                int pos = 0;
                // The first field goes to numberB and the second to numberA, so the line order is
                // B, A, date A, C, date B.
                setNumberB(Integer.parseInt(tmp[pos++]));
                setNumberA(Integer.parseInt(tmp[pos++]));
                final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS",
                        Locale.US);
                setDateA(sdf.parse(tmp[pos++]));
                setNumberC(Integer.parseInt(tmp[pos++]));
                // A failure partway through leaves the earlier fields set. For example, a bad
                // fourth field returns false with numberB, numberA and dateA already replaced.
                setDateB(sdf.parse(tmp[pos++]));
                ret = true;
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return ret;
    }

}
