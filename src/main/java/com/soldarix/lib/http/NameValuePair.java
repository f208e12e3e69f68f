/*
 * Holds one mutable request parameter as a name string and a value string. Both are set by the
 * constructor and can be changed later through the setters. HttpUtils reads them with getName and
 * getValue and joins them as name=value, so a null name or value shows up as the text null.
 */
package com.soldarix.lib.http;

public class NameValuePair {
	
	// ~ Instance fields
	// ==================================================================================================

	private String name;
	private String value;
	
	// ~ Constructors
	// ////////////////////////////////////////////////////////////////////////////
	// ==================================================================================================

	public NameValuePair(String name, String value) {
		this.name = name;
		this.value = value;
	}
	
	// ~ Methods
	// ///////////////////////////////////////////////////////////////////////
	// ==================================================================================================

	public String getName() {
	    return name;
    }

	public void setName(String name) {
	    this.name = name;
    }

	public String getValue() {
	    return value;
    }

	public void setValue(String value) {
	    this.value = value;
    }
}
