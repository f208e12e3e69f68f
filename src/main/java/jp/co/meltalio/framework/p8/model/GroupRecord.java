/*
 * Holds four name strings and a list of TimedRecord items. CompositeRecord sets the names from its
 * group-head section and adds each parsed item to the list returned by getItems.
 */
package jp.co.meltalio.framework.p8.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GroupRecord implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Callers add to this list in place through getItems. setItems replaces the whole list, and
     * passing null would make later adds throw.
     */
    private List<TimedRecord> items;
    private String nameA;
    private String nameB;
    private String nameC;
    private String nameD;

    public String getNameC() {
        return nameC;
    }

    // 項目C
    public void setNameC(String control) {
        nameC = control;
    }

    public void setItems(List<TimedRecord> items) {
        this.items = items;
    }

    public String getNameD() {
        return nameD;
    }

    // 項目D
    public void setNameD(String nameD) {
        this.nameD = nameD;
    }

    public String getNameB() {
        return nameB;
    }

    // 項目B
    public void setNameB(String nameB) {
        this.nameB = nameB;
    }

    public String getNameA() {
        return nameA;
    }

    // 項目A
    public void setNameA(String nameA) {
        this.nameA = nameA;
    }

    public List<TimedRecord> getItems() {
        return items;
    }

    /**
     * Names start empty rather than null, and the list is created here so items can be added
     * before any setter is called.
     */
    public GroupRecord() {
        super();

        nameA = "";
        nameB = "";
        nameC = "";
        nameD = "";
        items = new ArrayList<>();
    }

}
