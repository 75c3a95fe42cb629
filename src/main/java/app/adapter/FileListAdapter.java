/*
 * Shows FileItem rows, with a checkbox when asked, and records ticks by position in selectedMap.
 * Each tick or untick reports the position and the file's length, so the host can keep a running
 * total of the selection. The map is not cleared here, so after the list is replaced, old
 * positions keep their ticks unless the caller resets the map.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.selrovio.replacephone.R;

import java.util.HashMap;
import java.util.List;

import app.callback.OnCategoryChangeListener;
import bean.FileItem;

/**
 * 文件列表适配器：每行显示名称和详情，showSelectBox 时带勾选框。
 * selectedMap holds each position's tick; ticking reports the item's file size to the listener.
 */
public class FileListAdapter extends BaseAdapter {
    public Context context;
    public List<FileItem> list;
    /**
     * A missing key means unticked. getView compares against Boolean.TRUE, so that case, or a null
     * value, never has to be unboxed.
     */
    public HashMap<Integer, Boolean> selectedMap = new HashMap<>();
    public boolean showSelectBox;
    /**
     * Must be set before any box is clicked, since the click handler calls it without a null
     * check.
     */
    public OnCategoryChangeListener listener;

    public FileListAdapter(Context context, List<FileItem> list, boolean showSelectBox) {
        this.context = context;
        this.list = list;
        this.showSelectBox = showSelectBox;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_file, parent, false);
        }
        final FileItem item = list.get(position);
        // Files loaded from storage may carry only the file, so its name stands in.
        ((TextView) convertView.findViewById(R.id.file_name)).setText(item.name != null ? item.name : item.file.getName());
        ((TextView) convertView.findViewById(R.id.file_detail)).setText(item.detail);
        final CheckBox check = (CheckBox) convertView.findViewById(R.id.file_check);
        check.setVisibility(showSelectBox ? View.VISIBLE : View.GONE);
        // Restores this position's tick on a reused row, so a recycled checkbox never shows the
        // previous row's state.
        check.setChecked(Boolean.TRUE.equals(selectedMap.get(position)));
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time onClick runs the CheckBox has already toggled itself, so isChecked
                // gives the new state.
                boolean checked = check.isChecked();
                selectedMap.put(position, checked);
                // Contacts have no file and count as 0 bytes. For example, ticking a 3 MB photo
                // reports 3145728, and unticking it reports the same amount to be taken off.
                long size = item.file != null ? item.file.length() : 0;
                if (checked) {
                    listener.onItemSelected(position, size);
                } else {
                    listener.onItemDeselected(position, size);
                }
            }
        });
        return convertView;
    }
}
