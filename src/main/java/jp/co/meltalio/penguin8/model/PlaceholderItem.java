/*
 * Adds nothing to SimpleRecord; it only gives that record a distinct type.
 */
package jp.co.meltalio.penguin8.model;

import jp.co.meltalio.framework.p8.model.SimpleRecord;

public class PlaceholderItem extends SimpleRecord {

}
