package jp.co.meltalio.framework.p8.model;

public class PairRecord extends BaseRecord {

    private static final long serialVersionUID = 1L;

    private String code = "";
    private String name = "";
    /**
     * Both numbers are -1 until a parse succeeds. The text fields start empty rather than null.
     */
    private Integer decimals = -1;
    private Integer numberB = -1;

    public String getCode() {
        return code;
    }

    public void setDecimals(Integer value) {
        decimals = value;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setNumberB(Integer value) {
        numberB = value;
    }

    public void setName(String value) {
        this.name = value;
    }

    public Integer getDecimals() {
        return decimals;
    }

    public Integer getNumberB() {
        return numberB;
    }

    public PairRecord() {
        super();
    }

    /**
     * Needs at least four comma-separated fields: code, name, decimals, numberB. Fields after the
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
                setCode(tmp[pos++]);
                setName(tmp[pos++]);
                // If a number fails to parse, code and name are already overwritten and the
                // method returns false.
                setDecimals(Integer.parseInt(tmp[pos++]));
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
