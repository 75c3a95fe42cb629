/*
 * Checks, under Robolectric with a plain Application, that ThemeOverlayHelper.wrapContext wraps a
 * context in a ContextThemeWrapper carrying the style named by materialThemeOverlay. It also
 * checks that an already wrapped context is left as it is, and that the context itself comes back
 * when the attribute is absent.
 */
package theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.util.AttributeSet;

import com.selrovio.replacephone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import androidx.appcompat.view.ContextThemeWrapper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ThemeOverlayHelperTest {
    @Test
    public void wrapsOnceInTheOverlay() {
        Context app = RuntimeEnvironment.getApplication();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.materialThemeOverlay, "@style/AppTheme").build();

        Context wrapped = ThemeOverlayHelper.wrapContext(app, attrs, 0, 0);
        assertTrue(wrapped instanceof ContextThemeWrapper);
        assertEquals(R.style.AppTheme, ((ContextThemeWrapper) wrapped).getThemeResId());
        assertSame(app, ((ContextThemeWrapper) wrapped).getBaseContext());
        // A second call on the result hands back that same wrapper instead of nesting another
        // layer.
        assertSame(wrapped, ThemeOverlayHelper.wrapContext(wrapped, attrs, 0, 0));

        // With no materialThemeOverlay attribute, the base context is returned unwrapped.
        assertSame(app, ThemeOverlayHelper.wrapContext(app, Robolectric.buildAttributeSet().build(), 0, 0));
    }
}
