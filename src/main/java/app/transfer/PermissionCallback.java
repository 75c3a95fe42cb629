/*
 * Handles the answer to the storage and contacts permission prompt built by
 * PermissionClickListener. Cancelling tells the peers the transfer is rejected. Confirming starts
 * the storage access request, which on newer systems goes through the all-files settings screen
 * and on older ones through a runtime permission request with an explanatory dialog.
 */
package app.transfer;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import compat.PermissionChecker;
import app.dialog.PermissionDialog;
import prompt.ConfirmCallback;
import util.ActivityUtils;

public class PermissionCallback implements ConfirmCallback {
    public final ReceiveFragment fragment;  // 所属的 ReceiveFragment

    // 构造方法，保存所属的 Fragment
    public PermissionCallback(ReceiveFragment fragment) {
        this.fragment = fragment;
    }

    // 用户拒绝授权
    @Override
    public void onCancel() {
        // 发送拒绝协议信息
        fragment.client.sendResponse("reject", fragment.connections);
        // Clears both first-request flags, which PermissionClickListener checks before offering
        // this prompt again.
        ActivityUtils.setFirstStorageRequest(fragment.getActivity(), false);
        ActivityUtils.setFirstContactsRequest(fragment.getActivity(), false);
    }

    // 用户同意授权
    @Override
    public void onConfirm() {
        // Set before any request is started; it also decides the contacts branch at the end of
        // this method.
        fragment.needsPermissionPrompt = true;
        ActivityUtils.setFirstStorageRequest(fragment.getActivity(), false);

        // 请求文件管理权限
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            // Android 11 及以上，跳转到所有文件访问权限设置页
            Intent intent = new Intent();
            // On API 30 and above, storage access is granted in the system settings screen for
            // this package, not through a runtime request.
            intent.setAction(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
            intent.setData(Uri.parse(new StringBuilder("package:")
                    .append(fragment.getActivity().getPackageName()).toString()));
            // The result comes back to the fragment's onActivityResult with request code 3220.
            fragment.startActivityForResult(intent, 3220);
        } else {
            // Android 10 及以下，请求传统的存储权限
            final PermissionDialog dialog = new PermissionDialog(fragment.getActivity());
            fragment.permissionDialog = dialog;
            dialog.setTitle("存储权限使用说明");
            dialog.setHint("用于读取和写入媒体文件");
            dialog.dialog.show();

            String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            // Requests both permissions together once if either one is not yet granted; break
            // keeps it to a single request, answered in onRequestPermissionsResult with code 3520.
            for (String permission : permissions) {
                if (PermissionChecker.checkPermission(fragment.getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                    fragment.requestPermissions(permissions, 3520);
                    break;
                }
            }
        }

        // 请求通讯录权限
        if (!fragment.needsPermissionPrompt) {
            // Contacts are requested here only when needsPermissionPrompt is false at this point,
            // although it was set to true at the start of this method.
            ActivityUtils.setFirstContactsRequest(fragment.getActivity(), false);
            fragment.requestContactPermissions();
        }
    }
}
