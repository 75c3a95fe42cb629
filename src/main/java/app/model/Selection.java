/*
 * Holds an integer value together with a flag saying whether it is currently selected.
 */
package app.model;

/**
 * 数据模型：一个数值及其是否被选中
 */
public class Selection {
    public int value;           // 数值
    public boolean selected;    // 标志：是否被选中

    public Selection(int value, boolean selected) {
        this.value = value;
        this.selected = selected;
    }
}
