package jp.co.meltalio.penguin8.ui.tabs;

import java.util.List;

import jp.co.meltalio.penguin8.model.FlaggedItem;

/**
 * Registered through TabsFragment.setSymbolListener, which holds one listener at a time.
 */
public interface SymbolListListener
{
	// callback which should be called after the symbol list is downloaded from the server
	// and loaded in the model
	void onSymbolsLoaded(List<FlaggedItem> items);
}
