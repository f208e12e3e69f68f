/*
 * Record of six history values fixed at construction, with a check for whether any of them is
 * missing.
 */
package jp.co.meltalio.penguin8.model;

import java.util.Date;

import jp.co.meltalio.framework.p8.model.SimpleRecord;

public class HistoryEntry extends SimpleRecord {

	private static final long serialVersionUID = 1L;
	
	private final String entryId;
	private final String entryType;
	private final String entryCode;
	private final String entryName;
	private final Date entryDate;
	private final String entryNote;
	
	public String getEntryId() {
		return entryId;
	}
	public String getEntryType() {
		return entryType;
	}
	public String getEntryCode() {
		return entryCode;
	}
	public String getEntryName() {
		return entryName;
	}
	public Date getEntryDate() {
		return entryDate;
	}
	public String getEntryNote() {
		return entryNote;
	}
	
	/**
	 * True when any of the six values is null. An empty string still counts as present.
	 */
	public boolean isIncomplete() {
		return entryId == null || entryType == null || entryCode == null || entryName == null || entryDate == null || entryNote == null;
	}
	
	/**
	 * Stores each argument as given, with no checks, so an incomplete entry can be built and
	 * callers detect it with isIncomplete.
	 */
	public HistoryEntry(
			String entryId,
			String entryType,
			String entryCode,
			String entryName,
			Date entryDate,
			String entryNote
	) {
		
		this.entryId = entryId;
		this.entryType = entryType;
		this.entryCode = entryCode;
		this.entryName = entryName;
		this.entryDate = entryDate;
		this.entryNote= entryNote;
	}
}
