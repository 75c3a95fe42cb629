/*
 * Runs when the user confirms the storage-and-contacts explanation dialog that HomeFragment shows.
 * It first starts the storage flow, using a runtime request on Android 10 and below or the
 * all-files-access settings screen above that. It then starts the contacts request only if the
 * storage flow did not already queue it. State is shared through HomeFragment's public fields,
 * pendingContactsPermission and permissionDialog, and through the MainApp permission flags.
 * HomeFragment's result callbacks consume those fields, so they must be set before the request
 * goes out.
 */
package app.transfer;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.selrovio.replacephone.MainApp;

import compat.PermissionChecker;
import app.dialog.PermissionDialog;
import prompt.ConfirmCallback;
import util.ActivityUtils;

public class FilePermissionListener implements ConfirmCallback {
    /**
     * The fragment that owns the request codes and result callbacks; every permission request is
     * made through it.
     */
    public final HomeFragment fragment;

    public FilePermissionListener(HomeFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onConfirm() {
        // checkPermission returns false only when a repeat request would be pointless because of
        // permanent denial, and it has already shown a toast in that case.
        if (!MainApp.permission_file && HomeFragment.checkPermission(fragment, 0)) {
                // Setting this first makes the contacts block below skip its own request; the
                // contacts request then follows from the storage result callback in HomeFragment.
                fragment.pendingContactsPermission = true;
                ActivityUtils.setFirstStorageRequest(fragment.getActivity(), false);
                //申请文件权限
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                    // The explanation dialog is stored on the fragment so that
                    // onRequestPermissionsResult can dismiss it when the answer arrives.
                    fragment.permissionDialog = new PermissionDialog(fragment.getActivity());
                    fragment.permissionDialog.setTitle("存储权限使用说明");
                    fragment.permissionDialog.setHint("用于读取和写入媒体文件");
                    fragment.permissionDialog.dialog.show();
                    // 进行动态权限申请
                    String[] permissions = new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    };
                    // One missing permission is enough to request both together under code 3520;
                    // the break stops a second request for the same pair.
                    for (String permission : permissions) {
                        if (PermissionChecker.checkPermission(fragment.getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                            // 申请权限
                            fragment.requestPermissions(permissions, 3520);
                            break;
                        }
                    }
                } else {
                    //进入系统对应的文件读写配置界面
                    Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                    // The "package:" URI makes the settings screen open for this app only; the
                    // user's choice comes back through onActivityResult with code 3220.
                    intent.setData(Uri.parse(new StringBuilder("package:").append(fragment.getActivity().getPackageName()).toString()));
                    fragment.startActivityForResult(intent, 3220);
                }
        }
        // This runs when storage is already granted or was refused permanently, because in both
        // cases the flag above was not set during this call.
        if (!MainApp.permission_contact && !fragment.pendingContactsPermission && HomeFragment.checkPermission(fragment, 1)) {
                ActivityUtils.setFirstContactsRequest(fragment.getActivity(), false);
                // 申请通讯录权限
                fragment.requestContactsPermission();
        }
    }
}
