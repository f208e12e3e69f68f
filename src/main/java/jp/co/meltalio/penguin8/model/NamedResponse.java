/*
 * TwoPartRecord with one public name field and no parsing of its own.
 */
package jp.co.meltalio.penguin8.model;

import jp.co.meltalio.framework.p8.model.TwoPartRecord;

public class NamedResponse extends TwoPartRecord {
	
	public String name;
	
}
