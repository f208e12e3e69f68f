/*
 * Collapses the previously expanded group of an ExpandableListDialog's list whenever a different
 * group expands.
 */
package jp.co.meltalio.penguin8.views;

import android.widget.ExpandableListView;

class ExclusiveGroupExpandListener implements
		ExpandableListView.OnGroupExpandListener {

	ExclusiveGroupExpandListener(
			final ExpandableListDialog owner) {
		super();
		this . owner = owner;
		this . expandedGroup = -1;
	}

	final ExpandableListDialog owner;

	/**
	 * -1 means no group yet; with group 2 expanded, expanding 5 collapses 2 and stores 5.
	 */
	int expandedGroup;

	@Override
	public void onGroupExpand(final int groupPosition) {
		if (expandedGroup != -1 && groupPosition != expandedGroup) {
			owner . expandList.collapseGroup(expandedGroup);
		}
		expandedGroup = groupPosition;
	}
}
