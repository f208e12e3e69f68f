/*
 * Robolectric tests of the Rate tab against the stub trading server: the polled product list, the
 * instrument picker's filters, how a lost connection stops polling until the user retries, the
 * balance toggle across a restart, the notice shown when nothing is on offer, and the note after
 * login. Each test reaches the screen through openRateTab and reads the list through list and
 * rows. The server's offer is changed while the test runs with setOffered, and the screen follows
 * it on its next poll. openPicker and chooseUsdJpy depend on the picker's group order: group 1
 * holds pairs and group 2 holds option lengths.
 */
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

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import com.soldarix.lib.resources.ViewIds;

import jp.co.meltalio.framework.p8.ui.dialog.ActionDialog;
import jp.co.meltalio.framework.p8.ui.dialog.ConfirmDialog;
import jp.co.meltalio.penguin8.model.OrderDetail;
import jp.co.meltalio.penguin8.quote.feed.QuoteManager;
import jp.co.meltalio.penguin8.ui.tabs.SplashDialog;
import jp.co.meltalio.penguin8.ui.tabs.TabsFragment;
import jp.co.meltalio.penguin8.ui.tabs.chart.ChartFragment2;
import jp.co.meltalio.penguin8.ui.tabs.rate.RateFragment;
import stub.TradingServer;

/** Rate list, its filters, the balance toggle, the notices. */
public class RateTest extends JobTestBase {

    /** Taps the Rate tab (launching the app first if needed) and waits for its screen. */
    private RateFragment openRateTab() {
        // Launches only if no activity exists, so it can be called again after logIn without
        // replacing the running app.
        if (activity == null) {
            launch();
        }
        // The splash dialog must be gone, or the tab tap may be lost behind it.
        waitFor("tabs ready", () -> fragment(TabsFragment.class) != null && TabsFragment.isTabsReady()
                && fragment(SplashDialog.class) == null);
        fragment(TabsFragment.class).getTabHost().getTabWidget().getChildTabViewAt(0).performClick();
        waitFor("rate screen", () -> fragment(RateFragment.class) != null
                && fragment(RateFragment.class).isResumed());
        return fragment(RateFragment.class);
    }

    /**
     * The rate list uses the platform list id.
     */
    private static ListView list(RateFragment rate) {
        return rate.getView().findViewById(android.R.id.list);
    }

    /**
     * Returns 0 while no adapter is set, so waitFor conditions can poll before the first reply.
     */
    private static int rows(RateFragment rate) {
        ListView list = list(rate);
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    /**
     * The selector's caption shows the current filter, for example "USD/JPY" or "All Instruments".
     */
    private static String caption(RateFragment rate) {
        return ((TextView) rate.getView().findViewById(R.id.rate_currency_pair_select)).getText().toString();
    }

    /** Taps the instrument caption (again, as a user would, while the list is still loading) until the picker shows. */
    private ExpandableListView openPicker(RateFragment rate) {
        View picker = rate.getView().findViewById(R.id.rate_currency_pair_select);
        // Each round taps only when no dialog is showing, then lets 200 ms pass and returns false,
        // so the tap is retried until the picker opens.
        waitFor("instrument picker", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            if (d != null && d.isShowing()) {
                return true;
            }
            picker.performClick();
            pass(200);
            return false;
        });
        return ShadowDialog.getLatestDialog().findViewById(R.id.expand_currency_pair_list);
    }

