/*
 * Names the view ids that alert layouts give their outer and content containers, header, button
 * list, title, message, cancel and button labels, and the stubs for horizontal and vertical
 * buttons.
 */
package app.ui.alert;

// 自动生成的 resource id 数据（以下列值须与 R.id 类定义的值一致就行）
public final class ViewIds {
    public static final int alertButtonListView = 2131230802;
    public static final int content_container = 2131230874;
    public static final int loAlertButtons = 2131231088;
    public static final int loAlertHeader = 2131231089;
    public static final int outmost_container = 2131231190;
    /**
     * AlertButtonAdapter finds each row's label by this id.
     */
    public static final int tvAlert = 2131231384;
    public static final int tvAlertCancel = 2131231385;
    public static final int tvAlertMsg = 2131231386;
    public static final int tvAlertTitle = 2131231387;
    public static final int viewStubHorizontal = 2131231410;
    public static final int viewStubVertical = 2131231411;

}
