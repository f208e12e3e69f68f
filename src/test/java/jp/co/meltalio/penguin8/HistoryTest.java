/*
 * Exercises the three history screens reached from the Menu tab grid (trade history, account
 * activity, rate history) under Robolectric against the local trading server. Each test logs in
 * through the UI, opens a screen with openMenuItem, starts a search and narrows it through the
 * search dialog and its choice and date-picker dialogs. Trades and early closes are booked by
 * direct HTTP calls (buy, closeEarly) with the session key that the UI login stored, so the
 * screens have known rows to list. Every wait runs the main looper through waitFor or pass from
 * the base class, because server replies arrive on other threads.
 */
package jp.co.meltalio.penguin8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;

import com.hirose.financial.R;
import com.soldarix.lib.resources.ViewIds;
import jp.co.meltalio.framework.p8.ui.apps.P8Application;
import jp.co.meltalio.framework.p8.ui.dialog.ConfirmDialog;
import jp.co.meltalio.penguin8.model.TransactionRecord;
import jp.co.meltalio.penguin8.ui.tabs.menu.AccountActivityFragment;
import jp.co.meltalio.penguin8.ui.tabs.menu.MainMenuFragment;
import jp.co.meltalio.penguin8.ui.tabs.menu.RateHistoryFragment;
import jp.co.meltalio.penguin8.ui.tabs.menu.TradeHistoryFragment;
import jp.co.meltalio.penguin8.views.ChoiceDialogFragment;
import jp.co.meltalio.penguin8.views.DatePicker;
import jp.co.meltalio.penguin8.views.DatePickerFragment;
import jp.co.meltalio.penguin8.views.TradingSearchFragment;

/** Trade history, account activity, rate history, each with its search dialog. */
public class HistoryTest extends JobTestBase {

    /** The account activity search is static (kept across screens): no test starts or ends with one. */
    @Before
    @After
    public void clearAccountActivitySearch() {
        AccountActivityFragment.searchParams = null;
    }

    @Test
    public void rateHistoryListsJudgementsAndSearchNarrowsThemToOnePair() {
        logIn("demo", "pass1234");
        // Grid position 2 is the rate history screen; openMenuItem returns only once that fragment
        // is resumed.
        RateHistoryFragment history = openMenuItem(2, RateHistoryFragment.class);
        View root = history.getView();
        root.findViewById(R.id.startSearch).performClick();
        waitFor("rate history rows", () -> history.getData() != null && !history.getData().isEmpty());
        // More than one pair must be listed before filtering, or the later check that only USDJPY
        // remains would prove nothing about the search.
        assertTrue(symbols(history.getData()).size() > 1);

        root.findViewById(R.id.searchParam).performClick();
        TradingSearchFragment search = shownDialog(TradingSearchFragment.class);
        search.getView().findViewById(R.id.intrumentId).performClick();
        choose("USD/JPY");
        // The dialog shows the pair with a slash, while the records' symbol field holds it without
        // one, as the later Set.of("USDJPY") check shows.
        assertEquals("USD/JPY", text(search.getView(), R.id.intrumentData));
        search.getView().findViewById(R.id.okButton).performClick();
        waitFor("search dialog closed", () -> !search.isAdded());
        // The OK button only stores the condition and updates the summary line; the list reloads
        // at the startSearch tap below.
        assertTrue(text(root, R.id.searchContent).contains("USD/JPY"));

        root.findViewById(R.id.startSearch).performClick();
        // The condition holds only when every loaded record's symbol is USDJPY, so a stale
        // unfiltered list cannot satisfy it.
        waitFor("USD/JPY rows only", () -> history.getData() != null && !history.getData().isEmpty()
                && symbols(history.getData()).equals(Set.of("USDJPY")));
        View row = rows(root).get(0);
        assertEquals("USD/JPY", text(row, R.id.rate_history_pair_lbl));
        assertEquals("Binary", text(row, R.id.rate_history_optype));
        String judged = null;
        // Reads the server's raw rate-history reply and takes field index 4 of the line for the
        // first row's id as the value the screen must show.
        for (String line : serverGet("getratehistexerc_v2.aspx?comcode=USDJPY").split("\\n")) {
            // The trailing comma keeps an id such as 12 from matching a line that starts with 123;
            // if no line matches, judged stays null and the assertion below fails.
            if (line.startsWith(history.getData().get(0).id + ",")) {
                judged = line.split(",")[4];
            }
        }
        assertEquals(judged, text(row, R.id.rate_history_value));
    }

