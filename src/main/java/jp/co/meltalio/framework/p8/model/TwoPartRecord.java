/*
 * Base for records read from a response, keeping its first part (code) and second part (message).
 * parse hands the response to a StringCipher and reads the code and message back from that same
 * instance. Subclasses call this parse first and read their body only when the first part is
 * empty.
 */
package jp.co.meltalio.framework.p8.model;

import jp.co.meltalio.framework.p8.callback.StringCipher;

/**
 * レコード・クラス。
 * <ul>
 *     <li>レスポンスからCodeとMessageをopenした形式</li>
 * </ul>
 */
public class TwoPartRecord extends BaseRecord {

    private static final long serialVersionUID = 1L;

    /**
     * Both parts start empty, so getFirstPart reports empty before any parse. A subclass that
     * checks it for emptiness would take the body path on that default.
     */
    private String firstPart = "";
    private String secondPart = "";

    public TwoPartRecord() {
        super();
    }

    @Override
    public String getKind() {

        return "";
    }

    @Override
    public Boolean parse(String response) {
        Boolean ret = false;
        // A new StringCipher is made on each call. getCode and getMessage are read from the same
        // instance only after parseResponse has run on it.
        StringCipher data = new StringCipher();
        String[] tmp = data.parseResponse(response);
        // Any non-empty section array counts as success, whatever the code and message turn out to
        // be.
        if (tmp.length > 0) {
            setFirstPart(data.getCode());
            setSecondPart(data.getMessage());
            ret = true;
        }
        return ret;
    }

    public void setFirstPart(String part) {
        firstPart = part;
    }

    /**
     * repsonseからopenした第1パート
     *
     * @return
     */
    public String getFirstPart() {
        return firstPart;
    }

    public void setSecondPart(String part) {
        secondPart = part;
    }

    /**
     * repsonseからopenした第2パート
     *
     * @return
     */
    public String getSecondPart() {
        return secondPart;
    }

}
