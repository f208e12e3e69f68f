package jp.co.meltalio.framework.p8.model;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * レコード・クラス。
 * <ul>
 *     <li>項目B, 項目C, 経路テキスト, 項目E, 項目F, 項目G</li>
 *     <li>日時A, 項目I, 項目J, 日時B, 項目L, 項目M</li>
 * </ul>
 */
public class RouteRecord extends BaseRecord {

    private static final long serialVersionUID = 1L;

    public RouteRecord() {
        super();

        fieldG = "";
        fieldB = "";
        fieldC = "";
        fieldE = "";
        fieldF = "";
        fieldI = "";
        fieldJ = "";
        fieldL = "";
        fieldM = "";
        dateA = new Date();
        dateB = new Date();
    }

    public String getFieldB() {
        return fieldB;
    }

    // 経路テキストから各項目を取り出す
    public void setRouteText(final String value) {
        // routeText is stored even when it is empty or does not match the pattern.
        routeText = value;
        if (!TextUtils.isEmpty(value)) {
            // For example, "ABC/DEF some text 12.5 10:00 - 12:30" gives airportA "ABC/DEF",
            // airportB "some text", distance "12.5" and times "10:00 - 12:30". The middle group is
            // greedy, so it takes as much as it can while the number and time range still match
            // after it.
            Pattern r = Pattern.compile("([A-Z]{3}\\/[A-Z]{3}) (.*) (\\d+\\.\\d+) (\\d+:\\d+ - \\d+:\\d+)");
            Matcher m = r.matcher(value);
            // The match may start anywhere in the text. Without a match, the airport, distance and
            // times fields keep their earlier values, which start as null.
            if (m.find()) {
                setAirportA(m.group(1));
                setAirportB(m.group(2));
                setDistance(m.group(3));
                setTimes(m.group(4));
            }
        }
    }

    public void setDateA(Date dateA) {
        this.dateA = dateA;
    }

    // データフィールド項目C
    public String getFieldC() {
        return fieldC;
    }

    // データフィールド項目B
    public void setFieldB(String fieldB) {
        this.fieldB = fieldB;
    }

    public void setDateB(Date dateB) {
        this.dateB = dateB;
    }

    public String getRouteText() {
        return routeText;
    }

    public void setFieldC(String fieldC) {
        this.fieldC = fieldC;
    }

    public String getFieldE() {
        return fieldE;
    }

    public void setFieldE(String fieldE) {
        this.fieldE = fieldE;
    }

    /**
     * Needs twelve or more comma fields in the order fieldB, fieldC, route text, fieldE, fieldF,
     * fieldG, dateA, fieldI, fieldJ, dateB, fieldL, fieldM. Extras are ignored.
     */
    @Override
    public Boolean parse(String response) {
        Boolean ret = false;
        // The split runs outside the try, so a null response throws out of this method instead of
        // returning false.
        String[] tmp = response.split(",", -1);
        try {
            if (tmp.length > 11) {
                int pos = 0;
                setFieldB(tmp[pos++]);
                setFieldC(tmp[pos++]);
                // Setting the route text here also fills the airport, distance and times fields
                // when the pattern matches.
                setRouteText(tmp[pos++]);
                setFieldE(tmp[pos++]);
                setFieldF(tmp[pos++]);
                setFieldG(tmp[pos++]);
                final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS",
                        Locale.US);
                // A bad dateA returns false with the first six fields, and any values taken from
                // the route text, already set.
                setDateA(sdf.parse(tmp[pos++]));
                setFieldI(tmp[pos++]);
                setFieldJ(tmp[pos++]);
                setDateB(sdf.parse(tmp[pos++]));
                setFieldL(tmp[pos++]);
                setFieldM(tmp[pos++]);
                ret = true;
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return ret;
    }

    private String fieldF = "";

    private Date dateA = new Date();

    // データフィールド項目F
    public String getFieldF() {
        return fieldF;
    }

    @Override
    public String getKind() {

        return "";
    }

    public void setFieldF(String fieldF) {
        this.fieldF = fieldF;
    }

    private String fieldI = "";

    private String fieldJ = "";

    private Date dateB = new Date();

    private String fieldG = "";

    private String fieldM = "";

    private String fieldB = "";

    private String routeText = "";

    public String getFieldG() {
        return fieldG;
    }

    public void setFieldG(String fieldG) {
        this.fieldG = fieldG;
    }

    public Date getDateA() {
        return dateA;
    }

    public void setFieldL(String fieldL) {
        this.fieldL = fieldL;
    }

    public Date getDateB() {
        return dateB;
    }

    private String fieldC = "";

    private String fieldL = "";

    private String fieldE = "";

    public void setFieldI(String fieldI) {
        this.fieldI = fieldI;
    }

    // 項目Lを返す
    public String getFieldJ() {
        return fieldL;
    }

    public void setFieldJ(String fieldJ) {
        this.fieldJ = fieldJ;
    }

    public String getFieldI() {
        return fieldI;
    }

    public void setFieldM(String fieldM) {
        this.fieldM = fieldM;
    }

    // 項目Jを返す
    public String getFieldL() {
        return fieldJ;
    }

    private String airportA;

    public void setAirportA(String airportA) {
        this.airportA = airportA;
    }

    // データフィールド項目M
    public String getFieldM() {
        return fieldM;
    }

    private String airportB;

    public void setAirportB(String airportB) {
        this.airportB = airportB;
    }

    public String getAirportA() {
        return airportA;
    }

    private String distance;

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getAirportB() {
        return airportB;
    }

    private String times;

    public void setTimes(String times) {
        this.times = times;
    }

    public String getDistance() {
        return distance;
    }

    public String getTimes() {
        return times;
    }

}
