package com.umeng.analytics;

import android.content.Context;

/** Stands in for the UMeng page statistics: records nothing. */
public class MobclickAgent {
    public enum PageMode { AUTO }

    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
