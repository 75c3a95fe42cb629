package com.qq.e.comm.managers;

import android.content.Context;

/** Stands in for the GDT (Tencent) ad SDK entry: no network; start reports success. */
public class GDTAdSdk {
    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }

    public static void initWithoutStart(Context context, String appId) {
    }

    public static void start(OnStartListener listener) {
        listener.onStartSuccess();
    }
}
