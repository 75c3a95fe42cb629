/*
 * Reads and writes single values in the private preferences file, picking the typed
 * SharedPreferences accessor from the runtime type of the default or the value. A key must be read
 * with the same type it was written with, or Android's typed getter throws a ClassCastException.
 */
package common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept in the app's own preferences file.
 */
public class Prefs {
    private static final String FILE = "prefs";

    /**
     * The stored value, or defValue when none is stored, read as defValue's type.
     */
    public static Object get(Context context, String key, Object defValue) {
        SharedPreferences sp = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
        if (defValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Integer) {
            return sp.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Long) {
            return sp.getLong(key, (Long) defValue);
        } else if (defValue instanceof Float) {
            return sp.getFloat(key, (Float) defValue);
        }
        // Any other default, including null, falls through to the String accessor; a default of
        // another type, such as a Double, makes this cast throw.
        return sp.getString(key, (String) defValue);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Values of any other type also reach the String cast, so only these five types can be
            // stored.
            editor.putString(key, (String) value);
        }
        // apply writes in the background; a get right after this already sees the new value in
        // memory.
        editor.apply();
    }
}
