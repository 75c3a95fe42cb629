/*
 * Reacts to the user's answer on a camera prompt. Both paths first clear the activity's
 * pending-confirmation flag; confirming shows an explanatory dialog and requests the camera
 * permission, while cancelling closes the activity.
 */
package ui;

import prompt.ConfirmCallback;

import com.selrovio.replacephone.activity.QRCodeActivity;

import app.dialog.PermissionDialog;

import util.ActivityUtils;

public class CameraPermissionCallback implements ConfirmCallback {

    public final QRCodeActivity activity;

    public CameraPermissionCallback(QRCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        ActivityUtils.setConfirmPending(activity, false);

        PermissionDialog permissionDialog = new PermissionDialog(activity);
        activity.permissionDialog = permissionDialog;
        permissionDialog.setTitle("相机权限使用说明");
        permissionDialog.setHint("用于调用手机摄像头扫描连接二维码");
        permissionDialog.dialog.show();

        // The request goes out only when the check returns nonzero, meaning the permission is not
        // granted; the activity's permission result callback receives 3302 as its request code.
        String[] permissions = {"android.permission.CAMERA"};
        for (int i = 0; i < permissions.length; i++) {
            if (compat.PermissionChecker.checkPermission(activity, permissions[i]) != 0) {
                activity.requestPermissions(permissions, 3302);
                break;
            }
        }
    }

    @Override
    public void onCancel() {
        ActivityUtils.setConfirmPending(activity, false);
        activity.finish();
    }
}
