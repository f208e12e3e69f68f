/*
 * Handles clicks on group headers, where only group 0 acts. It flags entry 0 alone, redraws the
 * list, reports entry 0's name and code if a listener is set, and closes the dialog.
 */
package jp.co.meltalio.penguin8.views;

import android.view.View;
import android.widget.ExpandableListView;

import jp.co.meltalio.penguin8.model.FlaggedItem;

class GroupClickHandler implements ExpandableListView.OnGroupClickListener {

	final GroupedChoiceDialog dialog;
	
	GroupClickHandler(GroupedChoiceDialog dialog) {
		this.dialog = dialog;
	}
	
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {

		if (groupPosition == 0) {
			if(dialog.entries!=null) {
				for(FlaggedItem fc : dialog.entries) {
					fc.flagged=false;
				}
				dialog.entries.get(0).flagged=true;
				dialog.groupAdapter.notifyDataSetChanged();
				
				if(dialog.listener!=null)
					dialog.listener.onItemSelected(0, dialog.entries.get(0).getName(), dialog.entries.get(0).getCode());
			}
			
			dialog.dismiss();
			dialog.enabled = false;
		}
		// Returning false leaves the click unhandled, so the other groups still expand and
		// collapse as usual.
		return false;
	}

}