    @Test
    public void tradeHistoryListsTradesWithTotalsAndSearchNarrowsThemToClosedOnes() {
        logIn("demo", "pass1234");
        // Each batch is closed before the next is bought, so no more than 20 positions are open at
        // once; 20 + 20 + 9 gives 49 trades of 10.
        for (int times : new int[] {20, 20, 9}) { // 49 trades closed early, at most 20 open at a time
            closeEarly(buy("USDJPY", "01", "10", times));
        }
        // One closed trade of 100 plus one open EURUSD trade of 50 bring the list to 51 trades,
        // totalling 49 × 10 + 100 + 50 = 640.
        List<String> closed = buy("USDJPY", "01", "100", 1);
        buy("EURUSD", "02", "50", 1);
        closeEarly(closed);
        TradeHistoryFragment history = openMenuItem(0, TradeHistoryFragment.class);
        View root = history.getView();
        waitFor("trade history totals", () -> !text(root, R.id.trade_history_total_purchase_amount).isEmpty());
        assertEquals(51, history.getData().size()); // two pages: totals cover both
        assertEquals("$640.00", text(root, R.id.trade_history_total_purchase_amount));
        String payout = text(root, R.id.trade_history_total_payout);
        // Cost of the closed trades is 49 × 10 + 100 = 590; profit is payout minus that, e.g. a
        // payout of $600.00 gives 10.00.
        BigDecimal profit = new BigDecimal(payout.substring(1)).subtract(new BigDecimal("590.00"));
        // The sign goes before the dollar sign and the amount is shown absolute, so a profit of
        // -5.50 must appear as -$5.50; BigDecimal keeps the two decimals of the parsed payout.
        assertEquals((profit.signum() < 0 ? "-$" : "+$") + profit.abs(), text(root, R.id.trade_history_total_PL));

        // Each resume reloads the list; resuming again while the first reload is running checks
        // that the rows are replaced rather than appended.
        controller.pause().resume();
        controller.pause().resume(); // the reload still in flight is dropped, not added to the next
        waitFor("trade history reloaded", () -> !text(root, R.id.trade_history_total_purchase_amount).isEmpty());
        // Waits a further half second so a late reply would have time to add rows before the count
        // is rechecked.
        pass(500);
        assertEquals(51, history.getData().size());

        search(root, R.id.statusId, "Closed early");
        // With the open EURUSD trade filtered out, 50 trades remain; waiting on the totals too
        // makes sure they were recomputed for the filtered list.
        waitFor("closed trades only", () -> history.getData() != null && history.getData().size() == 50
                && !text(root, R.id.trade_history_total_purchase_amount).isEmpty());
        assertEquals("$590.00", text(root, R.id.trade_history_total_purchase_amount));
        // The open trade adds nothing to the payout, so the filtered payout must equal the
        // unfiltered one.
        assertEquals(payout, text(root, R.id.trade_history_total_payout));
        View row = rows(root).get(0);
        assertEquals("USD/JPY", text(row, R.id.trade_history_pair_lbl));
        assertEquals("Closed early", text(row, R.id.trade_history_status));
    }

    @Test
    public void accountActivityListsCashMovementsLoadsMoreOnScrollAndSearchNarrowsThem() {
        logIn("demo", "pass1234");
        // Twenty purchases plus the account's opening deposit give the 21 rows awaited below.
        List<String> positions = buy("USDJPY", "01", "10", 20);
        AccountActivityFragment activityList = openMenuItem(1, AccountActivityFragment.class);
        View root = activityList.getView();
        waitFor("deposit and purchases", () -> activityList.getData() != null && activityList.getData().size() == 21);
        closeEarly(positions);
        buy("EURUSD", "02", "10", 10);
        // the opening deposit, 30 purchases and 20 early closings: one page of 50 and one more row
        root.findViewById(R.id.startSearch).performClick();
        waitFor("first page", () -> activityList.getData().size() == 50);
        ListView list = (ListView) root.findViewById(android.R.id.list);
        // Swipes at most 20 times, pausing so the next-page request can start, and stops once the
        // list has grown past the first page.
        for (int i = 0; i < 20 && activityList.getData().size() == 50; i++) {
            swipeUp(list);
            pass(100);
        }
        waitFor("second page", () -> activityList.getData().size() == 51);
        List<View> rows = rows(root);
        // The last row is the opening deposit, so rows are listed newest first.
        assertEquals("Deposit", text(rows.get(50), R.id.account_activityr_status));
        assertEquals("$100,000.00", text(rows.get(50), R.id.account_activityr_amount));

        search(root, R.id.typeId, "Purchase");
        // The 30 purchases are the 20 USDJPY ones and the 10 EURUSD ones; early closings and the
        // deposit are filtered out.
        waitFor("purchases only", () -> activityList.getData().size() == 30);
        assertEquals("Purchase", text(rows(root).get(0), R.id.account_activityr_status));
        // Purchases are shown as negative amounts with the sign before the dollar sign.
        assertEquals("-$10.00", text(rows(root).get(0), R.id.account_activityr_amount));
    }

