package jp.co.meltalio.penguin8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import jp.co.meltalio.framework.p8.ui.apps.P8Application;
import jp.co.meltalio.penguin8.ui.tabs.TabsFragment;

/** J1: from the launcher through the splash and the start-up chain to the five tabs. */
public class StartTest extends JobTestBase {

    @Test
    public void startShowsFiveTabsAfterTheStartUpChain() {
        launch();
        assertTrue(activity.getApplication() instanceof P8Application);
        waitFor("tabs ready", TabsFragment::isTabsReady);
        TabsFragment tabs = fragment(TabsFragment.class);
        assertNotNull(tabs);
        assertEquals(5, tabs.getTabHost().getTabWidget().getTabCount());
    }
}
