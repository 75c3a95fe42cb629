/*
 * Names the style resource ids for compat notification text appearances, the notification action
 * widgets and the coordinator layout widget style as int constants.
 */
package app.res.attrs;

// 自动生成的 resource id 数据（以下列值须与 R.style 类定义的值一致就行）
public final class StyleIds {
    /**
     * These are compile-time constants inlined into their readers, so a changed id reaches callers
     * only when they are recompiled.
     */
    public static final int TextAppearance_Compat_Notification = 2131755477;
    public static final int TextAppearance_Compat_Notification_Info = 2131755478;
    public static final int TextAppearance_Compat_Notification_Line2 = 2131755479;
    public static final int TextAppearance_Compat_Notification_Time = 2131755480;
    public static final int TextAppearance_Compat_Notification_Title = 2131755481;
    public static final int Widget_Compat_NotificationActionContainer = 2131755827;
    public static final int Widget_Compat_NotificationActionText = 2131755828;
    public static final int Widget_Support_CoordinatorLayout = 2131756101;

}