    /** Opens the instrument group of the picker and taps the first pair (USD/JPY, first in getcom). */
    private void chooseUsdJpy(RateFragment rate) {
        // A packed child position is turned into a flat position for performItemClick. A null view
        // is enough to fire the child listener.
        ExpandableListView groups = openPicker(rate);
        groups.expandGroup(1);
        groups.performItemClick(null, groups.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 0)), 0);
    }

    /**
     * Waits for the first row's rate to look like a price (digits, then 3 to 5 decimals) and then
     * for a different value, which shows the poll keeps updating the row.
     */
    @Test
    public void rateListShowsTheServerProductsAndFollowsThePoll() {
        RateFragment rate = openRateTab();
        // Six pairs in two lines (3 and 10 minutes), each with one running period.
        waitFor("rows", () -> rows(rate) == 12);
        TextView first = list(rate).getChildAt(0).findViewById(R.id.rate_value);
        waitFor("a rate", () -> first.getText().toString().matches("\\d+\\.\\d{3,5}"));
        String before = first.getText().toString();
        waitFor("the rate moves with the poll", () -> !first.getText().toString().equals(before)
                && first.getText().toString().matches("\\d+\\.\\d{3,5}"));
    }

    /**
     * Stops the server until the connection-error dialog shows, then restarts it on the same port.
     * While the error is up, the rate must not change; after OK, it must change again.
     */
    @Test
    public void aLostConnectionStopsThePollUntilTheUserRetries() throws Exception {
        RateFragment rate = openRateTab();
        waitFor("rows", () -> rows(rate) == 12);
        server.stop();
        waitFor("connection error", () -> connectionError() != null);
        // With the server back, any poll would succeed and move the rate, so an unchanged rate
        // means no poll ran.
        server = TradingServer.start(PORT);
        TextView first = list(rate).getChildAt(0).findViewById(R.id.rate_value);
        String stale = first.getText().toString();
        pass(1500);
        assertEquals("no poll while the error is up", stale, first.getText().toString());
        connectionError().getView().findViewById(ViewIds.common_dialog_ok_btn).performClick();
        waitFor("polling again", () -> connectionError() == null && !first.getText().toString().equals(stale));
    }

    /**
     * Scans every showing ConfirmDialog for the connection text, so other confirm dialogs are not
     * mistaken for the error. Returns null if none matches.
     */
    private ConfirmDialog connectionError() {
        for (ConfirmDialog d : fragments(ConfirmDialog.class)) {
            if (d.getDialog() != null && d.getDialog().isShowing()
                    && textView(d.getDialog().getWindow().getDecorView(), "Could not connect to the server.") != null) {
                return d;
            }
        }
        return null;
    }

    /**
     * USD/JPY leaves 2 rows, one per option line. In the length group, child 1 is the 10-minute
     * line, which leaves 6 rows, one per pair.
     */
    @Test
    public void choosingAnInstrumentNarrowsTheList() {
        RateFragment rate = openRateTab();
        waitFor("rows", () -> rows(rate) == 12);
        chooseUsdJpy(rate);
        waitFor("narrowed", () -> rows(rate) == 2);
        assertEquals("USD/JPY", caption(rate));
        for (int i = 0; i < 2; i++) {
            assertEquals("USDJPY", ((OrderDetail) list(rate).getAdapter().getItem(i)).market);
        }
        // option length: the second label (shortest first) is the 10-minute line, for every pair
        ExpandableListView groups = openPicker(rate);
        groups.expandGroup(2);
        groups.performItemClick(null, groups.getFlatListPosition(ExpandableListView.getPackedPositionForChild(2, 1)), 0);
        waitFor("by length", () -> rows(rate) == 6);
        assertEquals("10 minutes", caption(rate));
    }

    /**
     * Removes USDJPY from the offer after it was chosen. The filter must fall back to all
     * instruments: 5 pairs times 2 lines gives 10 rows.
     */
    @Test
    public void aChoiceThatNoLongerMatchesAnyQuoteResetsTheFiltersToAll() {
        RateFragment rate = openRateTab();
        waitFor("rows", () -> rows(rate) == 12);
        chooseUsdJpy(rate);
        waitFor("narrowed", () -> rows(rate) == 2);
        server.setOffered("EURJPY", "GBPJPY", "AUDJPY", "EURUSD", "GBPUSD");
        waitFor("all the others", () -> rows(rate) == 10);
        assertEquals("All Instruments", caption(rate));
    }

    /**
     * Logged out, tapping the balance changes nothing. Logged in, a tap hides the balance, and
     * after a restart and new login it is still hidden. A tap made before the account reply
     * arrives shows the balance once the reply comes in.
     */
    @Test
    public void balanceHidesAndShowsAndTheChoiceSurvivesARestart() {
        RateFragment first = openRateTab();
        waitFor("rates", () -> rows(first) > 0);
        first.getView().findViewById(R.id.balance_container).performClick();
        assertEquals("logged out, a tap does nothing", "Not logged in",
                ((TextView) first.getView().findViewById(R.id.rate_balance_status)).getText().toString());
        logIn("demo", "pass1234");
        RateFragment rate = openRateTab();
        TextView balance = rate.getView().findViewById(R.id.rate_balance_status);
        waitFor("balance", () -> balance.getText().toString().equals("$100,000.00"));
        rate.getView().findViewById(R.id.balance_container).performClick();
        assertEquals("Balance hidden", balance.getText().toString());

        // a restart ends the session: log in again; the balance stays hidden
        controller.pause().stop().destroy();
        launch();
        RateFragment restarted = openRateTab();
        waitFor("rates", () -> rows(restarted) > 0);
        logIn("demo", "pass1234");
        RateFragment again = openRateTab();
        TextView balanceAfterRestart = again.getView().findViewById(R.id.rate_balance_status);
        // The regex matches either the empty text or "Not logged in", so the wait ends only when
        // other text shows.
        waitFor("balance loaded", () -> !balanceAfterRestart.getText().toString().matches("|Not logged in"));
        assertEquals("Balance hidden", balanceAfterRestart.getText().toString());
        // a tap before the account reply has loaded shows the balance when the reply arrives
        again.getView().findViewById(R.id.balance_container).performClick();
        waitFor("balance shown", () -> balanceAfterRestart.getText().toString().equals("$100,000.00"));
    }

    /**
     * With nothing offered, the Rate tab's notice must give the next opening time, and the chart
     * tab must show the same text.
     */
    @Test
    public void withNothingOnSaleTheNoticeShowsTheServerTextWithTheNextTime() {
        // Taken before anything starts, because a 3-minute boundary may pass during the test. The
        // text may then match either the start time or the current time.
        long before = System.currentTimeMillis();
        server.setOffered();
        RateFragment rate = openRateTab();
        TextView notice = rate.getView().findViewById(R.id.rate_txtView_emptyproductwarning);
        waitFor("notice", notice::isShown);
        // the next product starts at the next 3- or 10-minute boundary (gettext 10000003, getnewtick's next start)
        String text = notice.getText().toString();
        String[] expected = {noticeFor(before), noticeFor(System.currentTimeMillis())};
        assertTrue(text, text.equals(expected[0]) || text.equals(expected[1]));

        fragment(TabsFragment.class).getTabHost().getTabWidget().getChildTabViewAt(1).performClick();
        waitFor("chart notice", () -> fragment(ChartFragment2.class) != null && fragment(ChartFragment2.class).getView() != null
                && fragment(ChartFragment2.class).getView().findViewById(R.id.chart_txtView_emptyproductwarning).isShown());
        assertEquals(text, ((TextView) fragment(ChartFragment2.class).getView()
                .findViewById(R.id.chart_txtView_emptyproductwarning)).getText().toString());
    }

    /**
     * Clears the offer, then ends the selected quote. The selection must stay and the notice must
     * stay up. Once EURUSD is offered again, a new EURUSD quote must be selected.
     */
    @Test
    public void whenTheSelectedQuoteEndsWithNothingOnSaleItStaysUntilQuotesOpenAgain() {
        RateFragment rate = openRateTab();
        waitFor("rows", () -> rows(rate) == 12);
        QuoteManager quotes = (QuoteManager) rate.getP8WebServiceManager();
        OrderDetail selected = quotes.getSelectedQuote();
        server.setOffered();
        TextView notice = rate.getView().findViewById(R.id.rate_txtView_emptyproductwarning);
        waitFor("notice", notice::isShown);
        selected.filledAt = quotes.getCurrentTime(); // its end passes while nothing is on sale
        // 2.5 s allows several polls, at the default 1 s period, to see the ended quote.
        pass(2500);
        assertTrue(notice.isShown());
        assertEquals(selected, quotes.getSelectedQuote());

        server.setOffered("EURUSD");
        waitFor("rows again", () -> rows(rate) == 2);
        // An identity check, so a new object for the same quote also counts as a new selection.
        waitFor("a new quote selected", () -> quotes.getSelectedQuote() != selected);
        assertEquals("EURUSD", quotes.getSelectedQuote().market);
    }

    private static String noticeFor(long now) {
        // The earlier of the next 3-minute and next 10-minute boundaries, counted from the epoch.
        // For example, 12:04:30 gives 12:06 and 12:10, so the answer is 12:06. A time exactly on
        // 12:06:00 gives 12:09, because the next boundary is always later than now.
        long next = Math.min((now / 180_000L + 1) * 180_000L, (now / 600_000L + 1) * 600_000L);
        return "No products are on offer at the moment.\nThe next products open at "
                + new SimpleDateFormat("HH:mm", Locale.US).format(new Date(next)) + ".";
    }

    /**
     * A note set on the server must open an action dialog that contains its text after login.
     */
    @Test
    public void theNoteAfterLoginOpensADialog() {
        server.setLoginNote("Maintenance on Sunday, 02:00-04:00.");
        logIn("demo", "pass1234");
        waitFor("note", () -> fragment(ActionDialog.class) != null);
        ActionDialog d = fragment(ActionDialog.class);
        assertNotNull(textView(d.getDialog().getWindow().getDecorView(), "Maintenance on Sunday, 02:00-04:00."));
    }
}
