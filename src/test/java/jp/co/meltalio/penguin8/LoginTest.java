/*
 * Exercises login and logout through the real screens against the local server: logging in from
 * the gated Position tab and the rate header, the open-account link, logout from the menu bar, a
 * wrong password, the ID field's character filter, saved credentials across a restart, and the
 * forced logout after the session error A00001. Each check looks at the UI, at the session key
 * P8Application holds statically, or at the server's reply to a direct call with that key.
 * waitForDialog finds the showing ConfirmDialog and tap presses one of its buttons and checks that
 * it closed.
 */
package jp.co.meltalio.penguin8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.soldarix.lib.resources.StringIds;
import com.soldarix.lib.resources.ViewIds;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

import jp.co.meltalio.framework.p8.callback.StringCipher;
import jp.co.meltalio.framework.p8.ui.apps.P8Application;
import jp.co.meltalio.framework.p8.ui.dialog.ConfirmDialog;
import jp.co.meltalio.framework.p8.ui.history.MenuFragment;
import jp.co.meltalio.framework.p8.utils.PreferenceHelper;
import jp.co.meltalio.penguin8.ui.tabs.TabsFragment;
import jp.co.meltalio.penguin8.ui.tabs.positions.PositionsFragment;
import jp.co.meltalio.penguin8.ui.tabs.rate.RateFragment;
import jp.co.meltalio.penguin8.ui.tabs.rate.RateHeaderFragment;

/** Log in, open-account link, log out (manual and forced by the session error A00001). */
public class LoginTest extends JobTestBase {

    @Test
    public void logInOpensTheGatedPositionScreen() {
        logIn("demo", "pass1234");
        waitFor("positions screen", () -> shown(PositionsFragment.class));
        // logIn leaves the save-password box as it is, so no password is stored in the
        // preferences.
        assertEquals("", PreferenceHelper.getStringPref(activity, "password")); // save-password box unchecked
    }

    @Test
    public void logInFromTheRateHeaderGoesBackToTheRatesLoggedIn() {
        launch();
        // Launches and waits itself because openLogin is not used here; the login screen is
        // reached from the rate header instead.
        waitFor("tabs", () -> TabsFragment.isTabsReady() && !TabsFragment.isProgressShowing);
        selectTab(0);
        waitFor("rate screen", () -> shown(RateFragment.class));
        // While logged out, the header icon opens the login screen that logIn then fills.
        rateHeaderIcon().performClick();
        logIn("demo", "pass1234");
        waitFor("rate screen again", () -> shown(RateFragment.class));
        // Once logged in, the same icon asks for logout confirmation instead.
        rateHeaderIcon().performClick();
        ConfirmDialog logout = waitForDialog();
        assertEquals(activity.getString(StringIds.login_dialog_title), dialogTitle(logout));
        tap(logout, ViewIds.common_dialog_cancel_btn); // cancel keeps the session
        assertFalse(P8Application.getValue().isEmpty());
    }

    @Test
    public void openAccountLinkConfirmsThenOpensTheBrowser() {
        View login = openLogin().getView();
        login.findViewById(ViewIds.loginShowDialog).performClick();
        tap(waitForDialog(), ViewIds.common_dialog_cancel_btn);
        // Cancelling the confirmation starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());

        login.findViewById(ViewIds.loginShowDialog).performClick();
        ConfirmDialog dialog = waitForDialog();
        assertEquals(activity.getString(StringIds.mes_open_new_account), dialogTitle(dialog));
        tap(dialog, ViewIds.common_dialog_ok_btn);
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // OK starts a VIEW intent for the account-opening URL string.
        assertEquals(activity.getString(StringIds.create_acccount_browser_url), browser.getDataString());
    }

    @Test
    public void logOutFromTheMenuBarIconEndsTheSessionAndGatedScreensShowLogin() {
        logIn("demo", "pass1234");
        String key = P8Application.getValue();
        // A reply starting with a comma shows the key is valid before logging out.
        assertTrue(serverGet("getaccount.aspx?key=" + key).startsWith(","));
        selectTab(4);
        waitFor("menu screen", () -> shown(MenuFragment.class));

        fragment(MenuFragment.class).getNavigationBar().findViewById(3).performClick();
        ConfirmDialog dialog = waitForDialog();
        assertEquals(activity.getString(StringIds.login_dialog_title), dialogTitle(dialog));
        tap(dialog, ViewIds.common_dialog_ok_btn);

        // The key is cleared as soon as OK is tapped.
        assertEquals("", P8Application.getValue());
        // Waits because the server-side logout can complete after the tap returns.
        waitFor("session ended on the server", () -> serverGet("getaccount.aspx?key=" + key).startsWith("A00001"));
        selectTab(2);
        waitFor("login screen", () -> shownLogin() != null);
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        View login = openLogin().getView();
        ((EditText) login.findViewById(ViewIds.userName)).setText("demo");
        ((EditText) login.findViewById(ViewIds.password)).setText("wrong");
        login.findViewById(ViewIds.loginBtn).performClick();
        ConfirmDialog error = waitForDialog();
        assertEquals("The login ID or password is incorrect.", dialogTitle(error));
        tap(error, ViewIds.common_dialog_cancel_btn);
        assertEquals("", P8Application.getValue());
        assertNotNull(shownLogin());
    }

