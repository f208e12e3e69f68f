package jp.co.meltalio.penguin8.ui.tabs.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.hirose.financial.R;

import org.junit.Test;

import jp.co.meltalio.framework.p8.ui.dialog.ConfirmDialog;
import jp.co.meltalio.penguin8.JobTestBase;
import jp.co.meltalio.penguin8.model.OrderDetail;
import jp.co.meltalio.penguin8.model.RateRecord;
import jp.co.meltalio.penguin8.ui.tabs.TabsFragment;
import jp.co.meltalio.penguin8.ui.tabs.rate.RateFragment;

/** Chart of a pair and buying an option, from the launcher against the replacement server. */
public class ChartTest extends JobTestBase {

    private final Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
    private ChartFragment chart;
    private ChartFragment2 screen;

    @Test
    public void tappingARateRowChartsItsPairAndTheChartGrows() {
        launch();
        OrderDetail quote = openChartFromRateRow();
        assertTrue(screen.title, screen.title.startsWith(quote.market.substring(0, 3) + "/" + quote.market.substring(3)));
        float rate = Float.parseFloat(quote.ticket);
        assertEquals(rate, Float.parseFloat(chart.chartView.tickProvider.getDescription()), rate * 0.005f);
        String first = newestTick();
        waitFor("the chart grows on a poll", () -> !first.equals(newestTick()));
    }

    @Test
    public void buyingHighOpensAPositionAndLowersTheBalance() {
        launch();
        OrderDetail quote = openChartFromRateRow();
        logInFromChart("demo", "pass1234");
        waitFor("balance", () -> "$100,000.00".equals(balance()));
        buyHigh(purchasePage());
        waitFor("the balance lowered", () -> "$99,000.00".equals(balance()));
        waitFor("the position listed", () -> screen.quoteManager.getItems() != null
                && screen.quoteManager.getItems().size() == 1);
        RateRecord position = screen.quoteManager.getItems().get(0);
        assertEquals(quote.account, position.account);
        assertEquals("01", position.direction);
    }

    @Test
    public void aChartOpenedAgainFromTheRateTabBuysOnItsPair() {
        launch();
        openChartFromRateRow();
        logInFromChart("demo", "pass1234");
        buyHigh(purchasePage());
        closeDialogs();
        selectTab(0);
        OrderDetail quote = openChartFromRateRow();
        buyHigh(purchasePage());
        waitFor("the balance lowered again", () -> "$98,000.00".equals(balance()));
        waitFor("the position listed", () -> screen.quoteManager.getItems() != null
                && screen.quoteManager.getItems().stream().anyMatch(p -> quote.account.equals(p.account)));
        float rate = Float.parseFloat(quote.ticket);
        assertEquals(rate, Float.parseFloat(String.valueOf(screen.rateText.getText())), rate * 0.005f);
    }

    @Test
    public void aPurchaseThatCannotBeSentSaysSo() {
        launch();
        openChartFromRateRow();
        logInFromChart("demo", "pass1234");
        PurchaseFragment purchase = purchasePage();
        tap(screen.getView().findViewById(R.id.chart_button_low));
        tap(purchase.getView().findViewById(R.id.chart_purchase_btn_lock));
        pass(1000);
        server.stop();
        tap(purchase.getView().findViewById(R.id.chart_purchase_btn_purchase));
        waitFor("send failure", () -> dialogShows("The purchase could not be sent. Please check your connection."));
    }

