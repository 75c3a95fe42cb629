package com.bytedance.sdk.openadsdk;

import android.content.Context;

/** Stands in for the CSJ ad manager: fills no ad and says so through the listener given. */
public class TTAdManager {
    public interface AdListener {
        void onError(int code, String message);
    }

    public void loadAd(Context context, String codeId, AdListener listener) {
        listener.onError(-1, "no ad");
    }
}
