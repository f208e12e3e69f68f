/*
 * Maps validation messages from a name-value list response onto per-field message strings. parse
 * runs the base parse, copies its items into messageList, and then takes each known code out of
 * that copy. Entries for unknown codes stay in messageList unread. A field whose code is absent
 * gets an empty string.
 */
package jp.co.meltalio.penguin8.model;

import com.hirose.financial.R;

import java.util.ArrayList;
import java.util.Iterator;

import jp.co.meltalio.framework.p8.model.NameValueListRecord;
import jp.co.meltalio.framework.p8.model.NameValueRecord;

public class TradeValidation extends NameValueListRecord { 

	private static final long serialVersionUID = 1L;
	
	private String accountCodeMsg;
	private String bankCodeMsg;
	private String branchCodeMsg;
	private String amountMsg;

	private String dateMsg;
	private String timeMsg;
	private String nameMsg;
	private String kanaMsg;
	
	private String phoneMsg;
	private String emailMsg;
	private String memoMsg;
	
	/**
	 * A separate list built from getItems, so removing matches from it leaves the base record's
	 * own item list unchanged.
	 */
	private ArrayList<NameValueRecord> messageList;

	// Removes the first entry with the given code and returns its value, or "" if none matches
	private String takeMessageByCode(String code) {
		
		String msg = "";
		// With duplicate codes, only the first match is taken; the later ones stay in messageList.
		Iterator<NameValueRecord> i = messageList.iterator();
		while (i.hasNext()) {
			NameValueRecord nv = i.next();
			if (nv.getName().equals(code)) {
				// The loop breaks right after this removal, so the iterator is never advanced over
				// the changed list.
				messageList.remove(nv);
				msg = nv.getValue();
				break;
			}
		}
		
		return msg;		
		
	}

	public String getAccountCodeMsg() {
		return accountCodeMsg;
	}

	public String getBankCodeMsg() {
		return bankCodeMsg;
	}

	public String getBranchCodeMsg() {
		return branchCodeMsg;
	}


	
	@Override
	public Boolean parse(String resp) {
		// The base result is returned as is, and messages are still extracted when it reports
		// failure.
		Boolean bv = super.parse(resp);
		
		messageList = new ArrayList<NameValueRecord>(getItems());
		
		// Each code is looked up once, in this fixed order, and removed once found.
		accountCodeMsg = takeMessageByCode("10000001");
		bankCodeMsg = takeMessageByCode("10000002");
		branchCodeMsg = takeMessageByCode("10000003");
		amountMsg = takeMessageByCode("10000004");

		dateMsg = takeMessageByCode("10000101");
		nameMsg = takeMessageByCode("10000102");
		kanaMsg = takeMessageByCode("10000103");
		timeMsg = takeMessageByCode("10000104");
		
		phoneMsg = takeMessageByCode("10000201");
		emailMsg = takeMessageByCode("10000202");
		memoMsg  = takeMessageByCode("10000203");
		
		
		return bv;
	}


	public String getAmountMsg() {
		return amountMsg;
	}
	public String getDateMsg() {
		return dateMsg;
	}
	public String getTimeMsg() {
		return timeMsg;
	}
	public String getNameMsg() {
		return nameMsg;
	}
	public String getKanaMsg() {
		return kanaMsg;
	}
	public String getPhoneMsg() {
		return phoneMsg;
	}

	public String getEmailMsg() {
		return emailMsg;
	}

	public String getMemoMsg() {
		return memoMsg;
	}

	/**
	 * Resource ids of trade validation strings, held in public static fields that can be
	 * reassigned.
	 */
	static public int msgValidate2Id = R.string.msg_trade_validate_2;
	static public int msgValidate3Id = R.string.msg_trade_validate_3;
	static public int msgValidate4Id = R.string.msg_trade_validate_4;
	
	static public int msgValidate5Id = R.string.msg_trade_validate_5;
	static public int msgValidate6Id = R.string.msg_trade_validate_6;
	static public int msgValidate7Id = R.string.msg_trade_validate_7;
}
