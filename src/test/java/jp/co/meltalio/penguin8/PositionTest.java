package jp.co.meltalio.penguin8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.hirose.financial.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import org.junit.Test;

import jp.co.meltalio.framework.p8.ui.apps.P8Application;
import jp.co.meltalio.penguin8.model.OrderDetail;
import jp.co.meltalio.penguin8.model.RateRecord;
import jp.co.meltalio.penguin8.quote.feed.QuoteManager;
import jp.co.meltalio.penguin8.ui.tabs.TabsFragment;
import jp.co.meltalio.penguin8.ui.tabs.account.AccountInfoFragment;
import jp.co.meltalio.penguin8.ui.tabs.chart.ChartFragment2;
import jp.co.meltalio.penguin8.ui.tabs.positions.PositionsFragment;

/** Open positions, closing a position early, account information. */
public class PositionTest extends JobTestBase {

    @Test
    public void boughtPositionShowsOnThePositionTabAndInTheChartFooter() throws Exception {
        logIn("demo", "pass1234");
        QuoteManager manager = (QuoteManager) fragment(TabsFragment.class).getP8WebServiceManager();
        waitFor("selected quote", () -> manager.getSelectedQuote() != null);
        OrderDetail[] onSale = {manager.getSelectedQuote()};
        if (onSale[0].expiresAt.getTime() < System.currentTimeMillis() + 10000) {
            // past or near its purchase deadline: the user picks a quote still on sale (when all
            // are near theirs, the next ones open within a minute)
            long end = System.currentTimeMillis() + 90000;
            while (manager.getQuotes().stream().noneMatch(q -> (onSale[0] = q).placedAt.getTime()
                    <= System.currentTimeMillis() && q.expiresAt.getTime() > System.currentTimeMillis() + 10000)) {
                assertTrue("no quote on sale", System.currentTimeMillis() < end);
                pass(500);
            }
            manager.selectQuote(onSale[0]);
        }
        OrderDetail quote = onSale[0];
        String pair = quote.market.substring(0, 3) + "/" + quote.market.substring(3, 6);
        book(quote.market, quote.account, "01", "100");

        View screen = openPositionTab(pair);
        View row = (View) textView(screen, pair).getParent().getParent();
        assertNotNull(textView(row, booked[1]));                               // entry rate
        assertNotNull(textView(row, "$100.00"));                               // amount
        assertNotNull(textView(row, time(booked[2]) + " End"));                // expiry
        assertNotNull(textView(row, time(booked[3])));                         // order time
        assertNotNull(textView(row, manager.getItems().get(0).currentRate));   // the live rate

        // the chart footer's second page lists the positions of the selected quote
        fragment(TabsFragment.class).getTabHost().getTabWidget().getChildTabViewAt(1).performClick();
        waitFor("chart footer", () -> fragment(ChartFragment2.class) != null && fragment(ChartFragment2.class).getView() != null
                && fragment(ChartFragment2.class).getView().findViewById(R.id.chart_footer) instanceof ViewPager);
        View chart = fragment(ChartFragment2.class).getView();
        ((ViewPager) chart.findViewById(R.id.chart_footer)).setCurrentItem(1);
        waitFor("footer row", () -> textView(chart, pair) != null);
        assertNotNull(textView((View) textView(chart, pair).getParent().getParent(), booked[1]));
    }

    @Test
    public void closingEarlyRemovesThePositionAndCreditsTheBalance() throws Exception {
        View screen = positionsAfterBuying();
        View close = screen.findViewById(R.id.position_image_close);
        waitFor("close icon", () -> close.getVisibility() == View.VISIBLE);
        screen.findViewById(R.id.position_button_lock).performClick();        // open the padlock
        close.performClick();
        waitFor("closed", () -> textView(screen, "USD/JPY") == null);
        assertEquals("Your position has been closed.",
                ((TextView) screen.findViewById(R.id.position_message)).getText().toString());
        assertEquals("0", get("gettradenow_v2.aspx?key=" + P8Application.getValue()).split("\n")[2]);
        double balance = Double.parseDouble(get("getaccount.aspx?key=" + P8Application.getValue()).split("\n")[2]);
        assertTrue("credited: " + balance, balance > 100000 - 100);
    }

    @Test
    public void closeIsOfferedOnlyAfterTheHoldTimeBeforeTheCloseLimitAndWithThePadlockOpen() throws Exception {
        View screen = positionsAfterBuying();
        View close = screen.findViewById(R.id.position_image_close);
        RateRecord position = manager().getItems().get(0);
        // too early: the minimum hold time (5 s on the server) has not passed
        assertEquals(View.INVISIBLE, close.getVisibility());
        waitFor("close icon", () -> close.getVisibility() == View.VISIBLE);
        // padlock locked: a tap sends nothing
        close.performClick();
        pass(1000);
        assertEquals("1", get("gettradenow_v2.aspx?key=" + P8Application.getValue()).split("\n")[2]);
        // the current rate within the row's tolerance of the entry rate (as a server may send it)
        position.closeTolerance = "1000000";
        waitFor("close icon hidden near the entry rate", () -> close.getVisibility() == View.INVISIBLE);
        position.closeTolerance = "0";
        waitFor("close icon", () -> close.getVisibility() == View.VISIBLE);
        // past the close limit (the row as the server would send it after that time)
        position.closeLimitTime = "20000101000000000";
        waitFor("close icon hidden after the close limit", () -> close.getVisibility() == View.INVISIBLE);
    }

