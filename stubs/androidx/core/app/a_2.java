package androidx.core.app;

import android.app.Activity;

/**
 * Stand-in for AndroidX Core's ActivityCompat (a_2) and its API 23 helper (c_2).
 */
public class a_2 {

    public static class c_2 {
        /** Whether the rationale for the permission should be shown: the platform answers. */
        public static boolean c(Activity activity, String permission) {
            return activity.shouldShowRequestPermissionRationale(permission);
        }
    }
}
