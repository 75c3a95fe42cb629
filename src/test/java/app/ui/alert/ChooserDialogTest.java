/*
 * Checks how ChooserDialog reports a pick to its listener. Each test builds the dialog the way the
 * media-type sheet is built and performs the showing steps by hand. An item click must report its
 * position exactly once and then remove the sheet after its exit animation, and the cancel view
 * must report -1. The listener stores the dialog and position of every call in answers.
 */
package app.ui.alert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChooserDialogTest {
    /**
     * Each entry is {dialog, position} as the listener received them, so the number of entries
     * counts the calls.
     */
    final List<Object[]> answers = new ArrayList<>();

    /** Opened the way HomeFragment opens the media sheet. */
    ChooserDialog open(Activity activity) {
        ChooserDialog.ChooserDialogBuilder builder = new ChooserDialog.ChooserDialogBuilder();
        builder.activity = activity;
        builder.style = 1;
        builder.title = "请选择资料类型";
        builder.cancelText = "取消";
        builder.items = new String[]{"音乐", "图片", "视频"};
        builder.listener = (dialog, position) -> answers.add(new Object[]{dialog, position});
        ChooserDialog dialog = new ChooserDialog(builder);
        // These three steps stand in for showing the dialog: mark it shown, attach the content
        // view and start the enter animation.
        dialog.showing = true;
        dialog.parentView.addView(dialog.contentView);
        dialog.panelView.startAnimation(dialog.enterAnimation);
        return dialog;
    }

    @Test
    public void itemAnswersItsPositionOnceAndTheSheetLeaves() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ChooserDialog dialog = open(activity);
        ListView list = dialog.panelView.findViewById(ViewIds.alertButtonListView);
        assertEquals(3, list.getAdapter().getCount());
        list.performItemClick(null, 2, 2);
        // A second click after the first must not produce another answer.
        list.performItemClick(null, 1, 1);
        assertEquals(1, answers.size());
        assertEquals(dialog, answers.get(0)[0]);
        assertEquals(2, answers.get(0)[1]);
        // Advancing the clock by one second lets the exit animation finish, after which the
        // content view must be detached.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(dialog.contentView.getParent());
    }

    @Test
    public void cancelAnswersMinusOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ChooserDialog dialog = open(activity);
        dialog.panelView.findViewById(ViewIds.tvAlertCancel).performClick();
        assertEquals(-1, answers.get(0)[1]);
    }
}
