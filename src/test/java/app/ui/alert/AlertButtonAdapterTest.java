/*
 * Checks that AlertButtonAdapter lists one row per label, gives labels in the destructive list
 * their own text colour, and restores the normal colour when a recycled row is reused for an
 * ordinary label. It also covers a null destructive list, where every row uses the normal colour.
 */
package app.ui.alert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AlertButtonAdapterTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final FrameLayout parent = new FrameLayout(app);

    private int colour(int id) {
        // Resolves a colour resource to its ARGB value so it can be compared with
        // getCurrentTextColor.
        return app.getResources().getColor(id);
    }

    @Test
    public void destructiveItemsGetTheirOwnColour() {
        AlertButtonAdapter adapter = new AlertButtonAdapter(Arrays.asList("删除", "确定"), Collections.singletonList("删除"));
        assertEquals(2, adapter.getCount());
        View row = adapter.getView(0, null, parent);
        TextView label = row.findViewById(ViewIds.tvAlert);
        assertEquals("删除", label.getText().toString());
        assertEquals(colour(ColorIds.textColor_alert_button_destructive), label.getCurrentTextColor());

        // The same row is passed back in as convertView, so a colour left from the destructive
        // label would show if the adapter did not set the colour again.
        assertSame(row, adapter.getView(1, row, parent)); // recycled row gets the other colour back
        assertEquals("确定", label.getText().toString());
        assertEquals(colour(ColorIds.textColor_alert_button_others), label.getCurrentTextColor());

        TextView none = new AlertButtonAdapter(Arrays.asList("删除"), null).getView(0, null, parent).findViewById(ViewIds.tvAlert);
        assertEquals(colour(ColorIds.textColor_alert_button_others), none.getCurrentTextColor());
    }
}
