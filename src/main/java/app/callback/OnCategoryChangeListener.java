package app.callback;

/**
 * Told when an item of a list is checked or unchecked, and when another category is picked.
 */
public interface OnCategoryChangeListener {

    void onItemSelected(int position, long size);

    void onItemDeselected(int position, long size);

    void onCategorySelected(int index);
}
