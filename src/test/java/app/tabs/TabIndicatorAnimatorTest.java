/*
 * Moves the fade and slide tab indicator animators between a start tab spanning 0 to 100 and an
 * end tab spanning 200 to 260, checking the indicator's bounds and alpha at offsets 0, 0.5 and 1.
 */
package app.tabs;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TabIndicatorAnimatorTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final TabLayout tabs = new TabLayout(app, null);
    private final View start = new View(app);
    private final View end = new View(app);
    private final ColorDrawable indicator = new ColorDrawable(Color.RED);

    {
        start.layout(0, 0, 100, 10);
        end.layout(200, 0, 260, 10);
        // Top 40 and bottom 44 are set once; assertBounds expects them unchanged, so the animators
        // may only move the left and right edges.
        indicator.setBounds(0, 40, 0, 44);
    }

    private void assertBounds(int left, int right) {
        assertEquals(new Rect(left, 40, right, 44), indicator.getBounds());
    }

    @Test
    public void fadeJumpsAtHalfwayAndFadesThrough() {
        FadeTabIndicatorAnimator fade = new FadeTabIndicatorAnimator();
        fade.updateIndicatorForOffset(tabs, start, end, 0f, indicator);
        assertBounds(0, 100);
        assertEquals(255, indicator.getAlpha());
        // At halfway the fade has already jumped to the end tab and its alpha has dropped to 0; at
        // 0 and 1 it is a full 255.
        fade.updateIndicatorForOffset(tabs, start, end, 0.5f, indicator);
        assertBounds(200, 260);
        assertEquals(0, indicator.getAlpha());
        fade.updateIndicatorForOffset(tabs, start, end, 1f, indicator);
        assertBounds(200, 260);
        assertEquals(255, indicator.getAlpha());
    }

    @Test
    public void slideLeadsWithTheEdgeInFront() {
        SlideTabIndicatorAnimator slide = new SlideTabIndicatorAnimator();
        slide.updateIndicatorForOffset(tabs, start, end, 0f, indicator);
        assertBounds(0, 100);
        // Worked numbers for the halfway case: left 0 + 200 * 0.293 = 58.6, rounded to 59; right
        // 100 + 160 * 0.707 = 113.1 + 100 = 213.1, rounded to 213.
        slide.updateIndicatorForOffset(tabs, start, end, 0.5f, indicator);
        assertBounds(59, 213); // left 0 -> 200 by 0.293, right 100 -> 260 by 0.707
        // Swapping start and end at the same offset gives the same bounds, because the left edge
        // now leads: 200 - 200 * 0.707 = 58.6 and 260 - 160 * 0.293 = 213.1.
        slide.updateIndicatorForOffset(tabs, end, start, 0.5f, indicator);
        assertBounds(59, 213); // left 200 -> 0 by 0.707, right 260 -> 100 by 0.293
        slide.updateIndicatorForOffset(tabs, start, end, 1f, indicator);
        assertBounds(200, 260);
    }
}
