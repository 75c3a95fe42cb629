package com.bytedance.sdk.openadsdk;

import android.content.Context;

/** Stands in for the CSJ (ByteDance) ad SDK entry: no network; start reports success. */
public class TTAdSdk {
    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    private static final TTAdManager manager = new TTAdManager();

    public static void init(Context context, TTAdConfig config) {
    }

    public static void start(Callback callback) {
        callback.success();
    }

    public static TTAdManager getAdManager() {
        return manager;
    }
}