    @Test
    public void searchDialogRefusesAStartAfterTheEndAndARangeOverThirtyDaysAndTheYearKeepsTheDayInItsMonth() {
        logIn("demo", "pass1234");
        View root = openMenuItem(2, RateHistoryFragment.class).getView();
        // Kept to check that cancelling the dialog leaves the screen's search summary unchanged.
        String summary = text(root, R.id.searchContent);
        root.findViewById(R.id.searchParam).performClick();
        TradingSearchFragment search = shownDialog(TradingSearchFragment.class);
        // The date text is dd/MM/yyyy, so its first 6 characters are the day and month with both
        // slashes and the rest is the year.
        String today = text(search.getView(), R.id.startDateData);

        pickStartDate(search, R.id.increment);
        // Expected text is the same day and month with the year parsed and incremented by one.
        assertEquals(today.substring(0, 6) + (Integer.parseInt(today.substring(6)) + 1),
                text(search.getView(), R.id.startDateData));
        search.getView().findViewById(R.id.okButton).performClick();
        // A start date a year after the default end date is refused with the first validation
        // message, and the dialog stays open.
        assertEquals(activity.getString(R.string.message_validate_search_condition), dismissMessage());

        pickStartDate(search, R.id.decrement);
        // Two decrements from a year ahead put the start a year back, a range well beyond the
        // 30-day limit, which gives the second message.
        pickStartDate(search, R.id.decrement);
        search.getView().findViewById(R.id.okButton).performClick();
        assertEquals(activity.getString(R.string.message_validate_search_condition_2), dismissMessage());

        search.getView().findViewById(R.id.startDateId).performClick();
        DatePickerFragment picker = shownDialog(DatePickerFragment.class);
        ((DatePicker) picker.getDialog().findViewById(R.id.dpResult)).init(2028, 1, 29, null);
        picker.getDialog().findViewById(R.id.year).findViewById(R.id.increment).performClick();
        picker.getDialog().findViewById(R.id.btnChangeDate).performClick();
        // Moving to a non-leap year clamps the day to the 28th instead of rolling into March.
        assertEquals("28/02/2029", text(search.getView(), R.id.startDateData));

        // Neither refusal nor the picker closed the search dialog.
        assertTrue(search.getDialog().isShowing());
        search.getView().findViewById(R.id.cancelButton).performClick();
        waitFor("search dialog closed", () -> !search.isAdded());
        assertEquals(summary, text(root, R.id.searchContent));
    }

    @Test
    @Config(qualifiers = "w320dp-h300dp")
    public void searchChoiceRowsShowTheirOwnEntryWhenScrolledAndTwoDateTapsOpenOnePicker() {
        logIn("demo", "pass1234");
        View root = openMenuItem(1, AccountActivityFragment.class).getView();
        root.findViewById(R.id.searchParam).performClick();
        TradingSearchFragment search = shownDialog(TradingSearchFragment.class);
        search.getView().findViewById(R.id.typeId).performClick();
        ListView list = (ListView) shownDialog(ChoiceDialogFragment.class).getView().findViewById(R.id.listSearchChoice);
        swipeUp(list);
        pass(300);
        // Confirms the swipe actually scrolled; otherwise the row checks below would only cover
        // the unscrolled rows.
        assertTrue(list.getFirstVisiblePosition() > 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            int position = list.getFirstVisiblePosition() + i;
            // Compares each recycled visible row with a fresh view the adapter builds for the same
            // position, so a row reused after scrolling must show its own entry.
            assertEquals(text(list.getAdapter().getView(position, null, list), R.id.itemContent),
                    text(list.getChildAt(i), R.id.itemContent));
            // Only the entry at position 0 is checked, including after rows were recycled by
            // scrolling.
            assertEquals(position == 0, ((Checkable) list.getChildAt(i).findViewById(R.id.checkBoxId)).isChecked());
        }

        choose("All");
        search.getView().findViewById(R.id.startDateId).performClick();
        shownDialog(DatePickerFragment.class);
        // The second tap comes while the first picker is already shown.
        search.getView().findViewById(R.id.startDateId).performClick();
        // Runs pending main-looper work so a second picker, if one were added, would be counted
        // below.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, fragments(DatePickerFragment.class).size());
    }

