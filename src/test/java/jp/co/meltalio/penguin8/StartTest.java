package jp.co.meltalio.penguin8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import jp.co.meltalio.framework.p8.settings.SettingsScreenDelegate;
import jp.co.meltalio.framework.p8.ui.apps.P8Application;
import jp.co.meltalio.framework.p8.ui.dialog.ConfirmDialog;
import jp.co.meltalio.framework.p8.ui.dialog.LoginFragment;
import jp.co.meltalio.penguin8.quote.feed.QuoteManager;
import jp.co.meltalio.penguin8.ui.tabs.SplashDialog;
import jp.co.meltalio.penguin8.ui.tabs.TabsFragment;
import jp.co.meltalio.penguin8.ui.tabs.chart.ChartFragment2;
import jp.co.meltalio.penguin8.ui.tabs.menu.MainMenuFragment;
import jp.co.meltalio.penguin8.ui.tabs.rate.RateFragment;
import stub.TradingServer;

/** From the launcher through the splash and the start-up chain to the five tabs; exit. */
public class StartTest extends JobTestBase {

    private QuoteManager manager() {
        return (QuoteManager) ((SettingsScreenDelegate) activity.getMainManager()).getPollingManager();
    }

    /** A shown text of an open ConfirmDialog, or null. */
    private TextView dialogText(String text) {
        for (ConfirmDialog d : fragments(ConfirmDialog.class)) {
            TextView v = d.getDialog() == null ? null : textView(d.getDialog().getWindow().getDecorView(), text);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /** Also saves what the user sees after the start to target/start.png (real drawing: native graphics). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void startRunsTheChainAndEachTabShowsItsScreen() throws Exception {
        launch();
        assertTrue(activity.getApplication() instanceof P8Application);
        assertNotNull("splash shown", fragment(SplashDialog.class));
        waitFor("tabs ready", TabsFragment::isTabsReady);
        // each start-up reply landed in the quote manager: getcom, getsyssettings, getsysstatus, gettext, getproduct
        QuoteManager m = manager();
        assertFalse(m.getConfiguration().getPairs().isEmpty());
        assertNotNull(m.getConfig());
        assertNotNull(m.getStatusInfo());
        assertNotNull(m.getListInfo());
        assertFalse(m.getAllQuotes().isEmpty());
        // the 1-second poll (getnewtick) gives the server time, and the open quotes are listed
        waitFor("quote poll", () -> m.isInitialized() && m.getCurrentTime() != null && !m.getQuotes().isEmpty());
        waitFor("splash closed", () -> fragment(SplashDialog.class) == null);
        saveScreen(new File("target/start.png"));

        TabsFragment tabs = fragment(TabsFragment.class);
        assertEquals(5, tabs.getTabHost().getTabWidget().getTabCount());
        // the tabs select Menu first, then the start tab from the settings (Rate on a first start)
        assertEquals(0, tabs.getCurrentTabIndex());
        // logged out, the Position and Account tabs show the login screen
        Class<?>[] screens = {RateFragment.class, ChartFragment2.class, LoginFragment.class, LoginFragment.class,
            MainMenuFragment.class};
        for (int i = 0; i < 5; i++) {
            tabs.getTabHost().getTabWidget().getChildTabViewAt(i).performClick();
            waitFor("tab " + i, () -> tabs.getNestedFragment() != null);
            assertEquals(screens[i], tabs.getNestedFragment().getClass());
            assertTrue(tabs.getNestedFragment().getView().isShown());
        }

        // the quote manager follows the activity (detach/attach): no poll in the background, polling again on return
        controller.pause().stop();
        Date stopped = m.getCurrentTime();
        pass(1500);
        assertEquals(stopped, m.getCurrentTime());
        controller.restart().start().resume();
        waitFor("poll again", () -> m.getCurrentTime().after(stopped));
        assertFalse("menu items kept", ((MainMenuFragment) tabs.getNestedFragment()).getData().isEmpty());
    }

    private void saveScreen(File png) throws Exception {
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void serverDownShowsRetryAndTryAgainRestartsTheChain() throws Exception {
        server.stop();
        server = null;
        launch();
        waitFor("connection error", () -> dialogText("Could not connect to the server.") != null);
        assertFalse(TabsFragment.isTabsReady());
        assertNotNull(dialogText("Cancel"));

        server = TradingServer.start(PORT);
        dialogText("Try Again").performClick();
        waitFor("tabs ready", TabsFragment::isTabsReady);
        waitFor("splash closed", () -> fragment(SplashDialog.class) == null);
        assertNull(dialogText("Could not connect to the server."));
    }

    @Test
    public void newerRequiredVersionBlocksTheStart() {
        server.setRequiredVersion("10001");
        launch();
        waitFor("upgrade dialog", () -> dialogText("A newer version of the application is required. Please update.") != null);
        assertNotNull(dialogText("Update"));
        assertNull(dialogText("Cancel"));
        assertFalse(TabsFragment.isTabsReady());
        assertNotNull("the splash stays", fragment(SplashDialog.class));
        controller.pause().stop();
    }

    @Test
    public void backOnATabRootAsksToCloseAndCancelKeepsTheApp() {
        launch();
        waitFor("tabs ready", TabsFragment::isTabsReady);
        for (int tab : new int[] {0, 4}) { // the Rate tab's root, then the Menu tab's
            selectTab(tab);
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            waitFor("close dialog", () -> dialogText("Close the application?") != null);
            assertNotNull(dialogText("OK"));
            // OK ends the process (System.exit), so only Cancel is tapped here
            dialogText("Cancel").performClick();
            waitFor("dialog closed", () -> dialogText("Close the application?") == null);
            assertFalse(activity.isFinishing());
            assertTrue(fragment(TabsFragment.class).getView().isShown());
        }
    }
}