    @Test
    public void thePanelTakesNoTapWithoutLevelOrWhileLockedAndRefusesAnAmountBelowTheMinimum() {
        launch();
        openChartFromRateRow();
        logInFromChart("demo", "pass1234");
        PurchaseFragment purchase = purchasePage();
        View panel = purchase.getView().findViewById(R.id.chart_purchase_btn_purchase);
        View lock = purchase.getView().findViewById(R.id.chart_purchase_btn_lock);

        // An amount below the minimum, from the keypad.
        tap(purchase.getView().findViewById(R.id.chart_purchase_txtView_amountValue));
        Keypad keys = new Keypad(purchase.amountDialog.findViewById(android.R.id.content));
        keys.press(R.id.number_clear);
        keys.type("5");
        keys.press(R.id.ok_btn);
        assertEquals("$5.00", amountText(purchase));

        // An amount without HIGH or LOW: the panel takes no tap, and if one got through it is refused.
        tap(lock);
        assertFalse(panel.isClickable());
        pass(1000); // the panel takes no tap within 1 s of the last one or of its creation
        panel.performClick();
        waitFor("no level refused", () -> dialogShows("The request is not valid."));
        closeDialogs();
        tap(lock);

        // A level and an amount, but the padlock shut: no tap; the padlock opens it and shuts it again.
        tap(screen.getView().findViewById(R.id.chart_button_high));
        assertFalse(panel.isClickable());
        tap(lock);
        assertTrue(panel.isClickable());
        tap(lock);
        assertFalse(panel.isClickable());

        // Open: the amount below the minimum is refused before anything is sent.
        tap(lock);
        pass(1000);
        tap(panel);
        waitFor("minimum refused", () -> dialogShows("The amount is below the minimum of $10.00."));
        assertTrue(screen.quoteManager.getItems() == null || screen.quoteManager.getItems().isEmpty());
    }

    @Test
    public void anOrderAboveTheFundsIsRefused() {
        launch();
        openChartFromRateRow();
        logInFromChart("user02", "secret");
        PurchaseFragment purchase = purchasePage();
        waitFor("balance", () -> "$50.00".equals(balance()));
        tap(screen.getView().findViewById(R.id.chart_button_high));
        tap(purchase.getView().findViewById(R.id.chart_purchase_txtView_amountValue));
        Keypad keys = new Keypad(purchase.amountDialog.findViewById(android.R.id.content));
        keys.press(R.id.number_clear);
        keys.type("60");
        keys.press(R.id.ok_btn);
        tap(purchase.getView().findViewById(R.id.chart_purchase_btn_lock));
        pass(1000);
        tap(purchase.getView().findViewById(R.id.chart_purchase_btn_purchase));
        waitFor("funds refused", () -> dialogShows("Your balance is too low for this amount."));
    }

    @Test
    public void anAccountOfAnotherTypeCannotChooseHighOrLow() {
        launch();
        openChartFromRateRow();
        logInFromChart("user01", "secret");
        PurchaseFragment purchase = purchasePage();
        tap(screen.getView().findViewById(R.id.chart_button_high));
        tap(screen.getView().findViewById(R.id.chart_button_low));
        assertEquals(PriceLevel.NONE.code, purchase.controller.panel.getLevelCode());
    }

    /**
     * Taps, on the Rate tab, a row of an option that has opened and stays on sale for 30 s more,
     * whose pair is neither the first row's (the chart's default) nor the charted one; then waits
     * for the Chart tab to draw its ticks. Every 30 minutes all options close together: then it
     * waits for the next ones.
     */
    private OrderDetail openChartFromRateRow() {
        waitFor("tabs", () -> fragment(TabsFragment.class) != null && TabsFragment.isTabsReady());
        selectTab(0);
        long end = System.currentTimeMillis() + 90000;
        int row;
        while ((row = rowOnSale()) < 0) {
            assertTrue("no option on sale", System.currentTimeMillis() < end);
            pass(500);
        }
        ListView list = rateList();
        OrderDetail quote = (OrderDetail) list.getItemAtPosition(row);
        list.performItemClick(list.getChildAt(row), row, row);
        waitFor("chart tab", () -> fragment(TabsFragment.class).getTabHost().getCurrentTab() == 1
                && fragment(ChartFragment.class) != null);
        chart = fragment(ChartFragment.class);
        screen = fragment(ChartFragment2.class);
        waitFor("ticks drawn", () -> newestTick() != null);
        return quote;
    }

