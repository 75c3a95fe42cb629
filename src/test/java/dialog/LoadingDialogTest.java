/*
 * Checks LoadingDialog's timing on the main looper. A waiting dialog with a 3 second timeout is
 * shown, and the clock is moved in whole seconds to see when its text changes and when it closes.
 */
package dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.selrovio.replacephone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoadingDialogTest {
    LoadingDialog waiting() {
        LoadingDialog d = new LoadingDialog(Robolectric.buildActivity(Activity.class).setup().get(), "等待确认", R.drawable.ic_loading, true);
        // Set before show(); the expected times below count this value in seconds from the moment
        // the dialog is shown.
        d.timeout = 3;
        d.show();
        return d;
    }

    static void idle(int seconds) {
        // Moves the looper clock forward and runs every task that falls due within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void resultShowsItsTextThenClosesAfterTheDelay() {
        LoadingDialog d = waiting();
        idle(2);
        // The result arrives at t = 2 s with a 2000 ms delay, so the dialog is due to close at t =
        // 4 s; at t = 3 s the text must still be the result rather than the timeout text.
        d.showResult(false, 2000, "对方已拒绝");
        assertEquals(View.GONE, d.spinner.getVisibility());
        idle(1);
        // the result called off the timeout due now
        assertEquals("对方已拒绝", d.messageView.getText().toString());
        assertTrue(d.isShowing());
        idle(1);
        assertFalse(d.isShowing());
    }

    @Test
    public void undismissedAfterTimeoutShowsFailureAndCloses() {
        // Timeline: shown at 0 s, still waiting at 2 s, timeout text at 3 s, closed by 5 s.
        LoadingDialog d = waiting();
        idle(2);
        assertEquals("等待确认", d.messageView.getText().toString());
        idle(1);
        assertEquals("等待超时", d.messageView.getText().toString());
        idle(2);
        assertFalse(d.isShowing());
    }
}
