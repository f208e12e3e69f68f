package jp.co.meltalio.penguin8;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import jp.co.meltalio.penguin8.ui.tabs.positions.PositionsFragment;

/** J2 log in, J3 open-account link, J4 log out. */
public class LoginTest extends JobTestBase {

    @Test
    public void logInOpensTheGatedPositionScreen() {
        launch();
        logIn("demo", "pass1234");
        waitFor("positions screen", () -> fragment(PositionsFragment.class) != null);
        assertNull(shownLogin());
    }
}
