package androidx.core.app;

import android.app.Activity;

/**
 * Stand-in for AndroidX Core's ActivityCompat.
 */
public class ActivityCompat {

    /** Whether the rationale for the permission should be shown: the platform answers. */
    public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