    /** Searches with the given field of the search dialog set to the label; the summary names it. */
    private void search(View root, int field, String label) {
        root.findViewById(R.id.searchParam).performClick();
        TradingSearchFragment search = shownDialog(TradingSearchFragment.class);
        search.getView().findViewById(field).performClick();
        choose(label);
        search.getView().findViewById(R.id.okButton).performClick();
        assertTrue(text(root, R.id.searchContent).contains(label));
    }

    /** Opens the start date's picker, taps the given button of its year and confirms. */
    private void pickStartDate(TradingSearchFragment search, int yearButton) {
        search.getView().findViewById(R.id.startDateId).performClick();
        DatePickerFragment picker = shownDialog(DatePickerFragment.class);
        picker.getDialog().findViewById(R.id.year).findViewById(yearButton).performClick();
        picker.getDialog().findViewById(R.id.btnChangeDate).performClick();
        // The next tap on the start date must not find this picker still showing.
        waitFor("date picker closed", () -> !picker.getDialog().isShowing());
    }

    /** The text of the shown message, which is then closed with its button. */
    private String dismissMessage() {
        ConfirmDialog message = shownDialog(ConfirmDialog.class);
        String text = text(message.getView(), ViewIds.common_dialog_title);
        message.getView().findViewById(ViewIds.common_dialog_cancel_btn).performClick();
        waitFor("message closed", () -> !message.isAdded());
        return text;
    }

    /**
     * Distinct symbols of the loaded records; an empty list gives an empty set.
     */
    private static Set<String> symbols(List<TransactionRecord> rows) {
        Set<String> s = new HashSet<>();
        for (TransactionRecord r : rows) {
            s.add(r.symbol);
        }
        return s;
    }

    /**
     * Books trades on the current product of the pair at its newest rate, with the app's session key,
     * as the app's purchase does; returns the position ids.
     */
    private List<String> buy(String pair, String direction, String amount, int times) {
        // Picks, among the pair's products that have started, the one whose deadline is latest,
        // and repeats once a second until that deadline is at least 15 seconds ahead.
        String product = null;
        long bestDeadline = 0;
        // bestDeadline starts at 0, so the first pass always queries; the one-second wait applies
        // only to later passes.
        while (bestDeadline < System.currentTimeMillis() + 15000) { // else wait for the next period
            if (product != null) {
                pass(1000);
            }
            for (String line : serverGet("getproduct.aspx").split("\\n")) {
                String[] f = line.split(",");
                // Only 14-field lines are product rows; field 1 is the pair, field 3 the start
                // time and field 5 the deadline, both as 17-digit times.
                if (f.length == 14 && f[1].equals(pair) && time17(f[3]) <= System.currentTimeMillis()
                        && time17(f[5]) > bestDeadline) {
                    product = f[0];
                    bestDeadline = time17(f[5]);
                }
            }
        }
        // One tick is fetched for all the purchases, so every booking in a call uses the same
        // rate.
        String[] tick = newestTick(pair);
        List<String> positions = new ArrayList<>();
        for (int i = 0; i < times; i++) {
            String reply = serverGet("inputtrade.aspx?key=" + P8Application.getValue() + "&product=" + product
                    + "&type=" + direction + "&amount=" + amount + "&rateseq=" + tick[0] + "&ratetime=" + tick[1]
                    + "&rate=" + tick[2]);
            // A reply starting with a comma counts as accepted; the reply becomes the failure
            // message otherwise.
            assertTrue(reply, reply.startsWith(","));
            // The position id is the reply's second line.
            positions.add(reply.split("\\n")[1]);
        }
        return positions;
    }

