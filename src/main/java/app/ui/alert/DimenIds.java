/*
 * Names the dimension resource ids for alert and action sheet sizes: header and button heights,
 * side and bottom margins, corner radius, divider size and the text sizes of titles, messages and
 * buttons.
 */
package app.ui.alert;

// 自动生成的 resource id 数据（以下列值须与 R.dimen 类定义的值一致就行）
public final class DimenIds {
    public static final int height_actionsheet_title = 2131099802;
    public static final int height_alert_button = 2131099803;
    public static final int height_alert_title = 2131099804;
    public static final int marginBottom_actionsheet_msg = 2131099974;
    public static final int marginBottom_alert_msg = 2131099975;
    public static final int margin_actionsheet_left_right = 2131099976;
    public static final int margin_alert_left_right = 2131099977;
    /**
     * Only the id is stored here; the actual size comes from looking the id up through a context's
     * resources at run time.
     */
    public static final int radius_alertview = 2131100227;
    public static final int size_divier = 2131100228;
    public static final int textSize_actionsheet_msg = 2131100242;
    public static final int textSize_actionsheet_title = 2131100243;
    public static final int textSize_alert_button = 2131100244;
    public static final int textSize_alert_msg = 2131100245;
    public static final int textSize_alert_title = 2131100246;

}
