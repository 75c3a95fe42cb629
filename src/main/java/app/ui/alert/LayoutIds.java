/*
 * Names the layout resource ids for the alert views: the shared header, one button row, the action
 * sheet, and alert variants with horizontal or vertical buttons.
 */
package app.ui.alert;

// 自动生成的 resource id 数据（以下列值须与 R.layout 类定义的值一致就行）
public final class LayoutIds {
    public static final int include_alertheader = 2131427389;
    /**
     * AlertButtonAdapter inflates this layout whenever it has no recycled row to reuse.
     */
    public static final int item_alertbutton = 2131427390;
    public static final int layout_alertview = 2131427391;
    public static final int layout_alertview_actionsheet = 2131427392;
    public static final int layout_alertview_alert = 2131427393;
    public static final int layout_alertview_alert_horizontal = 2131427394;
    public static final int layout_alertview_alert_vertical = 2131427395;

}
