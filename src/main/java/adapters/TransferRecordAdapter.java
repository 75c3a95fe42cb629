/*
 * Lists transfer records as item_record rows showing a RecordItem's name, date and direction.
 * Reused rows have all three texts set again.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selrovio.replacephone.R;

import java.util.List;

import bean.RecordItem;

/**
 * 传输记录列表：名称、时间，以及发送或接收（statu 0 发送，1 接收）。
 */
public class TransferRecordAdapter extends BaseAdapter {
    public List<RecordItem> items;

    public TransferRecordAdapter(List<RecordItem> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The adapter holds no Context, so rows are inflated with the parent's context.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_record, parent, false);
        }
        // Only statu 0 reads as send, so 1 and any other value such as 2 both show "接收".
        RecordItem item = items.get(position);
        ((TextView) convertView.findViewById(R.id.record_name)).setText(item.name);
        ((TextView) convertView.findViewById(R.id.record_date)).setText(item.date);
        ((TextView) convertView.findViewById(R.id.record_state)).setText(item.statu == 0 ? "发送" : "接收");
        return convertView;
    }
}
