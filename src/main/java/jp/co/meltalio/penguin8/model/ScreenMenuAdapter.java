/*
 * Supplies the screen list for a CurrencyPairSource picker. Each position gives a localized title,
 * plus a code string built from the entry's number and its target fragment class.
 * getPairNameByCode maps a code back to its title by scanning all entries. The Context is used
 * only to look up title strings.
 */
package jp.co.meltalio.penguin8.model;

import android.content.Context;

import com.hirose.financial.R;

import jp.co.meltalio.penguin8.ui.tabs.menu.AccountActivityFragment;
import jp.co.meltalio.penguin8.ui.tabs.menu.RateHistoryFragment;
import jp.co.meltalio.penguin8.ui.tabs.menu.SettingsFragment;
import jp.co.meltalio.penguin8.ui.tabs.menu.TradeHistoryFragment;
import jp.co.meltalio.penguin8.ui.tabs.menu.TransferFundsFragment;
import jp.co.meltalio.penguin8.views.CurrencyPairSource;

public class ScreenMenuAdapter implements CurrencyPairSource{
	
	private Context context;
	
	public ScreenMenuAdapter(Context context) {
		this.context = context;
	}

    /**
     * Order matters, because positions index this array directly. Code 4 groups the menu screens.
     * Each one with a fragment class gets a distinct code from its class name, and "Menu" alone
     * gives "4:".
     */
    private final ScreenEntry[] entries = {
    		new ScreenEntry(-1, "Last Screen", null),
            new ScreenEntry(0, "Rate", null),
            new ScreenEntry(1, "Chart", null),
            new ScreenEntry(2, "Position", null),
            new ScreenEntry(3, "Account", null),
            new ScreenEntry(4, "Trade History", TradeHistoryFragment.class),
            new ScreenEntry(4, "Account Activity", AccountActivityFragment.class),
            new ScreenEntry(4, "Rate History", RateHistoryFragment.class),
            new ScreenEntry(4, "Transfer Funds", TransferFundsFragment.class),
            new ScreenEntry(4, "Menu", null),
            new ScreenEntry(4, "Setting", SettingsFragment.class),
            
    };


    @Override
    public int getCount() {
        // There are eleven entries, so valid positions are 0 to 10. Any other position throws
        // ArrayIndexOutOfBoundsException in getPairName and getPairCode.
        return entries.length;
    }

    @Override
    public String getPairName(int position) {
        String title = entries[position].getTitle();
        title = localizeTitle(title);
        return title;
    }

    /**
     * @param code a code as returned by getPairCode(int)
     * @return the localized title of the matching entry, or an empty string
     */
    @Override
    public String getPairNameByCode(String code) {
    	// All codes are distinct, so at most one entry matches. A null code matches none and gives
    	// "".
    	for (int i=0; i<entries.length; i++) {
    		if (getPairCode(i).equals(code)) {
    			return localizeTitle(entries[i].getTitle());
    		}
    	}
		return "";
	}

	@Override
    public String getPairCode(int position) {
		// Entries with no target class give "4:" or "-1:". Entries with a class give, for example,
		// "4:" plus the full name of TradeHistoryFragment.
		return entries[position].getTargetClass() == null ? entries[position].getCode() + ":" : entries[position].getCode() + ":" +entries[position].getTargetClass().getName();
    }
	
	/**
	 * Each test checks the original title, so the last match would win, but the titles are
	 * distinct. A title not listed comes back unchanged. For example, "Rate" returns the
	 * rate_title string.
	 */
	private String localizeTitle(String title) {
		String localized = title.equals("Last Screen") ? context.getString(R.string.last_screen) : title;
		localized = title.equals("Rate") ? context.getString(R.string.rate_title) : localized;
		localized = title.equals("Chart") ? context.getString(R.string.chart_title) : localized;
		localized = title.equals("Position") ? context.getString(R.string.position_title) : localized;
		localized = title.equals("Account") ? context.getString(R.string.account_info_title) : localized;
		localized = title.equals("Trade History") ? context.getString(R.string.trade_history_title) : localized;
		localized = title.equals("Account Activity") ? context.getString(R.string.account_activity_title) : localized;
		localized = title.equals("Rate History") ? context.getString(R.string.rate_history_title) : localized;
		localized = title.equals("Transfer Funds") ? context.getString(R.string.transfer_funds_title) : localized;
		localized = title.equals("Menu") ? context.getString(R.string.menu_title) : localized;
		localized = title.equals("Setting") ? context.getString(R.string.all_setting_title) : localized;
		
		return localized;
	}


}