    @Test
    public void idFieldDropsTypedCharactersThatAreNotLettersOrDigits() {
        EditText id = (EditText) openLogin().getView().findViewById(ViewIds.userName);
        for (char c : "us-er_0.1".toCharArray()) {
            // Appends one character at a time, as typing does; the hyphen, underscore and dot are
            // dropped, leaving user01.
            id.getText().append(c);
        }
        assertEquals("user01", id.getText().toString());
    }

    @Test
    public void idFieldDropsPastedCharactersThatAreNotLettersOrDigits() {
        EditText id = (EditText) openLogin().getView().findViewById(ViewIds.userName);
        // A pasted run loses only its disallowed characters: "a--b" becomes "ab", and "ab-c"
        // appended gives "ababc".
        id.getText().append("a--b");
        assertEquals("ab", id.getText().toString());
        id.getText().append("ab-c");
        assertEquals("ababc", id.getText().toString());
    }

    @Test
    public void savedIdAndPasswordComeBackOnTheNextStart() {
        View login = openLogin().getView();
        ((CheckBox) login.findViewById(ViewIds.btnSaveUser)).setChecked(true);
        ((CheckBox) login.findViewById(ViewIds.btnSavePwd)).setChecked(true);
        logIn("user01", "secret");

        // Destroying the activity and launching a new one reloads the login screen from saved
        // preferences.
        controller.pause().stop().destroy();
        P8Application.setValue(""); // a new process holds no session
        launch();
        login = openLogin().getView();
        assertEquals("user01", ((EditText) login.findViewById(ViewIds.userName)).getText().toString());
        assertEquals("secret", ((EditText) login.findViewById(ViewIds.password)).getText().toString());
        assertTrue(((CheckBox) login.findViewById(ViewIds.btnSavePwd)).isChecked());
    }

    @Test
    public void sessionErrorA00001LogsOut() {
        logIn("demo", "pass1234");
        selectTab(0);
        waitFor("rate screen", () -> shown(RateFragment.class));
        // The server drops the session; a login elsewhere raises the user-data counter, so the
        // feed asks for the positions and the balance again with the dropped key.
        serverGet("logout.aspx?key=" + P8Application.getValue());
        // A second login raises the user-data counter, so the app's feed requests data again with
        // the dropped key.
        assertTrue(serverGet("login.aspx?id=user01&pw=" + StringCipher.decodeField("user01", "secret")).startsWith(","));

        // Up to three expiry dialogs may be shown while the key is still set; the visible button
        // of each is tapped.
        for (int i = 0; i < 3 && !"".equals(P8Application.getValue()); i++) {
            ConfirmDialog dialog = waitForDialog();
            assertEquals("Your session has expired. Please log in again.", dialogTitle(dialog));
            tap(dialog, dialog.getDialog().findViewById(ViewIds.common_dialog_ok_btn).isShown()
                    ? ViewIds.common_dialog_ok_btn : ViewIds.common_dialog_cancel_btn);
        }
        assertEquals("", P8Application.getValue());
        selectTab(2);
        waitFor("login screen", () -> shownLogin() != null);
    }

    private boolean shown(Class<? extends android.support.v4.app.Fragment> type) {
        android.support.v4.app.Fragment f = fragment(type);
        // True only for a resumed fragment whose view is on screen.
        return f != null && f.isResumed() && f.getView() != null && f.getView().isShown();
    }

    private View rateHeaderIcon() {
        // Looks up the id named rate_logout at runtime in the app package.
        return fragment(RateHeaderFragment.class).getView().findViewById(
                activity.getResources().getIdentifier("rate_logout", "id", activity.getPackageName()));
    }

    private ConfirmDialog waitForDialog() {
        // A one-element array lets the lambda hand back the dialog it found.
        ConfirmDialog[] found = new ConfirmDialog[1];
        waitFor("confirm dialog", () -> {
            for (ConfirmDialog d : fragments(ConfirmDialog.class)) {
                if (d.isResumed() && d.getDialog() != null && d.getDialog().isShowing()) {
                    found[0] = d;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    private static String dialogTitle(ConfirmDialog dialog) {
        return ((TextView) dialog.getDialog().findViewById(ViewIds.common_dialog_title)).getText().toString();
    }

    private void tap(ConfirmDialog dialog, int buttonId) {
        View button = dialog.getDialog().findViewById(buttonId);
        assertTrue(button.isShown());
        button.performClick();
        pass(100);
        // After the tap and a short wait, the dialog must no longer be resumed.
        assertFalse(dialog.isResumed());
    }

    private String serverGet(String path) {
        try {
            // An HTTP error status makes getInputStream throw, which fails the test as an
            // AssertionError.
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
