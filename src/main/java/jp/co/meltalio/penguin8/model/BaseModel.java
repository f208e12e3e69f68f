/*
 * SimpleRecord subclass that adds no fields or behaviour of its own.
 */
package jp.co.meltalio.penguin8.model;

import jp.co.meltalio.framework.p8.model.SimpleRecord;

public class BaseModel extends SimpleRecord {

}
