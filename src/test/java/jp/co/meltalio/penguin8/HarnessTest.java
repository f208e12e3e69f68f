package jp.co.meltalio.penguin8;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.meltalio.framework.p8.ui.apps.P8Application;

@RunWith(RobolectricTestRunner.class)
public class HarnessTest {

    @Test
    public void manifestApplicationIsCreated() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof P8Application);
    }
}
