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
 *     <li>項目B, 項目C, 経路テキスト, 項目E, pairCode, 項目G</li>
 *     <li>judgmentDate, strikePrice, moneyness, 日時B, judgmentRate, payoutAmount</li>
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
        pairCode = "";
        strikePrice = "";
        moneyness = "";
        judgmentRate = "";
        payoutAmount = "";
        judgmentDate = new Date();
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
            // For example, "ABC/DEF some text 12.5 10:00 - 12:30" gives unit "ABC/DEF",
            // brand "some text", distance "12.5" and time "10:00 - 12:30". The middle group is
            // greedy, so it takes as much as it can while the number and time range still match
            // after it.
            Pattern r = Pattern.compile("([A-Z]{3}\\/[A-Z]{3}) (.*) (\\d+\\.\\d+) (\\d+:\\d+ - \\d+:\\d+)");
            Matcher m = r.matcher(value);
            // The match may start anywhere in the text. Without a match, the unit, brand, distance
            // and time fields keep their earlier values, which start as null.
            if (m.find()) {
                setUnit(m.group(1));
                setBrand(m.group(2));
                setDistance(m.group(3));
                setTime(m.group(4));
            }
        }
    }

    public void setJudgmentDate(Date judgmentDate) {
        this.judgmentDate = judgmentDate;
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
     * Needs twelve or more comma fields in the order fieldB, fieldC, route text, fieldE, pairCode,
     * fieldG, judgmentDate, strikePrice, moneyness, dateB, judgmentRate, payoutAmount. Extras are
     * ignored.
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
                // Setting the route text here also fills the unit, brand, distance and time
                // fields when the pattern matches.
                setRouteText(tmp[pos++]);
                setFieldE(tmp[pos++]);
                setPairCode(tmp[pos++]);
                setFieldG(tmp[pos++]);
                final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS",
                        Locale.US);
                // A bad judgmentDate returns false with the first six fields, and any values taken
                // from the route text, already set.
                setJudgmentDate(sdf.parse(tmp[pos++]));
                setStrikePrice(tmp[pos++]);
                setMoneyness(tmp[pos++]);
                setDateB(sdf.parse(tmp[pos++]));
                setJudgmentRate(tmp[pos++]);
                setPayoutAmount(tmp[pos++]);
                ret = true;
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return ret;
    }

    private String pairCode = "";

    private Date judgmentDate = new Date();

    public String getPairCode() {
        return pairCode;
    }

    @Override
    public String getKind() {

        return "";
    }

    public void setPairCode(String pairCode) {
        this.pairCode = pairCode;
    }

    private String strikePrice = "";

    private String moneyness = "";

    private Date dateB = new Date();

    private String fieldG = "";

    private String payoutAmount = "";

    private String fieldB = "";

    private String routeText = "";

    public String getFieldG() {
        return fieldG;
    }

    public void setFieldG(String fieldG) {
        this.fieldG = fieldG;
    }

    public Date getJudgmentDate() {
        return judgmentDate;
    }

    public void setJudgmentRate(String judgmentRate) {
        this.judgmentRate = judgmentRate;
    }

    public Date getDateB() {
        return dateB;
    }

    private String fieldC = "";

    private String judgmentRate = "";

    private String fieldE = "";

    public void setStrikePrice(String strikePrice) {
        this.strikePrice = strikePrice;
    }

    public String getJudgmentRate() {
        return judgmentRate;
    }

    public void setMoneyness(String moneyness) {
        this.moneyness = moneyness;
    }

    public String getStrikePrice() {
        return strikePrice;
    }

    public void setPayoutAmount(String payoutAmount) {
        this.payoutAmount = payoutAmount;
    }

    public String getMoneyness() {
        return moneyness;
    }

    private String unit;

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getPayoutAmount() {
        return payoutAmount;
    }

    private String brand;

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getUnit() {
        return unit;
    }

    private String distance;

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getBrand() {
        return brand;
    }

    private String time;

    public void setTime(String time) {
        this.time = time;
    }

    public String getDistance() {
        return distance;
    }

    public String getTime() {
        return time;
    }

}
