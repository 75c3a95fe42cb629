package compat;

import android.content.Context;
import android.os.Process;

public class PermissionChecker {

    /**
     * PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for this app's process.
     */
    public static int checkPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
