/*
 * List that can attach to another SelectableList and report if it is root.
 */
package com.soldarix.lib.tabs;

import java.util.List;

public interface SelectableList<T> extends List<T> {
	
	void attachTo(SelectableList<T> originalList);
	
	boolean isRoot();
}