    @Test
    public void aCloseTheServerRefusesShowsItsMessage() throws Exception {
        View screen = positionsAfterBuying();
        View close = screen.findViewById(R.id.position_image_close);
        waitFor("close icon", () -> close.getVisibility() == View.VISIBLE);
        // the position is settled elsewhere before the tap
        String[] tick = newestTick("USDJPY");
        assertEquals(",OK", get("abandtrade.aspx?key=" + P8Application.getValue() + "&seq=" + booked[0]
                + "&rateseq=" + tick[0] + "&ratetime=" + tick[1].substring(0, 14) + "&rate=" + tick[2]).trim());
        screen.findViewById(R.id.position_button_lock).performClick();
        close.performClick();
        TextView message = (TextView) screen.findViewById(R.id.position_message);
        waitFor("refusal", () -> message.getText().length() > 0);
        assertEquals("The position was not found or is already settled.", message.getText().toString());
    }

    @Test
    public void accountTabShowsTheUserIdAndTheServersBalance() throws Exception {
        logIn("demo", "pass1234");
        book("EURUSD", null, "02", "250.50");
        fragment(TabsFragment.class).getTabHost().getTabWidget().getChildTabViewAt(3).performClick();
        waitFor("account screen", () -> fragment(AccountInfoFragment.class) != null
                && fragment(AccountInfoFragment.class).getView() != null);
        View screen = fragment(AccountInfoFragment.class).getView();
        TextView balance = (TextView) screen.findViewById(R.id.account_info_balance);
        waitFor("balance", () -> balance.getText().length() > 0);
        assertEquals("$99,749.50", balance.getText().toString());
        assertEquals("demo", ((TextView) screen.findViewById(R.id.account_info_user_id)).getText().toString());
        assertNull(fragment(jp.co.meltalio.framework.p8.ui.accountinfo.AccountInfoFragment.class));
    }

    // ---------------------------------------------------------------- helpers

    /** {position id, entry rate, expiry 17d, order time 17d} of the last trade booked. */
    private String[] booked;

    /** Logs in as demo, books USD/JPY high for 100.00 and waits for its row on the Position tab. */
    private View positionsAfterBuying() throws IOException {
        logIn("demo", "pass1234");
        book("USDJPY", null, "01", "100");
        return openPositionTab("USD/JPY");
    }

    /** Opens the Position tab and waits for the row of the pair. */
    private View openPositionTab(String pair) {
        fragment(TabsFragment.class).getTabHost().getTabWidget().getChildTabViewAt(2).performClick();
        waitFor("positions screen", () -> fragment(PositionsFragment.class) != null
                && fragment(PositionsFragment.class).getView() != null);
        View screen = fragment(PositionsFragment.class).getView();
        waitFor("position row", () -> textView(screen, pair) != null);
        return screen;
    }

    private static final DateTimeFormatter D17 = DateTimeFormatter.ofPattern("yyyyMMddHHmmssSSS");

    /** HH:mm:ss of a 17-digit time. */
    private static String time(String d17) {
        return d17.substring(8, 10) + ":" + d17.substring(10, 12) + ":" + d17.substring(12, 14);
    }

    private QuoteManager manager() {
        return (QuoteManager) fragment(PositionsFragment.class).getP8WebServiceManager();
    }

    /**
     * Books a trade on the server as the app's buy does: inputtrade.aspx with the session key the
     * app holds, the given product (or the open one of the pair with the latest purchase deadline)
     * and the newest tick.
     */
    private void book(String pair, String productId, String direction, String amount) throws IOException {
        String[] product = null;
        long end = System.currentTimeMillis() + 90000;
        while (product == null) { // none given: one whose deadline is 20 s away (else the next ones open within a minute)
            assertTrue("no product on sale", System.currentTimeMillis() < end);
            String[] products = get("getproduct.aspx?sort=ExercTime&start=1&timemode=0&lang=en").split("\n");
            String soon = LocalDateTime.parse(products[2], D17).plusSeconds(20).format(D17);
            for (int i = 4; i < products.length; i++) {
                String[] f = products[i].split(",");
                if (f[1].equals(pair) && (productId == null ? f[5].compareTo(soon) > 0 : f[0].equals(productId))
                        && f[3].compareTo(products[2]) <= 0 && (product == null || f[5].compareTo(product[5]) > 0)) {
                    product = f;
                }
            }
            if (product == null) {
                pass(500);
            }
        }
        String[] tick = newestTick(pair);
        String[] reply = get("inputtrade.aspx?key=" + P8Application.getValue() + "&product=" + product[0] + "&type="
                + direction + "&amount=" + amount + "&rateseq=" + tick[0] + "&ratetime=" + tick[1] + "&rate=" + tick[2])
                .split("\n");
        assertEquals("booked", ",", reply[0]);
        String row = get("gettradenow_v2.aspx?key=" + P8Application.getValue()).split("\n")[3];
        booked = new String[] {reply[1], reply[2], product[4], row.split(",")[14]};
    }

    /** {seq, time 17d, rate} of the pair's newest tick. */
    private String[] newestTick(String pair) throws IOException {
        String[] ticks = get("getnewtick.aspx?from=&updfrom=&lang=en").split("\n");
        for (int i = 2; i < ticks.length; i++) {
            if (ticks[i].equals(pair)) {
                return ticks[i + 2].split(",");
            }
        }
        return null;
    }

    private String get(String path) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } finally {
            c.disconnect();
        }
    }
}
