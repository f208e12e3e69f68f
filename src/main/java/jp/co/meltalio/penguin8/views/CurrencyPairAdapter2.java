/*
 * Expandable list adapter for the grouped choice dialog, with three sections by position. Group 0
 * is a single checkable row with no children, group 1 lists currency pairs with flag images, and
 * group 2 lists plain string choices. Check marks are worked out on every draw by comparing row
 * text with the dialog's title, or dialog.position for group 0. Views are inflated fresh on each
 * call, and the image and checkbox fields are overwritten every time, so they only hold the last
 * row drawn.
 */
package jp.co.meltalio.penguin8.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.hirose.financial.R;

import java.util.List;

import jp.co.meltalio.penguin8.quote.feed.QuoteManager;
import jp.co.meltalio.penguin8.model.FlaggedItem;
import jp.co.meltalio.penguin8.ui.FinanceUtils;

public class CurrencyPairAdapter2 extends BaseExpandableListAdapter {

	final GroupedChoiceDialog dialog;	
	
	List<FlaggedItem> pairs;
	List<String> groupTitles;
	List<String> choices;
	private ImageView pair1Image;
	private ImageView pair2Image;
	private int initial_index = 0;
	private CheckedTextView rdBtn;
	private String selPair = ""; // selected pair
	private QuoteManager adapter;
	
	private final int[] EMPTY_STATE_SET = {};
    private final int[] GROUP_EXPANDED_STATE_SET = {android.R.attr.state_expanded};
    private final int[][] GROUP_STATE_SETS =
    {
        EMPTY_STATE_SET, // 0
        GROUP_EXPANDED_STATE_SET // 1
    };

	/**
	 * Removes index 0 from the list passed in, not from a copy, so the caller's list is shortened
	 * too. Each construction with the same list drops one more element.
	 */
	public CurrencyPairAdapter2(GroupedChoiceDialog dialog, Context context, List groupTitles, List<FlaggedItem> elements, List<String> choices,  int initialIndex, String selectedPair) {	
		super();
	
		this.dialog = dialog;		
		pairs = elements;
		pairs.remove(0);
		this.groupTitles = groupTitles;
		this.choices = choices;
		
		this.initial_index = initialIndex;
		this.selPair = selectedPair;
	}
	
	/**
	 * Replaces the group 2 choices by reference and triggers a redraw of the list.
	 */
	public void setChoices(List<String> choices) {
	 this.choices = choices;
	 notifyDataSetChanged();
	}
	
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		// convertView is ignored, so every child row is a newly inflated view.
		View child = LayoutInflater.from(this.dialog.getContext()).inflate(R.layout.currency_pair_select_item, null);
		
		pair1Image = (ImageView) child.findViewById(R.id.currency_pair_1);
		pair2Image = (ImageView) child.findViewById(R.id.currency_pair_2);
		rdBtn = (CheckedTextView) child.findViewById(R.id.currency_pair_rd);
		
		if (groupPosition == 1) {
			String currentPair = pairs.get(childPosition).getName();

			pair1Image.setVisibility(View.VISIBLE);
			pair2Image.setVisibility(View.VISIBLE);
			pair1Image.getLayoutParams().width = pair2Image.getLayoutParams().width;

			LayoutParams lp = (LayoutParams) pair1Image.getLayoutParams();
			// setMargins takes pixels, so the 65 left margin is not scaled by screen density.
			lp.setMargins(65, 0, 0, 0);
			pair1Image.setLayoutParams(lp);

			// Names must contain a slash: "EUR/USD" splits into EUR and USD, giving one flag each.
			// A name without a slash makes splits[1] throw.
			String[] splits = currentPair.split("/");
			pair1Image.setImageResource(FinanceUtils
					.getCurrencyFlag(splits[0]));
			pair2Image.setImageResource(FinanceUtils
					.getCurrencyFlag(splits[1]));
			// For XAG or XAU only the first flag shows, doubled in width to fill both slots.
			if (splits[0].equals("XAG")
					|| splits[0].equals("XAU")) {
				pair2Image.setVisibility(View.GONE);
				pair1Image.getLayoutParams().width = pair1Image.getLayoutParams().width * 2;
			}

			rdBtn.setText(currentPair);

			// The row is checked only when the pair name equals the dialog title exactly.
			rdBtn.setChecked((dialog.title.equals(currentPair))
					? true : false);

		} else {
			// Rows that are not pairs hide both images and stretch the text across the row,
			// indented 65 pixels from the left.
			pair1Image.setVisibility(View.GONE);
			pair2Image.setVisibility(View.GONE);

			LayoutParams params = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			params.setMargins(65, 0, 0, 0);

			rdBtn.setLayoutParams(params);
			rdBtn.setText(choices.get(childPosition));
			rdBtn.setChecked((dialog.title.equals(choices.get(childPosition)))
					? true : false);
		}

		return child;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Counts follow the three sections. Group 0 and any position past 2 have no children, even
		// if groupTitles lists more titles.
		switch (groupPosition) {
		case 0:
			return 0;
		case 1:
			return pairs.size();
		case 2:
			return choices.size();
		}
		return 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return null;
	}

	@Override
	public int getGroupCount() {
		// The group count comes from the titles alone, while the child counts for positions 1 and
		// 2 come from pairs and choices.
		return groupTitles.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return 0;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		View group = null;
				
		// Group 0 reuses the item layout so it looks like a selectable row, checked when the
		// dialog's position is 0, instead of a header with an indicator.
		if(groupPosition==0) {	
			group = LayoutInflater.from(this.dialog.getContext()).inflate(R.layout.currency_pair_select_item, null);
			pair1Image = (ImageView) group.findViewById(R.id.currency_pair_1);
			pair2Image = (ImageView) group.findViewById(R.id.currency_pair_2);
			rdBtn = (CheckedTextView) group.findViewById(R.id.currency_pair_rd);
			pair1Image.setVisibility(View.GONE);
			pair2Image.setVisibility(View.GONE);
			
			LayoutParams params = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			rdBtn.setLayoutParams(params);			
			rdBtn.setText(groupTitles.get(groupPosition));

			if(dialog.position==0)
				rdBtn.setChecked(true);
			else
				rdBtn.setChecked(false);
		} else {
			
			// Other groups get a header row whose indicator image follows the expanded state and
			// whose text is the group title.
			group = LayoutInflater.from(this.dialog.getContext()).inflate(R.layout.expand_list_row, null);		
			View indicator = group.findViewById(R.id.explist_indicator);
			
			if (indicator != null) {
				ImageView ind = (ImageView) indicator;
				if (isExpanded) {
					// The Maximized indicator
					ind.setImageDrawable(dialog.getContext().getResources().getDrawable(R.drawable.expander_ic_maximized));
				} else {
					// The Minimized indicator
					ind.setImageDrawable(dialog.getContext().getResources().getDrawable(R.drawable.expander_ic_minimized));
				}
			}

			TextView parent_text = (TextView) group.findViewById(R.id.expand_parent_text);
			parent_text.setText(groupTitles.get(groupPosition));			
		}

		return group;
	}

	@Override
	public boolean hasStableIds() {
		// Every id is 0, so stable ids cannot be claimed.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public void onGroupCollapsed(int groupPosition) {
		super.onGroupCollapsed(groupPosition);
	}

	@Override
	public void onGroupExpanded(int groupPosition) {
		super.onGroupExpanded(groupPosition);
	}
}
