package androidx.activity;

import org.json.JSONException;
import org.json.JSONObject;

/** Stands in for the decompiled Kotlin/AndroidX JSON helper: reads and writes config values. */
public class k_2 {
    /** The value under key, or null. */
    public static Object j(JSONObject obj, String key) {
        return obj.opt(key);
    }

    public static boolean k(JSONObject obj, String key, boolean defaultVal) {
        return obj.optBoolean(key, defaultVal);
    }

    /** A number (times in ms are long), or defaultVal when missing or not a number. */
    public static long i(JSONObject obj, String key, long defaultVal) {
        return obj.optLong(key, defaultVal);
    }

    public static void v(JSONObject obj, String key, Object value) {
        try {
            obj.put(key, value);
        } catch (JSONException e) {
        }
    }
}
