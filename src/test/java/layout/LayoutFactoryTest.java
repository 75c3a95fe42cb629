/*
 * Checks that LayoutFactory.createLayout returns a RelativeLayout that carries the given id and
 * has no parent, so the caller still has to attach it. It runs on the plain Application class
 * rather than the app's own.
 */
package layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutFactoryTest {
    @Test
    public void createsAnUnattachedLayoutWithTheGivenId() {
        RelativeLayout layout = LayoutFactory.createLayout(RuntimeEnvironment.getApplication(), 42);
        assertEquals(42, layout.getId());
        assertNull(layout.getParent());
    }
}
