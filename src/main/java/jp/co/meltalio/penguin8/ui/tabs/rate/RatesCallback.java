/*
 * Receives each quote update for the rate fragment. On non-null data it hides progress, stamps
 * lastUpdate from the manager's clock and updates the header clock. It keeps quotes whose market
 * equals the filter, and builds the header's list of distinct duration labels from all quotes
 * sorted by duration. It then keeps the filtered quotes whose label equals the sort text and shows
 * them. When none remain it shows the full data instead, after resetting the selection; the notice
 * presenter is refreshed last. The filter-changed and selection callbacks do nothing.
 */
package jp.co.meltalio.penguin8.ui.tabs.rate;

import com.hirose.financial.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.co.meltalio.penguin8.model.OrderDetail;
import jp.co.meltalio.penguin8.quote.feed.QuoteObserver;

class RatesCallback implements QuoteObserver {

	final RateFragment fragment;

	RatesCallback(RateFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onQuotesChanged(ArrayList<OrderDetail> data, String filter, String sort) {
		// Null data is ignored, leaving progress and the list as they were.
		if (data != null) {
			fragment.setDisplayProgressBar(false);
			fragment.lastUpdate = fragment.webService.getCurrentTime();
			fragment.headerFragment.updateClock();
			ArrayList<OrderDetail> marketFilter = new ArrayList<OrderDetail>(); 
			if (!filter.equals("")) {
				for (int i = 0; i < data.size(); i++) {
					OrderDetail quote = (OrderDetail) data.get(i);
					if (quote.market.equals(filter)) {
						marketFilter.add(quote);
					}
				
					
				}
				
			} else {
				// Same list object, not a copy, so the in-place sort below also orders
				// marketFilter.
				marketFilter = data;
				
				
			}
			
			List<String> timePeriods = new ArrayList<String>();
			final ArrayList<OrderDetail> purchaseTimeArray = new ArrayList<OrderDetail>();
			// Sorts data in place, shortest first, so header labels come out in that order. A
			// non-empty filter copied quotes before this sort and keeps the incoming order.
			Collections.sort(data, new TimeDiffComparator(this));
			
			for (OrderDetail quote : data) {
				// min holds whole seconds here: 45 gives "45" with the plural seconds text, while
				// 0 or 1 use the singular. 150 becomes min 2 and second 30, giving the minutes
				// text followed by "30" seconds.
				long min = (quote.filledAt.getTime() - quote.placedAt
						.getTime()) / 1000;
				String temp = null;
				if (min < 60) {
					if (min > 1) {
						temp = String.format("%s %s", min, fragment.getResources().getString(R.string.seconds));
					} else {
						temp = String.format("%s %s", min, fragment.getResources().getString(R.string.second));
					}
					
				} else {
					long temptSecond = min;
					min = min / 60;
					long second = temptSecond % 60;
					if (min > 1) {
						temp = String.format("%s %s", min, fragment.getResources().getString(R.string.minutes));
					} else {
						temp = String.format("%s %s", min, fragment.getResources().getString(R.string.minute));
					}
					if (second > 0) {
						temp = String.format("%s %s %s", temp, second, fragment.getResources().getString(R.string.seconds));
					}
					
				}
			
				// Keeps each label once, in first-seen order.
				if (!timePeriods.contains(temp) && temp != null) {
								
					timePeriods.add(temp);
				}
			}
			
			//SetTimePeriodList
			fragment.headerFragment.setProducts(timePeriods);
			ArrayList<OrderDetail> sortDate = new ArrayList<OrderDetail>();

			if (!sort.equals("")) {
				for (OrderDetail quote : marketFilter) {
					// Builds labels by the same rules as above, so a quote survives only when its
					// label equals the chosen header text exactly.
					long min = (quote.filledAt.getTime() - quote.placedAt.getTime()) / 1000;
					long sec = (quote.filledAt.getTime() - quote.placedAt.getTime()) / 1000 % 60;
					String temp = null;
					if (min < 60) {
						if (min > 1) {
							temp = String.format("%s %s", min, fragment.getResources().getString(R.string.seconds));
						} else {
							temp = String.format("%s %s", min, fragment.getResources().getString(R.string.second));
						}
						
					} else {
						min = min / 60;
						if (min > 1) {
							temp = String.format("%s %s", min, fragment.getResources().getString(R.string.minutes));
						} else {
							temp = String.format("%s %s", min, fragment.getResources().getString(R.string.minute));
						}
						if (sec > 0) {
							temp = String.format("%s %s %s", temp, sec, fragment.getResources().getString(R.string.seconds));
						}
						
					}
					if (temp.equals(sort)) {
						sortDate.add(quote);
					}
				}

			} else {
				 sortDate = marketFilter;
			}
			
			
			// When nothing matches, the sort and filter texts and the header selection are reset
			// and the full list is shown. Each setter lists the quotes again at once, so only a text
			// that is set is reset: resetting an empty one would come back here with nothing
			// matching and never end.
			if (sortDate.size() <= 0) {
				if (!sort.equals("")) fragment.webService.setSortText("");
				if (!filter.equals("")) fragment.webService.setFilterText("");
				fragment.headerFragment.setSelection(0, "");
			} else {
				// Survivors replace the full list only when at least one quote matched.
				data = sortDate;
			}
			fragment.setData(data);

			
			fragment.presenter.refresh();
		}
	}

		@Override
	public void onFilterChanged(String filter, String sort) {

	}

	@Override
	public void onQuoteSelected(OrderDetail quote) {

	}

}
