/*
 * Holds three public strings set by the constructor, plus extra, which the constructor leaves
 * null.
 */
package jp.co.meltalio.penguin8.model;

public class TripleEntry {

    public TripleEntry(String first, String second, String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public String first;
    public String second;
    public String third;
    public String extra;
}
