/*
 * Reports whether the app already holds the storage and contact permissions it needs, without
 * requesting them.
 */
package app.permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import compat.PermissionChecker;

public class PermissionUtils {

    /**
     * All-files access from Android 11 on, the write permission below it.
     */
    public static boolean hasStoragePermission(Context context) {
        // On Android 11 and later the write permission no longer gives broad file access, so
        // all-files access is checked instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager();
        }
        return PermissionChecker.checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasContactPermission(Context context) {
        // Both are required: reading lists the contacts to send, and writing saves the contacts
        // received.
        return PermissionChecker.checkPermission(context, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED
                && PermissionChecker.checkPermission(context, Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED;
    }
}
