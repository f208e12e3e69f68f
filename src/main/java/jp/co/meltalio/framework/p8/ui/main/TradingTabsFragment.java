package jp.co.meltalio.framework.p8.ui.main;

import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.soldarix.lib.resources.BottomTabFragment;
import com.soldarix.lib.resources.ColorRes;
import com.soldarix.lib.resources.DrawableRes;
import com.soldarix.lib.resources.TabIndicatorView;
import com.soldarix.lib.tabs.TabInfo;

/**
 * Bottom tab bar with five tabs: rate, chart, position, account and menu. Each index constant maps
 * to a tag string and a text indicator in createTabInfo. Only the account tab gets a content
 * class, AccountTabFragment. addTabs lets the base class build the tabs, places a logo image first
 * among the root's children and selects the menu tab. On a fresh creation, onBodyViewCreated
 * selects the startup tab taken from the settings.
 */
public class TradingTabsFragment extends BottomTabFragment {

    public static final String TAB_RATE_TAG = "TAB_RATE";
    public static final String TAB_CHART_TAG = "TAB_CHART";
    public static final String TAB_POSITION_TAG = "TAB_POSITION";
    public static final String TAB_ACCOUNT_TAG = "TAB_ACCOUNT";
    public static final String TAB_MENU_TAG = "TAB_MENU";

    public static final int RATE_INDEX = 0;
    public static final int CHART_INDEX = 1;
    public static final int POSITION_INDEX = 2;
    public static final int ACCOUNT_INDEX = 3;
    public static final int MENU_INDEX = 4;

    /**
     * Matches the five index constants RATE_INDEX through MENU_INDEX. An index with no case would
     * yield a TabInfo with no tag or indicator.
     */
    private static final int TAB_COUNT = 5;

    public static TradingTabsFragment newInstance() {
        return new TradingTabsFragment();
    }

    @Override
    protected TabInfo createTabInfo(int index, View v, FragmentTabHost tabHost) {
        final TabInfo tabInfo = new TabInfo(this);
        switch (index) {
            case RATE_INDEX:
                tabInfo.tag = TAB_RATE_TAG;
                tabInfo.indicator = TabIndicatorView.createIndicator(getActivity(), -1,  "Rate" );
                break;
            case CHART_INDEX:
                tabInfo.tag = TAB_CHART_TAG;
                tabInfo.indicator = TabIndicatorView.createIndicator(getActivity(), -1,  "Chart" );
                break;
            case POSITION_INDEX:
                tabInfo.tag = TAB_POSITION_TAG;
                tabInfo.indicator = TabIndicatorView.createIndicator(getActivity(), -1,  "Position" );
                break;
            case ACCOUNT_INDEX:
                // This is the only case that sets contentClass; the other tabs carry just a tag
                // and an indicator.
                tabInfo.contentClass = AccountTabFragment.class;
                tabInfo.tag = TAB_ACCOUNT_TAG;
                tabInfo.indicator = TabIndicatorView.createIndicator(getActivity(), -1,  "Account" );
                break;
            case MENU_INDEX:
                tabInfo.tag = TAB_MENU_TAG;
                tabInfo.indicator = TabIndicatorView.createIndicator(getActivity(), -1,  "Menu" );
                break;
        }
        return tabInfo;
    }

    @Override
    protected void addTabs(View v, FragmentTabHost tabHost) {
        super.addTabs(v, tabHost);
        // The logo is added only when the root view is a ViewGroup. It is inserted at child index
        // 0, so the tab views added before it are drawn on top.
        if (ViewGroup.class.isInstance(v)) {
            ImageView logo = new ImageView(getActivity());
            logo.setBackgroundColor(getResources().getColor(ColorRes.grey_color));
            logo.setImageResource(DrawableRes.logo_background);
            logo.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            ((ViewGroup) v).addView(logo, 0, new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        }

        // The menu tab is selected here regardless of the startup setting.
        selectTab(TradingTabsFragment.MENU_INDEX);
    }

    @Override
    protected int getTabCount() {
        return TAB_COUNT;
    }

    @Override
    protected void onBodyViewCreated(Bundle savedInstanceState, View rootView) {
        super.onBodyViewCreated(savedInstanceState, rootView);
        // The startup tab is applied only when there is no saved state, meaning a first creation
        // and not a recreation.
        if (savedInstanceState == null) {
            selectTab(getP8Settings().getStartupTabIndex());
        }
    }

    @Override
    public void setBottomPaddingHidden(boolean paddingHide) {
    }

}
