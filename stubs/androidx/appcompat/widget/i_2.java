package androidx.appcompat.widget;

import android.content.Context;

import java.util.Map;

/** Stands in for the decompiled Kotlin/AndroidX helper: dp to px, and a map put. */
public class i_2 {
    public static int f(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void p(Map map, Object key, Object value) {
        map.put(key, value);
    }
}
