/*
 * Single-method interface that hands a HeaderView to its implementer.
 */
package com.soldarix.lib.widget;

public interface HeaderCallback
{
	void onHeaderUpdated(HeaderView header);
}
