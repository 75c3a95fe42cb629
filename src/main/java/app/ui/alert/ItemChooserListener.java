package app.ui.alert;

/**
 * 选择结果：dialog 为 ChooserDialog，position 为条目位置，取消时为 -1。
 */
public interface ItemChooserListener {
    void onSelected(Object dialog, int position);
}
