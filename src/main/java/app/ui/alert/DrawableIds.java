/*
 * Names the drawable resource ids for alert and action sheet backgrounds, including button
 * backgrounds named for the left, right, bottom and none positions.
 */
package app.ui.alert;

// 自动生成的 resource id 数据（以下列值须与 R.drawable 类定义的值一致就行）
public final class DrawableIds {
    public static final int bg_actionsheet_cancel = 2131165291;
    public static final int bg_actionsheet_header = 2131165292;
    public static final int bg_alertbutton_bottom = 2131165293;
    public static final int bg_alertbutton_left = 2131165294;
    public static final int bg_alertbutton_none = 2131165295;
    public static final int bg_alertbutton_right = 2131165296;
    public static final int bg_alertview_alert = 2131165297;

}
