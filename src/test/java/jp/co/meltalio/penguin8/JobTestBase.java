package jp.co.meltalio.penguin8;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.P8ApiClient;

import jp.co.meltalio.framework.p8.ui.apps.P8Application;
import jp.co.meltalio.framework.p8.ui.dialog.LoginFragment;
import com.soldarix.lib.resources.ViewIds;
import jp.co.meltalio.framework.p8.ui.screen.P8BaseFragment;
import jp.co.meltalio.penguin8.ui.tabs.MainActivity;
import jp.co.meltalio.penguin8.ui.tabs.TabsFragment;
import stub.TradingServer;

/**
 * Runs the app from its launcher under Robolectric against the replacement server in stubs/,
 * on the port that the app's server address strings name (127.0.0.1:18080).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {

    protected static final int PORT = 18080;

    protected TradingServer server;
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void startServer() throws Exception {
        P8Application.setValue(""); // the session key is static: no test starts logged in
        server = TradingServer.start(PORT);
    }

    /**
     * The app's HTTP client and the AsyncTask pool that parses its replies are static: a request
     * still running when a test ends would answer into the next test's start-up. Each ends here
     * first (the main looper is not run meanwhile, so no new one starts).
     */
    @After
    public void stopServer() throws Exception {
        Field client = P8ApiClient.class.getDeclaredField("mAsyncClient");
        client.setAccessible(true);
        ThreadPoolExecutor requests = (ThreadPoolExecutor) ((AsyncHttpClient) client.get(null)).getThreadPool();
        ThreadPoolExecutor parsing = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        for (int i = 0; i < 200 && requests.getActiveCount() + parsing.getActiveCount() > 0; i++) {
            Thread.sleep(50);
        }
        if (server != null) {
            server.stop();
        }
    }

    /** Starts MainActivity as Android does, with the static flags of an earlier start in this JVM cleared. */
    protected MainActivity launch() {
        try {
            Field ready = TabsFragment.class.getDeclaredField("tabsReady");
            ready.setAccessible(true);
            ready.setBoolean(null, false);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        P8BaseFragment.showedDialog = false;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        return activity;
    }

    /**
     * Logs in as the user does: opens the login screen (openLogin), fills ID and password, taps
     * Login and waits until the session is held and the login screen has gone.
     */
    protected void logIn(String id, String password) {
        View root = openLogin().getView();
        ((EditText) root.findViewById(ViewIds.userName)).setText(id);
        ((EditText) root.findViewById(ViewIds.password)).setText(password);
        root.findViewById(ViewIds.loginBtn).performClick();
        waitFor("logged in", () -> P8Application.getValue() != null && !P8Application.getValue().isEmpty()
                && shownLogin() == null);
    }

    /**
     * The login screen as the user reaches it: the one already shown, else the gated Position
     * tab's. Launches the app first if no test did, and waits for the tabs.
     */
    protected LoginFragment openLogin() {
        if (activity == null) {
            launch();
        }
        waitFor("tabs", () -> fragment(TabsFragment.class) != null && TabsFragment.isTabsReady()
                && !TabsFragment.isProgressShowing);
        if (shownLogin() == null) {
            selectTab(2);
            waitFor("login screen", () -> shownLogin() != null);
        }
        return shownLogin();
    }

    /** Taps the tab with the given index (0 Rate, 1 Chart, 2 Position, 3 Account, 4 Menu). */
    protected void selectTab(int index) {
        fragment(TabsFragment.class).getTabHost().getTabWidget().getChildTabViewAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The resumed login screen, or null. */
    protected LoginFragment shownLogin() {
        for (LoginFragment f : fragments(LoginFragment.class)) {
            if (f.isResumed() && f.getView() != null && f.getView().isShown()) {
                return f;
            }
        }
        return null;
    }

    /** Runs the main looper (and its clock) until the condition holds; replies arrive on other threads. */
    protected void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            step();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper and the real clock run for the given time. */
    protected void pass(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            step();
        }
    }

    private static void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Every added fragment of the given type, searched through all child managers. */
    protected <T> List<T> fragments(Class<T> type) {
        List<T> found = new ArrayList<>();
        collect(activity.getSupportFragmentManager(), type, found);
        return found;
    }

    private static <T> void collect(FragmentManager manager, Class<T> type, List<T> found) {
        for (Fragment f : manager.getFragments()) {
            if (f == null || !f.isAdded()) {
                continue;
            }
            if (type.isInstance(f)) {
                found.add(type.cast(f));
            }
            collect(f.getChildFragmentManager(), type, found);
        }
    }

    /** The last added fragment of the given type, or null. */
    protected <T> T fragment(Class<T> type) {
        List<T> found = fragments(type);
        return found.isEmpty() ? null : found.get(found.size() - 1);
    }

    /** The first shown view under root whose text is the given text, or null. */
    protected static TextView textView(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView v = textView(group.getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }
}
