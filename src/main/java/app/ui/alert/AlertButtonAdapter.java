/*
 * Supplies the rows of an alert's button list: each string in items becomes one row inflated from
 * item_alertbutton, with its text shown in the tvAlert view. Labels found in destructiveItems get
 * the destructive text colour, and all others get the ordinary button colour. A reused row keeps
 * its ButtonHolder in the view tag, so findViewById runs only once per inflated view.
 */
package app.ui.alert;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 适配器实现类，按钮组件适配器
 */
public class AlertButtonAdapter extends BaseAdapter {
    public List<String> items;
    public List<String> destructiveItems;

    // 构造函数
    public AlertButtonAdapter(List<String> items, List<String> destructiveItems) {
        this.items = items;
        this.destructiveItems = destructiveItems;
    }

    // 返回适配器的外部接口中的项目数
    @Override
    public int getCount() {
        return items.size();
    }

    // 获取指定索引的项目
    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    // 获取指定索引的项目 ID
    @Override
    public long getItemId(int i) {
        // The position serves as the id, so an id stays tied to a button only while the order of
        // items does not change.
        return i;
    }

    // 返回每个项目的每行的视图
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final String itemText = items.get(position);

        ButtonHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_alertbutton, null);
            holder = new ButtonHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ButtonHolder) convertView.getTag();
        }

        Context context = parent.getContext();
        holder.label.setText(itemText);
        // Matching is by string equality, so two buttons with the same text get the same colour; a
        // null destructiveItems leaves every row in the ordinary colour.
        if (destructiveItems != null && destructiveItems.contains(itemText)) { // 是否为破坏性选项？
            holder.label.setTextColor(context.getResources().getColor(ColorIds.textColor_alert_button_destructive));
        } else {
            holder.label.setTextColor(context.getResources().getColor(ColorIds.textColor_alert_button_others));
        }
        return convertView;
    }

    /**
     * 按钮条目数据持有者
     */
    public class ButtonHolder {
        public TextView label;

        public ButtonHolder(View itemView) {
            label = (TextView) itemView.findViewById(ViewIds.tvAlert);
        }
    }

}
