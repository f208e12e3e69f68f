/*
 * One price point of a rate history: a group code, a code, a 17-digit time and a price parsed as
 * double.
 */
package jp.co.meltalio.penguin8.model;

import com.soldarix.lib.date.DateUtils;

import java.util.Date;

public class RateHistoryEntry {
	
	public String group;
	public String name = "";
	public String code;
	public Date time;
	public double price;
	public RateHistoryEntry(String group, String code, String dateStr,
			String priceStr) {
		super();
		this.group = group;
		this.code = code;
		this.time = DateUtils.parseDate(dateStr,"yyyyMMddHHmmssSSS");
		this.price = Double.parseDouble(priceStr);
		// name always starts as the literal "", so this reference test holds and name becomes
		// code.
		if ( this.name == "")
		{
			this.name = this.code;
		}
	}

}
