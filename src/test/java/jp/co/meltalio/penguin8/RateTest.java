package jp.co.meltalio.penguin8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.hirose.financial.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import jp.co.meltalio.penguin8.model.OrderDetail;
import jp.co.meltalio.penguin8.ui.tabs.TabsFragment;
import jp.co.meltalio.penguin8.ui.tabs.rate.RateFragment;

/** J5, J6, J7, J18: the rate list, its filters, the balance toggle and the notices. */
public class RateTest extends JobTestBase {

    private RateFragment openRateTab() {
        launch();
        waitFor("tabs ready", TabsFragment::isTabsReady);
        TabsFragment tabs = fragment(TabsFragment.class);
        tabs.getTabHost().getTabWidget().getChildTabViewAt(0).performClick();
        waitFor("rate screen", () -> fragment(RateFragment.class) != null);
        RateFragment rate = fragment(RateFragment.class);
        waitFor("rate rows", () -> rows(rate) > 0);
        return rate;
    }

    private static int rows(RateFragment rate) {
        View v = rate.getView();
        if (v == null) return 0;
        ListView list = v.findViewById(android.R.id.list);
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    @Test
    public void choosingAnInstrumentNarrowsTheList() {
        RateFragment rate = openRateTab();
        TextView picker = rate.getView().findViewById(R.id.rate_currency_pair_select);
        System.out.println("CAPTION " + picker.getText());
        picker.performClick();
        waitFor("instrument picker", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            if (d != null && d.isShowing()) return true;
            picker.performClick();
            pass(300);
            return false;
        });
        Dialog d = ShadowDialog.getLatestDialog();
        ExpandableListView groups = d.findViewById(R.id.expand_currency_pair_list);
        System.out.println("GROUPS " + groups.getExpandableListAdapter().getGroupCount() + " " + groups.getExpandableListAdapter().getChildrenCount(1) + " " + groups.getExpandableListAdapter().getChildrenCount(2));
        groups.expandGroup(1);
        groups.performItemClick(null, 2, 0);
        waitFor("narrowed", () -> rows(rate) == 2);
        System.out.println("CAPTION " + picker.getText());
    }

    @Test
    public void rateListShowsServerProductsAndFollowsThePoll() {
        RateFragment rate = openRateTab();
        System.out.println("ROWS " + rows(rate));
        ListView list = rate.getView().findViewById(android.R.id.list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            OrderDetail d = (OrderDetail) list.getAdapter().getItem(i);
            System.out.println("ROW " + d.market + " " + d.ticket + " " + d.placedAt + " " + d.filledAt);
        }
        pass(3000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView v = list.getChildAt(i).findViewById(R.id.rate_value);
            TextView p = list.getChildAt(i).findViewById(R.id.rate_currency_pair_lbl);
            System.out.println("VIEW " + p.getText() + " " + v.getText());
        }
    }
}
