/*
 * Names the color resource ids used to paint alerts and action sheets: backgrounds, the pressed
 * button, divider and overlay, plus the text colours of titles, messages and buttons.
 */
package app.ui.alert;

// 自动生成的 resource id 数据（以下列值须与 R.color 类定义的值一致就行）
public final class ColorIds {
    public static final int bgColor_actionsheet_cancel_nor = 2131034149;
    public static final int bgColor_alert_button_press = 2131034150;
    public static final int bgColor_alertview_alert = 2131034151;
    public static final int bgColor_alertview_alert_start = 2131034152;
    public static final int bgColor_divier = 2131034153;
    public static final int bgColor_overlay = 2131034154;
    public static final int textColor_actionsheet_msg = 2131034728;
    public static final int textColor_actionsheet_title = 2131034729;
    public static final int textColor_alert_button_cancel = 2131034730;
    /**
     * AlertButtonAdapter applies this colour to labels listed as destructive and
     * textColor_alert_button_others to every other label.
     */
    public static final int textColor_alert_button_destructive = 2131034731;
    public static final int textColor_alert_button_others = 2131034732;
    public static final int textColor_alert_msg = 2131034733;
    public static final int textColor_alert_title = 2131034734;

}
