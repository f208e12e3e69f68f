/*
 * Builds an ordered list of request parameters that HttpUtils joins, in insertion order, into a
 * query string or form body of name=value pairs. The add methods return the same list so calls
 * chain; for example, NameValueList.of("page", 2).addParam("q", "x") holds page=2 and then q=x.
 * Duplicate names are kept as separate entries.
 */
package com.soldarix.lib.http;

import java.util.ArrayList;

public class NameValueList extends ArrayList<NameValuePair> {

	// ~ Static variables/initializers
	// ==================================================================================================

	private static final long serialVersionUID = 1L;

	// ~ Static methods
	// ////////////////////////////////////////////////////////////////
	// ==================================================================================================

	public static NameValueList of(String name, int value) {
		return new NameValueList().addParam(name, value);
	}

	public static NameValueList of(String name, String value) {
		return new NameValueList().addParam(name, value);
	}

	// ~ Methods
	// ///////////////////////////////////////////////////////////////////////
	// ==================================================================================================

	public NameValueList addParam(String name, int value) {
		// The int is stored as its decimal text, so 2 becomes "2".
		add(new NameValuePair(name, "" + value));
		return this;
	}

	public NameValueList addParam(String name, String value) {
		add(new NameValuePair(name, value));
		return this;
	}
}
