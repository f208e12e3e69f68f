package jp.co.meltalio.penguin8.ui.tabs.menu;

import jp.co.meltalio.framework.p8.utils.StringArrayCallback;

/**
 * Callback from search dialog build a list of selected dates and transfer type separated by comma
 */
class SearchCriteriaListener implements StringArrayCallback {

    final AccountActivityFragment owner;

    SearchCriteriaListener(AccountActivityFragment owner) {
        this.owner = owner;
    }

    /**
     * Replaces the static criteria, expected in the order type, start, end, then rebuilds the
     * summary and reloads the list.
     */
    @Override
    public void onItemsSelected(String[] input) {
        AccountActivityFragment.searchParams = input;
        owner.updateSearchSummary();
    }
}
