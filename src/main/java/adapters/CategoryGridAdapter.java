/*
 * Fills a grid of category icons from a list of Selection entries. getView reuses item_category
 * views, draws each entry's icon and its selected state, and hands taps to a listener. The
 * selected flags live in the shared list, so to move the highlight the caller updates the flags
 * and refreshes the adapter.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.selrovio.replacephone.R;

import java.util.List;

import app.callback.OnCategoryChangeListener;
import app.model.Selection;

/**
 * 类别图标网格：每项的 value 是图标，选中的一项带底色。点击交给 listener.onCategorySelected。
 */
public class CategoryGridAdapter extends BaseAdapter {
    public Context context;
    public List<Selection> items;
    /**
     * Must be set before any icon is tapped, since the click handler calls it without a null
     * check.
     */
    public OnCategoryChangeListener listener;

    public CategoryGridAdapter(Context context, List<Selection> items) {
        this.context = context;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_category, parent, false);
        }
        // A reused view gets both its icon and its activated state set again, so the previous
        // entry's highlight does not carry over.
        Selection item = items.get(position);
        ((ImageView) convertView).setImageResource(item.value);
        convertView.setActivated(item.selected);
        // A fresh click listener is set on each bind, capturing this position and replacing
        // whatever a reused view carried.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCategorySelected(position);
            }
        });
        return convertView;
    }
}
