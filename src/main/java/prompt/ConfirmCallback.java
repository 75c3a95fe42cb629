/*
 * PermissionDialogBuilder calls one method per button press, after dismissing.
 */
package prompt;

/**
 * 权限说明框的结果：确认或取消。
 */
public interface ConfirmCallback {
    void onConfirm();

    void onCancel();
}
