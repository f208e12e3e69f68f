/*
 * Robolectric tests that drive the Menu tab's icon grid against the stub server and check what
 * each icon opens: login first when needed, the transfer-funds dialog and the browser intents it
 * starts, the settings list with its pickers and number pad, and the version and licence dialogs.
 * Every test reaches the grid through openMenu, which the other helpers need, because grid() and
 * tapIcon read MainMenuFragment's view. The settings helpers are built on settings(), which stays
 * null until the list has rows, so waitFor on it must come before tapSetting. Tests that restart
 * the app destroy the controller and launch again, which makes them log in a second time.
 */
package jp.co.meltalio.penguin8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.hirose.financial.R;
import com.soldarix.lib.resources.ViewIds;
import jp.co.meltalio.framework.p8.ui.apps.P8Application;
import jp.co.meltalio.framework.p8.ui.dialog.ConfirmDialog;
import jp.co.meltalio.framework.p8.ui.history.LicenseFragment;
import jp.co.meltalio.penguin8.quote.feed.QuoteManager;
import jp.co.meltalio.penguin8.ui.tabs.TabsFragment;
import jp.co.meltalio.penguin8.ui.tabs.chart.PurchaseFragment;
import jp.co.meltalio.penguin8.ui.tabs.menu.RateHistoryFragment;
import jp.co.meltalio.penguin8.ui.tabs.menu.SettingsFragment;
import jp.co.meltalio.penguin8.ui.tabs.menu.MainMenuFragment;
import jp.co.meltalio.penguin8.ui.tabs.menu.TransferFundsFragment;
import jp.co.meltalio.penguin8.ui.tabs.rate.RateFragment;

/** The Menu tab's transfer, settings, version and licence icons. */
public class MenuTest extends JobTestBase {

    /**
     * Starts logged out, so icon 3 must show the login screen before the transfer dialog. The
     * deposit button must then start a view intent whose token is exactly 32 uppercase hex
     * characters.
     */
    @Test
    public void transferIconLogsInFirstThenOpensTheDepositPageWithTheServersToken() {
        openMenu();
        tapIcon(3);
        waitFor("login screen", () -> shownLogin() != null);
        logIn("demo", "pass1234");
        waitFor("transfer dialog", () -> transferDialog() != null);
        transferDialog().findViewById(R.id.transfer_funds_dialog_btn_deposit).performClick();
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the value is kept in a one-slot
        // array. A lambda may only capture effectively final locals, and the array lets it still
        // write the result out.
        waitFor("browser", () -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, started[0].getAction());
        // Passing the data string as the message shows the actual URL when the full-match regex
        // fails.
        assertTrue(started[0].getDataString(), started[0].getDataString().matches("http://127\\.0\\.0\\.1:18080/deposit\\.aspx\\?token=[0-9A-F]{32}"));
    }

