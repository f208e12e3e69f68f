/*
 * PairRecord with an extra flagged marker that starts as false.
 */
package jp.co.meltalio.penguin8.model;

import jp.co.meltalio.framework.p8.model.PairRecord;

public class FlaggedItem extends PairRecord {
	
	private static final long serialVersionUID = 1L;
	
	public boolean flagged = false;
}
