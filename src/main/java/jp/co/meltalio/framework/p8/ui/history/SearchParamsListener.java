/*
 * Takes the values chosen in a search dialog and stores them as the fragment's search arguments.
 * It then refreshes the summary text and reruns the search, in that order.
 */
package jp.co.meltalio.framework.p8.ui.history;

import jp.co.meltalio.framework.p8.utils.StringArrayCallback;

class SearchParamsListener implements StringArrayCallback {

	final TradingDetailsFragment fragment;

	SearchParamsListener(TradingDetailsFragment fragment) {
		this.fragment = fragment;
	}

	@SuppressWarnings("static-access")
	@Override
	public void onItemsSelected(String[] returnValues) {
		this.fragment.searchArgs = returnValues;
		this.fragment.updateSearchText();
		this.fragment.rerunSearch();
	}

}
