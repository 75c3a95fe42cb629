/*
 * Checks that TextViewStyler.applyStyle sets ellipsizing, maximum lines, text colour and text size
 * on a TextView. It also checks that a colour string that cannot be parsed makes it throw
 * IllegalArgumentException.
 */
package app.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TextViewStylerTest {
    private final TextView view = new TextView(RuntimeEnvironment.getApplication());

    @Test
    public void appliesTheStyle() {
        // Pixel units keep the size at exactly 21 without any scaling by screen density, so
        // getTextSize can be compared directly.
        TextViewStyler.applyStyle(view, TextUtils.TruncateAt.END, 2, "#00FF00", TypedValue.COMPLEX_UNIT_PX, 21f);
        assertEquals(TextUtils.TruncateAt.END, view.getEllipsize());
        assertEquals(2, view.getMaxLines());
        assertEquals(Color.GREEN, view.getCurrentTextColor());
        assertEquals(21f, view.getTextSize(), 0f);
    }

    @Test(expected = IllegalArgumentException.class)
    public void refusesAnUnknownColour() {
        TextViewStyler.applyStyle(view, null, 1, "greenish", TypedValue.COMPLEX_UNIT_PX, 10f);
    }
}
