package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

/** Stands in for the GDT banner view: an empty view that fills no ad and says so on load. */
public class UnifiedBannerView extends FrameLayout {
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void setRefresh(int seconds) {
    }

    public void loadAD() {
        listener.onNoAD("no ad");
    }

    public void destroy() {
    }
}