    /** HIGH, $1,000 and the panel on the purchase page, until the order is accepted. */
    private void buyHigh(PurchaseFragment purchase) {
        tap(screen.getView().findViewById(R.id.chart_button_high));
        tap(purchase.getView().findViewById(R.id.chart_purchase_btn_clear));
        tap(purchase.getView().findViewById(R.id.chart_purchase_btn_addAmountLeft));
        assertEquals("$1,000.00", amountText(purchase));
        tap(purchase.getView().findViewById(R.id.chart_purchase_btn_lock));
        pass(1000); // the panel takes no tap within 1 s of the last one or of its creation
        tap(purchase.getView().findViewById(R.id.chart_purchase_btn_purchase));
        waitFor("the order accepted", () -> dialogShows("Your order has been accepted."));
    }

    /** The position of such a row once the rates are shown, or -1. */
    private int rowOnSale() {
        ListView list = rateList();
        if (list == null || list.getCount() < 2 || ((OrderDetail) list.getItemAtPosition(0)).ticket == null) {
            return -1;
        }
        long now = System.currentTimeMillis();
        for (int row = 1; row < list.getCount(); row++) {
            OrderDetail quote = (OrderDetail) list.getItemAtPosition(row);
            if (!quote.market.equals(((OrderDetail) list.getItemAtPosition(0)).market)
                    && (screen == null || !quote.market.equals(screen.productCode))
                    && quote.placedAt.getTime() < now - 2000 && quote.expiresAt.getTime() > now + 30000) {
                return row;
            }
        }
        return -1;
    }

    /** Logs in through the login button of the chart footer, and comes back to the chart. */
    private void logInFromChart(String id, String password) {
        tap(screen.getView().findViewById(R.id.chart_loginReq_btn_login));
        logIn(id, password);
        waitFor("back on the chart", () -> screen.isResumed() && screen.getView().isShown());
    }

    /** The purchase page of the chart footer, once HIGH/LOW are shown and may be chosen. */
    private PurchaseFragment purchasePage() {
        View high = screen.getView().findViewById(R.id.chart_button_high);
        waitFor("purchase page", () -> fragment(PurchaseFragment.class) != null && newestTick() != null && screen.active
                && high.isShown());
        return fragment(PurchaseFragment.class);
    }

    /** Draws a frame of the chart as the screen would, and gives the seq of its newest tick. */
    private String newestTick() {
        chart.chartView.draw(canvas);
        return chart.chartView.tickProvider.getName();
    }

    private ListView rateList() {
        RateFragment rates = fragment(RateFragment.class);
        return rates == null || rates.getView() == null ? null
                : (ListView) rates.getView().findViewById(android.R.id.list);
    }

    private String balance() {
        return String.valueOf(((TextView) screen.getView().findViewById(R.id.rate_balance_status)).getText());
    }

    private static String amountText(PurchaseFragment purchase) {
        return String.valueOf(((TextView) purchase.getView().findViewById(R.id.chart_purchase_txtView_amountValue)).getText());
    }

    private boolean dialogShows(String text) {
        for (ConfirmDialog d : fragments(ConfirmDialog.class)) {
            if (d.getView() != null && textView(d.getView(), text) != null) {
                return true;
            }
        }
        return false;
    }

    private void closeDialogs() {
        for (ConfirmDialog d : fragments(ConfirmDialog.class)) {
            d.dismiss();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's tap: a shown view, touched down and up; only a clickable one takes it. */
    private static void tap(View v) {
        assertNotNull(v);
        assertTrue("not shown: " + v, v.isShown());
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The keys and the field of the amount keypad (views.NumericInputDialog). */
    private static final class Keypad {
        private final View root;

        Keypad(View root) {
            this.root = root;
        }

        void press(int id) {
            tap(root.findViewById(id));
        }

        void type(String keys) {
            for (char c : keys.toCharArray()) {
                press(c == '.' ? R.id.number_dot_mark : digit(c));
            }
        }

        private static int digit(char c) {
            int[] ids = {R.id.number_0, R.id.number_1, R.id.number_2, R.id.number_3, R.id.number_4,
                    R.id.number_5, R.id.number_6, R.id.number_7, R.id.number_8, R.id.number_9};
            return ids[c - '0'];
        }
    }
}
