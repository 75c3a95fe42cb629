/*
 * Names the animation resource ids for fading alerts in and out at the centre and sliding them in
 * and out at the bottom.
 */
package app.ui.alert;

// 自动生成的 resource id 数据（以下列值须与 R.anim 类定义的值一致就行）
public final class AnimIds {
    public static final int fade_in_center = 2130772031;
    public static final int fade_out_center = 2130772032;
    public static final int slide_in_bottom = 2130772044;
    public static final int slide_out_bottom = 2130772045;

}
