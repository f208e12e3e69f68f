/*
 * Turns a child click in the grouped choice dialog into a selection. It picks the value and code
 * for the clicked row, reports them with the group position to the dialog's listener, then
 * dismisses and disables the dialog.
 */
package jp.co.meltalio.penguin8.views;

import android.view.View;
import android.widget.ExpandableListView;

import jp.co.meltalio.penguin8.model.FlaggedItem;

class ChildClickHandler implements ExpandableListView.OnChildClickListener {

	final GroupedChoiceDialog dialog;
	
	ChildClickHandler(GroupedChoiceDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		String value = "";
		String code = "";

		// Children of group 1 map to entries offset by one, so entry 0 is never picked here.
		// Groups other than 1 and 2 report an empty value and code.
		if (groupPosition == 1) {
			// child of the currency pair group
			value = dialog.entries.get(childPosition + 1).getName();
			code = dialog.entries.get(childPosition + 1).getCode();
		} else if (groupPosition == 2) {
			// A keyword choice resets the flags so only entry 0 stays flagged, and entry 0's code
			// goes out with the keyword. If entries is null, the code stays empty.
			if(dialog.entries!=null) {
				for(FlaggedItem fc : dialog.entries) {
					fc.flagged=false;
				}
				
				dialog.entries.get(0).flagged=true;
				code = dialog.entries.get(0).getCode();				
			}
			value = dialog.keywords.get(childPosition);
		}

		dialog.listener.onItemSelected(groupPosition, value, code);
		dialog.dismiss();
		dialog.enabled = false;

		// Returning false leaves the click unconsumed by this handler.
		return false;
	}

}
