/*
 * Shows a ConfirmDialogBuilder dialog on a Robolectric activity and clicks its buttons by view id.
 * It checks that each click dismisses the dialog and runs only that button's own listener.
 */
package widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Application;

import com.selrovio.replacephone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConfirmDialogBuilderTest {
    /**
     * Counts positive-listener calls; JUnit makes a fresh instance for each test, so it starts at
     * 0 every time.
     */
    int clicks;

    ConfirmDialogBuilder shown() {
        ConfirmDialogBuilder b = new ConfirmDialogBuilder(Robolectric.buildActivity(Activity.class).setup().get());
        b.create();
        b.setTitle("提示");
        b.setMessage(true, "\n确定要删除此项传输记录吗？\n");
        b.setPositiveButton("确定", v -> clicks++);
        // A null listener: the negative button must still dismiss the dialog on its own.
        b.setNegativeButton("取消", null);
        b.show();
        return b;
    }

    @Test
    public void positiveClosesThenCallsItsListener() {
        ConfirmDialogBuilder b = shown();
        b.dialog.findViewById(R.id.confirm_positive).performClick();
        assertFalse(b.dialog.isShowing());
        assertEquals(1, clicks);
    }

    @Test
    public void negativeWithoutListenerOnlyCloses() {
        ConfirmDialogBuilder b = shown();
        b.dialog.findViewById(R.id.confirm_negative).performClick();
        assertFalse(b.dialog.isShowing());
        assertEquals(0, clicks);
    }
}
