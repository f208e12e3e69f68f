package jp.co.meltalio.framework.p8.model;

public class PairRecord extends BaseRecord {

    private static final long serialVersionUID = 1L;

    private String textA = "";
    private String textB = "";
    /**
     * Both numbers are -1 until a parse succeeds. The text fields start empty rather than null.
     */
    private Integer numberA = -1;
    private Integer numberB = -1;

    public String getTextA() {
        return textA;
    }

    public void setNumberA(Integer value) {
        numberA = value;
    }

    public void setTextA(String textA) {
        this.textA = textA;
    }

    public String getTextB() {
        return textB;
    }

    public void setNumberB(Integer value) {
        numberB = value;
    }

    public void setTextB(String value) {
        this.textB = value;
    }

    public Integer getNumberA() {
        return numberA;
    }

    public Integer getNumberB() {
        return numberB;
    }

    public PairRecord() {
        super();
    }

    /**
     * Needs at least four comma-separated fields: textA, textB, numberA, numberB. Fields after the
     * fourth are ignored.
     */
    @Override
    public Boolean parse(String response) {
        Boolean ret = false;
        try {
            // The -1 limit keeps trailing empty fields, so empty columns at the end still count
            // toward the length check.
            String[] tmp = response.split(",", -1);
            if (tmp.length > 3) {
                int pos = 0;
                setTextA(tmp[pos++]);
                setTextB(tmp[pos++]);
                // If a number fails to parse, textA and textB are already overwritten and the
                // method returns false.
                setNumberA(Integer.parseInt(tmp[pos++]));
                setNumberB(Integer.parseInt(tmp[pos++]));
                ret = true;
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return ret;
    }

    @Override
    public String getKind() {
        return "";
    }

}
