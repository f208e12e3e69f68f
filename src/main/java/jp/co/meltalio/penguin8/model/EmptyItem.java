/*
 * Adds nothing to SimpleRecord but a fixed serialVersionUID of 1.
 */
package jp.co.meltalio.penguin8.model;

import jp.co.meltalio.framework.p8.model.SimpleRecord;

public class EmptyItem extends SimpleRecord {
	private static final long serialVersionUID = 1L;
}
