/*
 * Holds two names and a list of TimedEntry entries. CompositeRecord sets the names from its
 * list-head section and adds each parsed entry to the list returned by getEntries.
 */
package jp.co.meltalio.framework.p8.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ListGroup implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<TimedEntry> entries;

    private String nameA;

    public String getNameA() {
        return nameA;
    }

    // 項目A
    public void setNameA(String nameA) {
        this.nameA = nameA;
    }

    public void setEntries(List<TimedEntry> entries) {
        this.entries = entries;
    }

    private String nameB;

    // 項目B
    public void setNameB(String nameB) {
        this.nameB = nameB;
    }

    public String getNameB() {
        return nameB;
    }

    public List<TimedEntry> getEntries() {
        return entries;
    }

    /**
     * Names start empty, and the list is created here so entries can be added through getEntries
     * without a null check.
     */
    public ListGroup() {
        super();

        nameA = "";
        nameB = "";
        entries = new ArrayList<>();
    }

}
