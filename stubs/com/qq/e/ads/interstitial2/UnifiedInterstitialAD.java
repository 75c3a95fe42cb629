package com.qq.e.ads.interstitial2;

import android.app.Activity;

/** Stands in for the GDT interstitial ad: fills no ad and says so on load. */
public class UnifiedInterstitialAD {
    private final UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.listener = listener;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
    }

    public void setLoadAdParams(LoadAdParams params) {
    }

    public void loadAD() {
        listener.onNoAD("no ad");
    }

    public void close() {
    }

    public void destroy() {
    }
}
