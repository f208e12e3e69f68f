package jp.co.meltalio.penguin8.model;

import jp.co.meltalio.framework.p8.model.SimpleRecord;

/**
 * Holds a title and a count set only through setters. parse always returns false.
 */
public class SelectableItem extends SimpleRecord {
	private static final long serialVersionUID = 1L;
	private String title;
	private int count;
	
	public void setCount(int count) {
		this.count = count;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getCount() {
		return count;
	}

	@Override
	public Boolean parse(String response) {
		return false;
	}

	@Override
	public String getKind() {
		return "";
	}
}