    /** Closes the USD/JPY positions early, once their minimum hold time has passed. */
    /** Closes each position once its hold time has passed (the last bought may pass it later than the first). */
    private void closeEarly(List<String> positions) {
        // waitFor retries each close with a fresh tick until the server answers ,OK or 20 seconds
        // pass.
        for (String p : positions) {
            waitFor("early close", () -> close(p, newestTick("USDJPY")));
        }
    }

    private boolean close(String position, String[] tick) {
        // Only the first 14 characters of the tick time are sent here, whereas inputtrade gets the
        // whole field.
        return serverGet("abandtrade.aspx?key=" + P8Application.getValue() + "&seq=" + position + "&rateseq="
                + tick[0] + "&ratetime=" + tick[1].substring(0, 14) + "&rate=" + tick[2]).startsWith(",OK");
    }

    /** {seq, time, rate} of the newest tick of the pair. */
    private String[] newestTick(String pair) {
        String[] lines = serverGet("getnewtick.aspx").split("\n");
        // A pair's name line is followed two lines later by its seq,time,rate line; stopping at
        // length - 2 keeps i + 2 in range.
        for (int i = 0; i < lines.length - 2; i++) {
            if (lines[i].equals(pair)) {
                return lines[i + 2].split(",");
            }
        }
        throw new AssertionError("no tick of " + pair);
    }

    private static long time17(String t) {
        // Reads a 17-digit yyyyMMddHHmmssSSS time in the JVM's default zone, so the server and the
        // test must share that zone.
        return LocalDateTime.parse(t, DateTimeFormatter.ofPattern("yyyyMMddHHmmssSSS"))
                .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private String serverGet(String path) {
        try {
            // An HTTP error status makes getInputStream throw, which fails the test as an
            // AssertionError.
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the Menu tab, taps the menu icon at the given position and waits for its screen. */
    private <T extends Fragment> T openMenuItem(int position, Class<T> screen) {
        // Tab 4 is the Menu tab.
        selectTab(4);
        waitFor("menu", () -> fragment(MainMenuFragment.class) != null && fragment(MainMenuFragment.class).isResumed());
        GridView grid = (GridView) fragment(MainMenuFragment.class).getView().findViewById(ViewIds.menuGridview);
        // Uses the grid's child view at that position, so the icon must be laid out on screen.
        grid.performItemClick(grid.getChildAt(position), position, grid.getAdapter().getItemId(position));
        waitFor(screen.getSimpleName(), () -> fragment(screen) != null && fragment(screen).isResumed());
        return fragment(screen);
    }

    /** The shown dialog of the given type. */
    private <T extends DialogFragment> T shownDialog(Class<T> type) {
        waitFor(type.getSimpleName(), () -> fragment(type) != null && fragment(type).getDialog() != null
                && fragment(type).getDialog().isShowing());
        return fragment(type);
    }

    /** Taps the entry with the given text in the shown choice list. */
    private void choose(String entry) {
        ChoiceDialogFragment choice = shownDialog(ChoiceDialogFragment.class);
        ListView list = (ListView) choice.getView().findViewById(R.id.listSearchChoice);
        for (int i = 0; i < list.getCount(); i++) {
            // Builds a fresh row view from the adapter, so entries scrolled out of sight are found
            // too; the click passes that view, its position and the position as id.
            View row = list.getAdapter().getView(i, null, list);
            if (entry.equals(text(row, R.id.itemContent))) {
                list.performItemClick(row, i, i);
                waitFor("choice closed", () -> !choice.isAdded());
                return;
            }
        }
        throw new AssertionError("no choice " + entry);
    }

    /** Drags the list up by most of its height, as a finger does. */
    private void swipeUp(ListView list) {
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        // Starts 10 pixels above the bottom and moves up by a twelfth of the height ten times,
        // about 83% of the list.
        float y = list.getHeight() - 10;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            y -= list.getHeight() / 12f;
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // The events share one down time and are 10 ms apart, so the list sees a continuous drag.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the scroll and any load it triggers on the main looper before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The rows the list shows. */
    private List<View> rows(View root) {
        // Builds every adapter row rather than only the visible children, so rows off screen, such
        // as index 50, can be read.
        ListView list = (ListView) root.findViewById(android.R.id.list);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(list.getAdapter().getView(i, null, list));
        }
        return rows;
    }

    private static String text(View root, int id) {
        // The id must name a TextView under root, or the cast fails.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
