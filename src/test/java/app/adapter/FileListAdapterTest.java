/*
 * Checks FileListAdapter's per-row checkbox in a two-item list. Ticking a row reports its position
 * and file size to the listener and stores true in selectedMap. Unticking the same row reports the
 * same pair and stores false.
 */
package app.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.selrovio.replacephone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.callback.OnCategoryChangeListener;
import bean.FileItem;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FileListAdapterTest {
    @Test
    public void tickingAndUntickingReportPositionAndFileSize() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File file = new File(app.getCacheDir(), "song.mp3");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // 300 zero bytes give the file a known length, so the listener must report a size of
            // 300.
            out.write(new byte[300]);
        }
        List<FileItem> items = new ArrayList<>();
        // Both items point at the same file, so only the position tells the two rows apart in the
        // reports.
        items.add(new FileItem(0, file, "a", ""));
        items.add(new FileItem(0, file, "b", ""));
        final List<String> calls = new ArrayList<>();
        FileListAdapter adapter = new FileListAdapter(app, items, true);
        adapter.listener = new OnCategoryChangeListener() {
            public void onItemSelected(int position, long size) { calls.add("+" + position + ":" + size); }
            public void onItemDeselected(int position, long size) { calls.add("-" + position + ":" + size); }
            public void onCategorySelected(int index) { }
        };
        // A null convertView asks getView for a new row; the ListView only serves as its parent.
        CheckBox box = adapter.getView(1, null, new ListView(app)).findViewById(R.id.file_check);
        assertEquals(View.VISIBLE, box.getVisibility());
        box.performClick();
        assertEquals(Boolean.TRUE, adapter.selectedMap.get(1));
        box.performClick();
        // Each click adds exactly one report: "+" on tick, "-" on untick, each written as
        // position:size.
        assertEquals("[+1:300, -1:300]", calls.toString());
        assertEquals(Boolean.FALSE, adapter.selectedMap.get(1));
    }
}
