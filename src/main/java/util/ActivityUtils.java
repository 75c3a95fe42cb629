package util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Permission request flags in the "setting" preferences. Each is true until set false.
 */
public class ActivityUtils {

    private static SharedPreferences setting(Context context) {
        return context.getSharedPreferences("setting", Context.MODE_PRIVATE);
    }

    /**
     * True while storage access was never requested.
     */
    public static boolean isFirstStorageRequest(Context context) {
        return setting(context).getBoolean("storage", true);
    }

    public static void setFirstStorageRequest(Context context, boolean first) {
        setting(context).edit().putBoolean("storage", first).apply();
    }

    /**
     * True while contacts access was never requested.
     */
    public static boolean isFirstContactsRequest(Context context) {
        return setting(context).getBoolean("contact", true);
    }

    public static void setFirstContactsRequest(Context context, boolean first) {
        setting(context).edit().putBoolean("contact", first).apply();
    }

    /**
     * The "camera" flag QRCodeActivity reads: false once the camera prompt was answered.
     */
    public static void setConfirmPending(Context context, boolean pending) {
        setting(context).edit().putBoolean("camera", pending).apply();
    }
}