    /**
     * Logged in beforehand, so icon 3 opens the dialog at once. Cancel must close it without
     * starting anything. A second open followed by the transfer button must start the transfer
     * page and close the dialog.
     */
    @Test
    public void loggedInTheTransferDialogOpensAtOnceCancelClosesItAndTransferOpensItsPage() {
        logIn("demo", "pass1234");
        openMenu();
        tapIcon(3);
        waitFor("transfer dialog", () -> transferDialog() != null);
        transferDialog().findViewById(R.id.transfer_funds_dialog_btn_cancel).performClick();
        waitFor("dialog closed", () -> transferDialog() == null);
        // Any intent from cancel would still be queued here, so null proves that cancel started
        // nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        tapIcon(3);
        waitFor("transfer dialog", () -> transferDialog() != null);
        transferDialog().findViewById(R.id.transfer_funds_dialog_btn_transfer_funds).performClick();
        Intent[] started = new Intent[1];
        waitFor("browser", () -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertTrue(started[0].getDataString(), started[0].getDataString().matches("http://127\\.0\\.0\\.1:18080/transfer\\.aspx\\?token=[0-9A-F]{32}"));
        waitFor("dialog closed", () -> transferDialog() == null);
    }

    /**
     * Swaps the session key for one the server refuses, then checks for one error dialog with the
     * server's text and no intent. After restoring the key, another button in the same dialog must
     * still work.
     */
    @Test
    public void aRefusedTokenShowsTheServersMessageAndOpensNoPageNorLaterWithAnotherButton() {
        logIn("demo", "pass1234");
        openMenu();
        tapIcon(3);
        waitFor("transfer dialog", () -> transferDialog() != null);
        // The server knows no such session, so it refuses the token.
        String key = P8Application.getValue();
        // The real key is kept so it can be restored before the next request.
        P8Application.setValue("0");
        transferDialog().findViewById(R.id.transfer_funds_dialog_btn_withdrawal).performClick();
        waitFor("error dialog", () -> fragment(ConfirmDialog.class) != null && fragment(ConfirmDialog.class).getDialog() != null);
        TextView title = (TextView) fragment(ConfirmDialog.class).getDialog().findViewById(ViewIds.common_dialog_title);
        assertEquals("Your session has expired. Please log in again.", title.getText().toString());
        // Exactly one ConfirmDialog proves the refusal is not reported twice.
        assertEquals(1, fragments(ConfirmDialog.class).size());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The key is restored before the error is dismissed, so the transfer request that follows
        // carries a session the server accepts.
        P8Application.setValue(key);
        fragment(ConfirmDialog.class).getDialog().findViewById(ViewIds.common_dialog_cancel_btn).performClick();
        waitFor("error dialog closed", () -> fragment(ConfirmDialog.class) == null);
        transferDialog().findViewById(R.id.transfer_funds_dialog_btn_transfer_funds).performClick();
        Intent[] started = new Intent[1];
        waitFor("browser", () -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertTrue(started[0].getDataString(), started[0].getDataString().contains("/transfer.aspx?token="));
        // A second null check shows that the refused withdrawal did not start a page late, after
        // the later request.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * With the transfer dialog as the last screen, a full restart (which needs a new login) must
     * bring that dialog back straight after logging in.
     */
    @Test
    public void transferAsTheLastScreenReopensAfterLoginAtTheNextStart() {
        logIn("demo", "pass1234");
        openMenu();
        tapIcon(3);
        waitFor("transfer dialog", () -> transferDialog() != null);

        controller.pause().stop().destroy(); // ends the session too
        launch();
        waitFor("login at the next start", () -> shownLogin() != null);
        logIn("demo", "pass1234");
        waitFor("transfer dialog at the next start", () -> transferDialog() != null);
    }

    /**
     * The settings icon needs a login. "Rate History" chosen as the start-up screen must open
     * after a restart and login, inside the Menu tab (index 4). Choosing "5sec" must set the quote
     * manager's interval to 5000 ms right away.
     */
    @Test
    public void settingsNeedLoginAndTheChosenStartUpScreenOpensAtTheNextStart() {
        openSettingsLoggingIn();

        tapSetting("Start-up screen");
        pick("Rate History");
        tapSetting("Update interval");
        pick("5sec");
        assertEquals(5000, ((QuoteManager) activity.getMainManager().getCache()).getIntervalMs());

        controller.pause().stop().destroy(); // ends the session too
        launch();
        waitFor("login at the next start", () -> shownLogin() != null);
        logIn("demo", "pass1234");
        waitFor("rate history at the next start", () -> {
            RateHistoryFragment f = fragment(RateHistoryFragment.class);
            return f != null && f.isResumed() && f.getView().isShown();
        });
        // RateHistoryFragment lives under tab 4, the same tab that openMenu selects.
        assertEquals(4, fragment(TabsFragment.class).getCurrentTabIndex());
    }

    /**
     * Counts getnewtick calls in three 10 s windows: at the default interval, after choosing
     * 10sec, and after a restart.
     */
    @Test
    public void theChosenUpdateIntervalIsThePeriodOfTheRatePollAlsoAfterARestart() {
        launch();
        int fast = newTicksOnTheRateTab(); // the default, 1sec
        openSettingsLoggingIn();
        tapSetting("Update interval");
        pick("10sec");
        int slow = newTicksOnTheRateTab();

        controller.pause().stop().destroy();
        launch();
        int restored = newTicksOnTheRateTab();
        // With a 1 s period, a 10 s window gives about ten calls, and 6 to 13 leaves slack for
        // timing. With a 10 s period, one or two calls are expected, and that must still hold
        // after the restart, which shows the choice was stored.
        assertTrue(fast + ", " + slow + ", " + restored, fast >= 6 && fast <= 13 && slow <= 2 && restored <= 2);
    }

    /**
     * Amounts typed on the settings pad (250 and 75) must show on the chart tab's purchase panel
     * as "$250.00" and "+$75.00".
     */
    @Test
    public void changedAmountsShowOnThePurchasePanel() {
        logIn("demo", "pass1234");
        openMenu();
        tapIcon(4);
        waitFor("settings", () -> settings() != null);
        tapSetting("Initial amount");
        // number_clear comes first so the digits replace the stored value instead of adding to it.
        type("number_clear", "2", "5", "0", "ok_btn");
        tapSetting("Add amount (left)");
        type("number_clear", "7", "5", "ok_btn");

        selectTab(1);
        waitFor("purchase panel", () -> fragment(PurchaseFragment.class) != null && fragment(PurchaseFragment.class).isResumed());
        View panel = fragment(PurchaseFragment.class).getView();
        assertEquals("$250.00", ((TextView) panel.findViewById(R.id.chart_purchase_txtView_amountValue)).getText().toString());
        assertEquals("+$75.00", ((TextView) panel.findViewById(R.id.chart_purchase_btn_addAmountLeft)).getText().toString());
    }

    /**
     * A stored "abc" for the left add amount must show as the "+$1,000.00" default. On the pad, a
     * tenth integer digit and a third decimal are both dropped.
     */
    @Test
    public void amountPadTakesAtMostNineIntegerDigitsAndTwoDecimalsAndANonNumericStoredAmountShowsTheDefault() {
        // commit() writes at once, before login builds the settings screen that reads this
        // preference.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("pref_add_amount_left", "abc").commit();
        logIn("demo", "pass1234");
        openMenu();
        tapIcon(4);
        waitFor("settings", () -> settings() != null);
        assertNotNull(textView(settings().getListView(), "+$1,000.00"));

        tapSetting("Initial amount");
        // Ten digits are pressed, but only nine are kept, so the trailing 0 is lost.
        type("number_clear", "1", "2", "3", "4", "5", "6", "7", "8", "9", "0");
        EditText field = (EditText) ShadowDialog.getLatestDialog().findViewById(R.id.numberic_input_edt);
        assertEquals("123,456,789", field.getText().toString());
        // After the dot, "1", "2", "3" leave ".12", because the pad keeps two decimals.
        type("number_dot_mark", "1", "2", "3");
        assertEquals("123,456,789.12", field.getText().toString());
        type("ok_btn");
        assertNotNull(textView(settings().getListView(), "$123,456,789.12"));
    }

    /**
     * Builds a one-byte zip holding a classes.dex entry with a set time and points the package's
     * sourceDir at it. The version dialog must show the version name and that time as
     * day/month/year on a 12-hour clock.
     */
    @Test
    public void versionIconShowsVersionNameAndBuildTime() throws Exception {
        openMenu();
        // The build time is the time of the installed package's classes.dex entry.
        File apk = File.createTempFile("app", ".apk");
        apk.deleteOnExit();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            ZipEntry dex = new ZipEntry("classes.dex");
            dex.setTime(new GregorianCalendar(2024, Calendar.MARCH, 5, 14, 30).getTimeInMillis());
            zip.putNextEntry(dex);
            zip.write(0);
        }
        // The app reads the build time from whatever file sourceDir names, so the temp zip
        // replaces the real package for this test.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.sourceDir = apk.getPath();
        tapIcon(5);
        // The dialog counts as shown only once its view exists, because the title is looked up in
        // that view.
        waitFor("version dialog", () -> fragment(ConfirmDialog.class) != null && fragment(ConfirmDialog.class).getView() != null);
        TextView title = (TextView) fragment(ConfirmDialog.class).getView().findViewById(ViewIds.common_dialog_title);
        assertEquals("Version 1.0.0\nReleased 05/03/2024 02:30 pm", title.getText().toString());
    }

    /**
     * Icon 6 must open the licence fragment with a visible text that begins with the notice
     * heading.
     */
    @Test
    public void licenceIconShowsLicenceText() {
        openMenu();
        tapIcon(6);
        waitFor("licence", () -> fragment(LicenseFragment.class) != null && fragment(LicenseFragment.class).getView() != null);
        View root = fragment(LicenseFragment.class).getView();
        TextView text = (TextView) root.findViewById(ViewIds.licenseText);
        assertTrue(text.isShown());
        assertTrue(text.getText().toString().startsWith("Licence notice\n\nThis application is provided"));
    }

    /** Starts the app unless a test did, waits for the tabs and opens the Menu tab. */
    private void openMenu() {
        // Tests that logged in first already have an activity, so a second launch would replace
        // it.
        if (activity == null) {
            launch();
        }
        waitFor("tabs", () -> fragment(TabsFragment.class) != null && TabsFragment.isTabsReady()
                && !TabsFragment.isProgressShowing);
        selectTab(4);
        // Waiting for all eight children makes sure the grid's views are laid out, so getChildAt
        // in tapIcon finds the icon.
        waitFor("menu grid", () -> fragment(MainMenuFragment.class) != null && grid() != null && grid().getChildCount() == 8);
    }

    /** The getnewtick calls the server answers while the Rate tab shows for 10 s of the app's clock. */
    private int newTicksOnTheRateTab() {
        waitFor("tabs", () -> fragment(TabsFragment.class) != null && TabsFragment.isTabsReady()
                && !TabsFragment.isProgressShowing);
        selectTab(0);
        waitFor("rate screen", () -> fragment(RateFragment.class) != null && fragment(RateFragment.class).isResumed());
        // The server's counter is read before and after the window, so calls made before the Rate
        // tab showed are not counted.
        int before = server.newTicks();
        long end = SystemClock.uptimeMillis() + 10000;
        // The loop steps in 100 ms passes until uptime has moved 10 s, so it follows the app's
        // clock rather than wall time.
        while (SystemClock.uptimeMillis() < end) {
            pass(100);
        }
        return server.newTicks() - before;
    }

    /**
     * Returns null while the fragment has no view, so waitFor conditions can call it early.
     */
    private GridView grid() {
        View v = fragment(MainMenuFragment.class).getView();
        return v == null ? null : (GridView) v.findViewById(ViewIds.menuGridview);
    }

    /** Taps the menu icon at the given position. */
    /** Taps the settings icon logged out: the login screen comes first, then the settings. */
    private void openSettingsLoggingIn() {
        // Assumes a logged-out start: icon 4 must show the login screen before settings.
        openMenu();
        tapIcon(4);
        waitFor("login screen", () -> shownLogin() != null);
        logIn("demo", "pass1234");
        waitFor("settings", () -> settings() != null);
    }

    /**
     * performItemClick fires the grid's item listener as a tap would. The child index equals the
     * position only because openMenu has waited for all eight icons, starting at position 0.
     */
    private void tapIcon(int position) {
        GridView grid = grid();
        grid.performItemClick(grid.getChildAt(position), position, grid.getItemIdAtPosition(position));
    }

    /** The shown transfer-funds dialog's view, or null. */
    private View transferDialog() {
        TransferFundsFragment f = fragment(TransferFundsFragment.class);
        // The deposit button's root view stands for the whole dialog. Null covers a missing
        // fragment, no dialog, or a hidden one, so waitFor can wait for both opening and closing.
        return f == null || f.getDialog() == null || !f.getDialog().isShowing() ? null : f.getDialog().findViewById(R.id.transfer_funds_dialog_btn_deposit).getRootView();
    }

    /** Presses the keys (digits, or view id names) of the number pad that is showing. */
    private void type(String... keys) {
        // Keys go to the newest dialog, which has to be the pad that is showing.
        Dialog pad = ShadowDialog.getLatestDialog();
        assertTrue(pad.isShowing());
        for (String key : keys) {
            // A single digit maps to its key id, for example "5" to "number_5". Longer names such
            // as "ok_btn" are used as they are and resolved in the app's package.
            String name = key.matches("\\d") ? "number_" + key : key;
            pad.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName())).performClick();
        }
        // Idling the main looper runs the work the clicks posted, so the field and the list are
        // updated before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown settings screen, or null. */
    private SettingsFragment settings() {
        SettingsFragment f = fragment(SettingsFragment.class);
        // Requires a resumed fragment with at least one list row, so tapSetting can find the row
        // it needs.
        return f != null && f.isResumed() && f.getListView() != null && f.getListView().getChildCount() > 0 ? f : null;
    }

    /** Taps the settings row with the given title. */
    private void tapSetting(String title) {
        tapRow(settings().getListView(), title);
    }

    /** Taps the row with the given text in the list of the dialog that is showing. */
    private void pick(String text) {
        // The picker dialog's list uses the currency_pair_list id. After the choice is made, the
        // dialog must have closed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        tapRow((ListView) dialog.findViewById(R.id.currency_pair_list), text);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    /**
     * Finds the row by its text, then turns the adapter position into a child index. For example,
     * position 7 with first visible 3 gives child 4.
     */
    private static void tapRow(ListView list, String text) {
        TextView row = textView(list, text);
        assertNotNull(text, row);
        int position = list.getPositionForView(row);
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, list.getItemIdAtPosition(position));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
