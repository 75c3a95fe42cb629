/*
 * Checks that SplashLauncher, with ads marked ready, finishes the splash activity and starts the
 * target activity, both when ads are off and when they are on but none is filled.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SplashLauncherTest {
    public static class Target extends Activity {
    }

    @After
    public void tearDown() {
        // AdManager.instance is shared static state, so each test replaces it to keep config and
        // ready from carrying over into the next test.
        AdManager.instance = new AdManager();
    }

    Intent launch(String config) throws Exception {
        AdManager.instance.config = new JSONObject(config);
        AdManager.instance.ready = true;
        Activity splash = Robolectric.buildActivity(Activity.class).create().get();
        // run is called directly on the test thread; launch then requires the splash to be
        // finishing and returns the intent it started.
        new SplashLauncher(splash, Target.class).run();
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void withoutAdsOpensTarget() throws Exception {
        assertEquals(Target.class.getName(), launch("{\"isad\":false}").getComponent().getClassName());
    }

    /** With ads on but none filled (the SDK has no app id), both splash tries fail and the target opens. */
    @Test
    public void noAdFilledOpensTarget() throws Exception {
        assertEquals(Target.class.getName(), launch("{\"isad\":true,\"hasgdt\":true}").getComponent().getClassName());
    }
}
