/*
 * Passes quote-feed errors to the rate fragment's error dialog only while no tabs progress
 * indicator is showing and the tabs report ready; any other error is dropped.
 */
package jp.co.meltalio.penguin8.ui.tabs.rate;

import jp.co.meltalio.framework.p8.model.Flag;
import jp.co.meltalio.framework.p8.service.BaseService;
import jp.co.meltalio.penguin8.quote.feed.ErrorListener;
import jp.co.meltalio.penguin8.ui.tabs.TabsFragment;

class RateErrorListener implements ErrorListener {
	final RateFragment fragment;
	
	RateErrorListener(RateFragment fragment) {
		this.fragment = fragment;
	}
	

	@Override
	public void onError(BaseService<?,?> service, Flag error) {
		if(TabsFragment.isProgressShowing == false && TabsFragment.isTabsReady()) {
			fragment.showErrorDialog(error);
		}
	}
}
